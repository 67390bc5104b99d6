// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoSplashAd {
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        Log.i("VivoSplashAd", mParams.mPositionId + " timeout=" + mParams.mFetchTimeout + " title="
                + mParams.mAppTitle + " desc=" + mParams.mAppDesc + " orientation=" + mParams.mSplashOrientation);
        VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.mPositionId);
        if (error != null) {
            mListener.onNoAD(error);
            return;
        }
        // Reports present and then dismissed at once without showing a splash screen, unlike the
        // real SDK.
        mListener.onADPresent();
        mListener.onADDismissed();
    }
}
