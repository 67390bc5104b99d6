/*
 * Reads one setting from the app's assets/config.properties and loads the whole file again on
 * every call, with no caching. Any IOException while opening or loading, such as a missing file,
 * returns the caller's default.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyHelper {

    /**
     * Reads the key from assets/config.properties; a missing file or key gives the default.
     */
    public static String readConfig(Context context, String key, String defaultValue) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            return defaultValue;
        }
        // An absent key gives defaultValue, but a key that is present with an empty value gives
        // the empty string.
        return properties.getProperty(key, defaultValue);
    }
}
