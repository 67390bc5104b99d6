// Stand-in for the vivo ad SDK.
package com.vivo.ad.video;

import android.app.Activity;

public class VideoAdResponse {
    private final VideoAdListener mListener;

    public VideoAdResponse(VideoAdListener listener) {
        mListener = listener;
    }

    public void playVideoAD(Activity activity) {
        // Fires start, completion and close at once without showing a video; the real SDK's events
        // follow actual playback.
        mListener.onVideoStart();
        mListener.onVideoCompletion();
        mListener.onVideoCloseAfterComplete();
    }
}
