/*
 * Carries display options for banner and native plays; it has no fields.
 */
package com.quavoto.plugins.item;

public class DisplayInfo {
}
