// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoVideoAd {
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.mPositionId);
        if (error != null) {
            mListener.onAdFailed(error.getErrorMsg());
        } else {
            // In this stub the load succeeds at once, with no request made, and the response
            // replays this same listener.
            mListener.onAdLoad(new VideoAdResponse(mListener));
        }
    }
}
