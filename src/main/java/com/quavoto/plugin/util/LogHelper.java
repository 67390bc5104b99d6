/*
 * Writes error and info messages to the Android log under the single tag quavoto, which the tests
 * read back.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "quavoto";

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }
}
