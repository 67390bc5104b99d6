// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private TextView mAdView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        VivoAdError error = VivoAdManager.getInstance().checkLoad(params.mPositionId);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        // In this stub the ad is a local "AD" text view reported ready at once, where the real SDK
        // requests an ad.
        mAdView = new TextView(activity);
        mAdView.setText("AD");
        mAdView.setTextColor(Color.WHITE);
        mAdView.setBackgroundColor(Color.BLUE);
        mAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onAdReady();
    }

    public View getAdView() {
        return mAdView;
    }
}
