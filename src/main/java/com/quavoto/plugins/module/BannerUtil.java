/*
 * Keeps at most one banner on screen by holding it in a static field. displayBanner removes the
 * previous banner from its parent, then adds the new view over its Activity's existing content,
 * sized to wrap its content and centred horizontally.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugins.item.ControlItem;

public class BannerUtil {

    private static View mBanner = null;

    /**
     * Puts the banner on its Activity's screen, at the bottom or the top, in place of the one shown.
     */
    public static void displayBanner(ControlItem data, View view, boolean bottom) {
        // hide sets mBanner to null, so it must run before the new view is stored.
        hide();
        mBanner = view;
        int gravity = (bottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        ((Activity) view.getContext()).addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public static void hide() {
        // A view that was never attached or is already detached has no parent, so it is only
        // forgotten.
        if (mBanner != null && mBanner.getParent() != null) {
            ((ViewGroup) mBanner.getParent()).removeView(mBanner);
        }
        mBanner = null;
    }
}
