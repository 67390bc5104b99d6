/*
 * Names the ad kinds that Module switches on; loadAds has no OpenScreen case, so OpenScreen is
 * only played.
 */
package com.quavoto.plugins.module;

public enum SType {
    ScreenAd, Banner, OpenScreen, Video, Native
}
