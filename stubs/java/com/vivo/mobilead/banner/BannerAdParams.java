// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public String mPositionId;

    public static class Builder {
        private final BannerAdParams mParams = new BannerAdParams();

        public Builder(String positionId) {
            mParams.mPositionId = positionId;
        }

        public BannerAdParams build() {
            return mParams;
        }
    }
}
