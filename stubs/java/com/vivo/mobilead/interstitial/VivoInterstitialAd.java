// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final InterstitialAdParams mParams;
    private final IAdListener mListener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void load() {
        VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.mPositionId);
        if (error != null) {
            mListener.onAdFailed(error);
        } else {
            mListener.onAdReady();
        }
    }

    public void showAd() {
        // Reports show and then close at once with nothing displayed, unlike the real SDK, which
        // waits for the user.
        mListener.onAdShow();
        mListener.onAdClosed();
    }
}
