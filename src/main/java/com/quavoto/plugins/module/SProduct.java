/*
 * Lists the ad channels; Module builds config keys from these names, such as vivoAppId.
 */
package com.quavoto.plugins.module;

public enum SProduct {
    vivo
}
