/*
 * Base class for an ad channel: it turns the host's load and play requests into calls on abstract
 * hooks for each ad type and passes results back. The host calls doApplicationOnCreate first,
 * which stores the context and reads the app id. doActivityOnCreate must run before an OpenScreen
 * play, because that case passes getActivity(). playAd stores the caller's callback for each unit
 * before dispatching. A subclass then reports outcomes through onUnitLoadResult, onAdPlaySuc and
 * onAdPlayFail, which record readiness and invoke the stored callback. All three maps are keyed by
 * ControlItem instance, not by unit id.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of every ad channel: the host starts it, then loads and plays units through it.
 */
public abstract class Module {

    private ProductConfig mConfig;
    private Activity mActivity;
    /**
     * Load readiness for each unit; a unit that was never reported reads as not ready through
     * getAdStatus.
     */
    private final Map<ControlItem, Boolean> mStatus = new HashMap<>();
    /**
     * Loaded ad object for each unit, stored and fetched only by subclasses, which decide what
     * type it holds.
     */
    private final Map<ControlItem, Object> mViews = new HashMap<>();
    /**
     * Latest play callback for each unit; a second playAd on the same unit replaces the first
     * callback.
     */
    private final Map<ControlItem, BooleanResultCB> mCallbacks = new HashMap<>();

    /**
     * Keeps the context and reads the app id from the config key "<product>AppId".
     */
    public void doApplicationOnCreate(Context context) {
        AppConfig.setContext(context);
        mConfig = new ProductConfig();
        // For SProduct.vivo the key is vivoAppId; a missing file or key leaves the app id as an
        // empty string.
        mConfig.mAppId = PropertyHelper.readConfig(context, getProduct().name() + "AppId", "");
    }

    public void doActivityOnCreate(Activity activity) {
        mActivity = activity;
    }

    public ProductConfig getConfig() {
        return mConfig;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * OpenScreen and any unhandled type fall through to false, so loading a splash unit never
     * succeeds here.
     */
    public boolean loadAds(SType type, List<ControlItem> dataList) {
        switch (type) {
            case ScreenAd:
                return doLoadScreenAd(dataList);
            case Video:
                return doLoadVideoAd(dataList);
            case Banner:
                return doLoadBannerAd(dataList);
            case Native:
                return doLoadNativeAd(dataList);
        }
        return false;
    }

    public boolean playAd(int adIndex, DisplayInfo displayInfo, ControlItem data, BooleanResultCB callback) {
        // The callback is stored before the hook runs, because a hook may report its result at
        // once through onAdPlaySuc or onAdPlayFail, which look the callback up here.
        mCallbacks.put(data, callback);
        switch (data.mType) {
            case ScreenAd:
                return doPlayScreenAd(adIndex, data);
            case Video:
                return doPlayVideoAd(adIndex, data);
            case Banner:
                return doPlayBannerAd(adIndex, displayInfo, data);
            case Native:
                return doPlayNativeAd(adIndex, displayInfo, data);
            case OpenScreen:
                // This is the only case that needs the Activity, which is null until
                // doActivityOnCreate has run.
                return doPlayOpenScreenAd(getActivity(), data);
        }
        return false;
    }

    protected void setVdStatus(ControlItem data, boolean ready) {
        mStatus.put(data, ready);
    }

    protected boolean getAdStatus(ControlItem data) {
        // Boolean.TRUE.equals turns a missing entry (null) into false without an unboxing
        // NullPointerException.
        return Boolean.TRUE.equals(mStatus.get(data));
    }

    protected void setVdView(ControlItem data, Object view) {
        mViews.put(data, view);
    }

    protected Object getAdView(ControlItem data) {
        return mViews.get(data);
    }

    /**
     * Records the load outcome as the unit's readiness, then logs it. For example, vivo, Banner,
     * unit1, true and an empty msg log "vivo load Banner unit1: true ".
     */
    protected void onUnitLoadResult(ControlItem data, boolean ret, String msg) {
        setVdStatus(data, ret);
        LogHelper.printI(getProduct() + " load " + data.mType + " " + data.mUnitParam + ": " + ret + " " + msg);
    }

    protected void onAdPlaySuc(ControlItem data) {
        onPlayResult(data, true, "");
    }

    protected void onAdPlayFail(ControlItem data, String msg) {
        onPlayResult(data, false, msg);
    }

    /**
     * Logs before calling back, so the log line already exists when the callback runs. A unit that
     * was never passed to playAd has no callback and is only logged.
     */
    private void onPlayResult(ControlItem data, boolean ret, String msg) {
        LogHelper.printI(getProduct() + " play " + data.mType + " " + data.mUnitParam + ": " + ret + " " + msg);
        BooleanResultCB callback = mCallbacks.get(data);
        if (callback != null) {
            callback.OnResult(ret);
        }
    }

    protected void println(String msg) {
        LogHelper.printI(msg);
    }

    public abstract SProduct getProduct();
    public abstract boolean isLoadReady(ControlItem data);
    public abstract boolean hasType(SType type);
    public abstract boolean isSplashInMainActivity();
    protected abstract void loadAd(ControlItem data);
    protected abstract boolean doLoadScreenAd(List<ControlItem> dataList);
    protected abstract boolean doPlayScreenAd(int adIndex, ControlItem data);
    protected abstract boolean doLoadVideoAd(List<ControlItem> dataList);
    protected abstract boolean doPlayVideoAd(int adIndex, ControlItem data);
    protected abstract boolean doLoadBannerAd(List<ControlItem> dataList);
    protected abstract boolean doPlayBannerAd(int adIndex, DisplayInfo displayInfo, ControlItem data);
    protected abstract boolean doLoadNativeAd(List<ControlItem> dataList);
    protected abstract boolean doPlayNativeAd(int adIndex, DisplayInfo displayInfo, ControlItem data);
    protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem data);
}
