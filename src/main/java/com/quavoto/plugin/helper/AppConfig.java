/*
 * Holds the Context that Module.doApplicationOnCreate stores in one static field; it reads as null
 * until then.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

public class AppConfig {
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
