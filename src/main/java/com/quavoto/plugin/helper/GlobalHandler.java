/*
 * Creates a single instance on first use and runs callbacks on the main thread after a delay. Its
 * one Handler is bound to the main Looper, so waitForSeconds can be called from any thread and the
 * callback still runs on the main thread.
 */
package com.quavoto.plugin.helper;

import android.os.Handler;
import android.os.Looper;

import com.quavoto.plugins.callbacks.BooleanResultCB;

public class GlobalHandler {

    private static GlobalHandler _instance = null;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static GlobalHandler getInstance() {
        if (_instance == null) {
            _instance = new GlobalHandler();
        }
        return _instance;
    }

    /**
     * Hands true to the callback on the main looper once the given seconds have passed.
     */
    public void waitForSeconds(float seconds, final BooleanResultCB callback) {
        // The seconds are converted to milliseconds and truncated, so 1.5 gives 1500 and 0.0004
        // gives 0; the callback always receives true.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.OnResult(true);
            }
        }, (long) (seconds * 1000));
    }
}
