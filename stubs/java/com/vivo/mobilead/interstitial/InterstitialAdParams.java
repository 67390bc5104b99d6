// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    public String mPositionId;

    public static class Builder {
        private final InterstitialAdParams mParams = new InterstitialAdParams();

        public Builder(String positionId) {
            mParams.mPositionId = positionId;
        }

        public InterstitialAdParams build() {
            return mParams;
        }
    }
}
