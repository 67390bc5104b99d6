/*
 * Shows a native ad view that fills its Activity's content area and removes it when it is tapped.
 * The view's context must be an Activity, or the cast throws. The click listener detaches the view
 * before it reports true, so the screen is already clear when the callback runs.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.DisplayInfo;

public class NativeUtil {

    /**
     * Shows the view over its Activity's content; a click takes it off and hands true to the callback.
     */
    public static void showNative(final View view, DisplayInfo displayInfo, final BooleanResultCB callback) {
        ((Activity) view.getContext()).addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only a click ends the display, so this callback never receives false.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) view.getParent()).removeView(view);
                callback.OnResult(true);
            }
        });
    }
}
