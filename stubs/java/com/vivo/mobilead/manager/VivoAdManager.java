// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VivoAdError;

public class VivoAdManager {
    private static VivoAdManager _instance = null;
    private String mAppId;

    public static VivoAdManager getInstance() {
        if (_instance == null) {
            _instance = new VivoAdManager();
        }
        return _instance;
    }

    public void init(Application application, String appId) {
        // The application argument is ignored in this stub; only the app id is kept.
        mAppId = appId;
    }

    public VivoAdError checkLoad(String positionId) {
        if (mAppId == null || mAppId.isEmpty()) {
            return new VivoAdError(1, "no app id");
        }
        if (positionId == null || positionId.isEmpty()) {
            return new VivoAdError(2, "empty position id");
        }
        return null;
    }
}
