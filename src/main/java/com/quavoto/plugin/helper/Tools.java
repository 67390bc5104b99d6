/*
 * Looks up a layout resource id by name in the app's own package; getIdentifier returns 0 when no
 * such layout exists.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

public class Tools {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
