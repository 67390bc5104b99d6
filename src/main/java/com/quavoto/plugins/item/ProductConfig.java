/*
 * Holds one channel's settings: only the app id, which Module fills from config.properties.
 */
package com.quavoto.plugins.item;

public class ProductConfig {
    public String mAppId;
}
