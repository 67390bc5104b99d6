// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.video;

public class VideoAdParams {
    public String mPositionId;

    public static class Builder {
        private final VideoAdParams mParams = new VideoAdParams();

        public Builder(String positionId) {
            mParams.mPositionId = positionId;
        }

        public VideoAdParams build() {
            return mParams;
        }
    }
}
