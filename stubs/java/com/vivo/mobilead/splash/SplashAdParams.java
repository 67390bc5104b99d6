// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    public String mPositionId;
    public int mFetchTimeout;
    public String mAppTitle;
    public String mAppDesc;
    public int mSplashOrientation;

    public static class Builder {
        private final SplashAdParams mParams = new SplashAdParams();

        public Builder(String positionId) {
            mParams.mPositionId = positionId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            mParams.mFetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            mParams.mAppTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            mParams.mAppDesc = appDesc;
        }

        public void setSplashOrientation(int splashOrientation) {
            mParams.mSplashOrientation = splashOrientation;
        }

        public SplashAdParams build() {
            return mParams;
        }
    }
}
