/*
 * Connects the vivo ad SDK to the plugin's Module base class for interstitial, banner, rewarded
 * video, native and splash ads, using one lazily created instance. Each doLoad method builds an
 * SDK object for every ControlItem and stores it with setVdView. The SDK listeners then report
 * back through onUnitLoadResult, onAdPlaySuc and onAdPlayFail. Each doPlay method fetches the
 * stored object with getAdView, casts it to the type its loader stored and shows it. Splash ads
 * skip this cache and are loaded and shown in one call. Native ads also keep a per-type first-load
 * flag in SharedPreferences.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.List;

public class VivoModule extends com.quavoto.plugins.module.products.Module {

    private static VivoModule _instance = null;

    private VivoModule() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static com.quavoto.plugins.module.products.Module getInstance() {
        if (_instance == null) {
            _instance = new VivoModule();
        }
        return _instance;
    }

    @Override
    public void doApplicationOnCreate(Context context) {
        super.doApplicationOnCreate(context);
        ProductConfig config = getConfig();
        LogHelper.printE("appId===" + config.mAppId);
        VivoAdManager.getInstance().init((Application) context, config.mAppId);
    }


    @Override
    public SProduct getProduct() {
        return SProduct.vivo;
    }

    @Override
    public boolean isLoadReady(ControlItem data) {
        return getAdStatus(data);
    }

    @Override
    public boolean hasType(SType type) {
        switch (type) {
            case ScreenAd:
            case Banner:
            case OpenScreen:
            case Video:
            case Native:
                return true;
        }
        return false;
    }

    @Override
    protected void loadAd(final ControlItem data) {
        // Marks the item not ready before reloading, so a stale cached ad is not reported as ready
        // while the new request is in flight.
        setVdStatus(data, false);
        switch (data.mType) {
            case Banner:
                // Clears the cached object first, so a request that fails leaves null behind and
                // the matching play method reports a cache error.
                setVdView(data, null);
                createBanner(data);
                break;
            case Video:
                LogHelper.printE("-----视频加载中-----");
                setVdView(data, null);
                createVideoAd(data);
                break;
            case ScreenAd:
                LogHelper.printE("-----插屏加载中-----");
                // The interstitial object must already be stored by doLoadScreenAd. Without it the
                // item is skipped silently and no load result is reported.
                VivoInterstitialAd interstitialAd = (VivoInterstitialAd) getAdView(data);
                if (interstitialAd == null) {
                    return;
                }
                interstitialAd.load();
                break;
            case Native:
                break;
            case OpenScreen:
                break;
        }
    }


    /**
     * A missing key reads as 0, so a type counts as first until setNoFirst stores 1. For Native
     * the key is "is_first_Native" in the "vivo_status" preferences file.
     */
    private boolean isFirstLoad(SType type) {
        SharedPreferences sp = AppConfig.getContext().getSharedPreferences("vivo_status", Context.MODE_PRIVATE);
        int noFirst = sp.getInt("is_first_" + type.name(), 0);
        return noFirst == 0;
    }

    private void setNoFirst(SType type, boolean noFirst) {
        SharedPreferences sp = AppConfig.getContext().getSharedPreferences("vivo_status", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is on disk before the delayed retry in
        // createNative runs.
        sp.edit().putInt("is_first_" + type.name(), noFirst ? 1 : 0).commit();
    }

    @Override
    protected boolean doLoadScreenAd(List<ControlItem> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        for (final ControlItem item : dataList) {
            InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(item.mUnitParam);
            // One interstitial is created per item, and its callbacks are bound to that item.
            // Closing the ad is reported as a successful play.
            VivoInterstitialAd interstitialAd = new VivoInterstitialAd(getActivity(), builder.build(),
                    new IAdListener() {
                        @Override
                        public void onAdShow() {
                            LogHelper.printI("onAdShow");
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {
                            onUnitLoadResult(item, false, vivoAdError.getErrorMsg());
                        }

                        @Override
                        public void onAdReady() {
                            onUnitLoadResult(item, true, "");
                        }

                        @Override
                        public void onAdClick() {
                            LogHelper.printI("onAdClick");
                        }

                        @Override
                        public void onAdClosed() {
                            onAdPlaySuc(item);
                        }
                    });
            // The object is stored before loadAd runs, because the ScreenAd branch of loadAd reads
            // it back and returns without loading if it is absent.
            setVdView(item, interstitialAd);
            loadAd(item);
        }
        return true;
    }


    @Override
    protected boolean doPlayScreenAd(int adIndex, final ControlItem data) {
        LogHelper.printI("doPlayScreenAd " + data.mUnitParam);
        VivoInterstitialAd interstitialAd = (VivoInterstitialAd) getAdView(data);
        if (interstitialAd == null) {
            onAdPlayFail(data, "插屏缓存错误");
            return false;
        }
        LogHelper.printI("doPlayScreenAd 2222222222" + data.mUnitParam);
        interstitialAd.showAd();
        LogHelper.printI("doPlayScreenAd 33333333333" + data.mUnitParam);
        return true;
    }


    @Override
    protected boolean doLoadVideoAd(List<ControlItem> dataList) {
        LogHelper.printE("doLoadVideoAd===");
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        for (final ControlItem item : dataList) {
            LogHelper.printE("vivo: video=" + item.mUnitParam);
            // Calls createVideoAd directly, without going through loadAd, so the ready status and
            // cached view are not reset beforehand here.
            createVideoAd(item);
        }
        return true;
    }

    private void createVideoAd(final ControlItem item) {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(item.mUnitParam);
        VivoVideoAd mRewardVideoAd = new VivoVideoAd(getActivity(), builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                LogHelper.printE("onAdLoad===Respone");
                onUnitLoadResult(item, true, "");
                // The cached object for a video item is the VideoAdResponse from this callback,
                // not the VivoVideoAd. doPlayVideoAd relies on that.
                setVdView(item, videoAdResponse);
            }

            @Override
            public void onAdFailed(String s) {
                println("onAdFailed：" + s);
                LogHelper.printE("onAdFailed===" + s);
                onUnitLoadResult(item, false, s);
            }

            @Override
            public void onVideoStart() {
                println("onVideoStart");
            }

            @Override
            public void onVideoCompletion() {
                println("onVideoCompletion");
            }

            @Override
            public void onVideoClose(int i) {
                println("onVideoClose");
               // Closing the video before it completes counts as a failed play, so no reward is
               // granted.
               onAdPlayFail(item,"");
            }

            @Override
            public void onVideoCloseAfterComplete() {
                println("onReward");
                // Only a close after the video has finished counts as a successful play and
                // reward.
                onAdPlaySuc(item);
            }

            @Override
            public void onVideoError(String s) {
                println("onVideoError");
                onAdPlayFail(item, s);
            }

            @Override
            public void onFrequency() {
                // Hitting the frequency limit is reported as a load failure with the message
                // "Frequency". Network errors and request limits only log.
                onUnitLoadResult(item, false, "Frequency");
                println("onFrequency");
                LogHelper.printE("onFrequency===");
            }

            @Override
            public void onNetError(String s) {
                println("onNetError" + s);
            }

            @Override
            public void onRequestLimit() {
            }
        });
        mRewardVideoAd.loadAd();
    }


    @Override
    protected boolean doPlayVideoAd(int adIndex, final ControlItem data) {

        LogHelper.printE("doPlayVideoAd===");
        // The cast matches what onAdLoad stored. A null here means the ad never loaded or the last
        // request failed.
        VideoAdResponse videoAdResponse = (VideoAdResponse) getAdView(data);
        if (videoAdResponse == null){
            onAdPlayFail(data, "视频缓存错误");
            return false;
        }
        videoAdResponse.playVideoAD(getActivity());
        return true;
    }


    private void createBanner(final ControlItem item) {
        // Hides any banner currently shown before building a replacement.
        BannerUtil.hide();
        BannerAdParams.Builder builder = new BannerAdParams.Builder(item.mUnitParam);
        VivoBannerAd mVivoBanner = new VivoBannerAd(getActivity(), builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                onAdPlaySuc(item);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                onUnitLoadResult(item, false, vivoAdError.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                onUnitLoadResult(item, true, "");
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        // The banner's View is what gets cached and later handed to BannerUtil. If the SDK returns
        // no view, the null stored by loadAd stays and doPlayBannerAd fails.
        View adView = mVivoBanner.getAdView();
        if (adView != null){
            setVdView(item, adView);
        }
    }

    @Override
    protected boolean doLoadBannerAd(List<ControlItem> dataList) {
        LogHelper.printE("doLoadBannerAd===");
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        for (final ControlItem item : dataList) {
            // Goes through loadAd so that each banner first has its status and cached view
            // cleared.
            loadAd(item);
        }
        return true;
    }

    @Override
    protected boolean doPlayBannerAd(int adIndex, DisplayInfo displayInfo, final ControlItem data) {
        LogHelper.printE("doPlayBannerAd===");
        // The cast matches the View stored by createBanner.
        View adView = (View) getAdView(data);
        if (adView == null) {
            onAdPlayFail(data, "banner缓存错误");
            return false;
        }
        BannerUtil.displayBanner(data, adView, true);
        return true;
    }


    private void createNative(final ControlItem data) {
        // On the first call for a type, the flag is saved and one repeat call is scheduled after
        // one second. That repeat, and any later call, finds the flag already set and schedules
        // nothing more.
        if (isFirstLoad(data.mType)) {
            setNoFirst(data.mType, true);
            // On the first load, retry after a short delay
            GlobalHandler.getInstance().waitForSeconds(1f, new BooleanResultCB() {
                @Override
                public void OnResult(boolean ret) {
                    createNative(data);
                }
            });
        }
    }

    @Override
    protected boolean doLoadNativeAd(List<ControlItem> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }
        for (final ControlItem data : dataList) {
           createNative(data);
        }
        return true;
    }

    @Override
    protected boolean doPlayNativeAd(int adIndex, final DisplayInfo displayInfo, final ControlItem data) {
        // Unlike the other play methods, a missing cached object returns false without calling
        // onAdPlayFail.
        NativeResponse nativeResponse = (NativeResponse) getAdView(data);
        if (nativeResponse == null) {
            return false;
        }
            // The layout is looked up by resource name at runtime. The callback from
            // NativeUtil.showNative calls createNative again for the same item.
            int res = Tools.getLayout(getActivity(), "vivo_native_ad");
            View nativeView = View.inflate(getActivity(), res, null);
            NativeUtil.showNative(nativeView, displayInfo, new BooleanResultCB() {
                @Override
                public void OnResult(boolean ret) {
                    createNative(data);
                }
            });
            return true;

    }

    /**
     * Reads the app label through its string resource id. If the label is not a resource, labelRes
     * is 0 and getString throws; that exception is caught and null is returned, as for any other
     * lookup failure.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getActivity().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected boolean doPlayOpenScreenAd(final Activity activity, final ControlItem item) {
        try {
            LogHelper.printE("positionId===" + item.mUnitParam);
            SplashAdParams.Builder splashADParamsBuilder = new SplashAdParams.Builder(item.mUnitParam); //传入开屏代码位id
            // Waits at most 3000 ms for the splash ad to arrive.
            splashADParamsBuilder.setFetchTimeout(3000);
            // getAppName is called twice, so the title and the description are the same string and
            // may both be null.
            splashADParamsBuilder.setAppTitle(getAppName());
            splashADParamsBuilder.setAppDesc(getAppName());
            // Orientation 2 is used only when the "adSplashLand" config reads exactly "1". Any
            // other value, including the default "0", selects orientation 1.
            if (PropertyHelper.readConfig(AppConfig.getContext(), "adSplashLand", "0").equals("1")) {
                splashADParamsBuilder.setSplashOrientation(2);
                LogHelper.printE("横版开屏广告");
            } else {
                splashADParamsBuilder.setSplashOrientation(1);
                LogHelper.printE("竖版开屏广告");
            }
            new VivoSplashAd(activity, new SplashAdListener() {
                @Override
                public void onADDismissed() {
                    println("onADDismissed");
                    // Dismissal of the splash counts as a successful play. onADPresent below is
                    // what counts as a successful load, because the ad is already on screen by
                    // then.
                    onAdPlaySuc(item);
                }

                @Override
                public void onNoAD(AdError adError) {
                    println("onNoAD:" + adError.getErrorMsg() + "," + adError.getErrorCode());
                    onUnitLoadResult(item, false, adError.getErrorMsg());
                }

                @Override
                public void onADPresent() {
                    println("onADPresent");
                    onUnitLoadResult(item, true, "");
                }

                @Override
                public void onADClicked() {
                    println("onADClicked");
                }
            }, splashADParamsBuilder.build()).loadAd();
        } catch (Exception ex) {
            println("ex: " + ex.getMessage());
            ex.printStackTrace();
            onUnitLoadResult(item, false, ex.getMessage());
        }
        return true;
    }

    @Override
    public boolean isSplashInMainActivity() {
        return false;
    }
}
