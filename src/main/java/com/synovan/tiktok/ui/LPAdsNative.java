/*
 * Per-instance wrapper that loads one native feed ad into the caller's RelativeLayout. Every show
 * overload ends in the seven-argument show. That method tracks a request, then checks the network,
 * the global switch and the per-app switch, and reports the first failure to onAdFailed and
 * FailEvent. If every check passes, setAdListener loads now or after the SDK config loads.
 * loadListAd builds the slot from the requested size and hands the ad, container, listener, key
 * and page name to NativeAdLoadListener. Each instance owns its own ad and pending callback, so
 * each one needs its own onDestroy.
 */
package com.synovan.tiktok.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.synovan.tiktok.event.FailEvent;
import com.synovan.tiktok.event.RequestEvent;

import unnamed.NativeAdLoadListener;
import unnamed.NetworkUtil;
import unnamed.DensityUtil;
import unnamed.AdSwitchUtil;

public class LPAdsNative {
    /**
     * 穿山甲信息流广告
     */
    private GMUnifiedNativeAd mUnifiedNativeAd;
    /**
     * Pending config callback for this instance; it stays null until a load has to wait for the
     * config.
     */
    GMSettingConfigCallback configCallback;

    private String getName() {
        return "native";
    }

    /**
     * Both size arguments go through the fixed-value rule at setImageAdSize.
     */
    private void loadListAd(Context activity, int layoutWidth, int layoutHeight, RelativeLayout container, String key,
                            LPAdsNativeListener listener, String pageName) {
        //创建GMUnifiedNativeAd对象，用于调用广告请求接口
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(activity, key);
        // Ad logo is 40x13 dp, pinned to the top-right corner, and applied through the GDT option.
        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(
                DensityUtil.dp2px(activity, 40),
                DensityUtil.dp2px(activity, 13),
                Gravity.RIGHT | Gravity.TOP
        );
        GMAdSlotGDTOption.Builder gdtOptionBuilder = GMAdOptionUtil.getGMAdSlotGDTOption()
                //需要设置adLogoParams改变原生广告Logo样式
                .setNativeAdLogoParams(adLogoParams);
        // Style type 1 and exactly one ad per request.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOptionBuilder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize((layoutWidth == 270) ? 270 : DensityUtil.screenWidth(activity),
                        (layoutHeight == 480) ? 480 : 0)
                .setDownloadType(LPAds.isNeedTip() ? 1 : 0)
                .setAdCount(1)
                .build();
        //请求广告
        unifiedNativeAd.loadAd(adSlot, new NativeAdLoadListener(activity, unifiedNativeAd, container, listener, key, pageName));
        // The previous ad is destroyed when replaced; onDestroy destroys the latest.
        if (mUnifiedNativeAd != null) {
            mUnifiedNativeAd.destroy();
        }
        // Kept after the load starts, so onDestroy reaches the newest ad even before it has
        // loaded.
        mUnifiedNativeAd = unifiedNativeAd;
    }

    /**
     * Loads now if the config is loaded, otherwise on configLoad. A second deferred call unregisters
     * and replaces the first callback.
     */
    private void setAdListener(Context activity, int layoutWidth, int layoutHeight, RelativeLayout container,
                               String key, LPAdsNativeListener adsListener, String pageName) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadListAd(activity, layoutWidth, layoutHeight, container, key, adsListener, pageName);
        } else {
            //设置sdk配置回调监听
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
            // Captures every argument, including the container, until configLoad runs or the
            // callback is replaced.
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadListAd(activity, layoutWidth, layoutHeight, container, key, adsListener, pageName);
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Unregisters any pending callback so a late configLoad can't load into a torn-down container,
     * then destroys the latest ad.
     */
    public void onDestroy() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (mUnifiedNativeAd != null) {
            mUnifiedNativeAd.destroy();
        }
    }

    /**
     * No listener and an empty page name.
     */
    public void show(Context activity, String key, int layoutWidth,
                     int layoutHeight, RelativeLayout container) {
        show(activity, key, layoutWidth, layoutHeight, container, null);
    }

    public void show(Context activity, String key, int layoutWidth,
                     int layoutHeight, RelativeLayout container, LPAdsNativeListener listener) {
        show(activity, key, layoutWidth, layoutHeight, container, listener, "");
    }

    /**
     * Reads the activity's class name before the checks, so activity must be non-null. Each failed
     * check sends its reason text to onAdFailed when a listener is given.
     */
    public void show(Context activity, String key, int layoutWidth,
                     int layoutHeight, RelativeLayout container, LPAdsNativeListener listener, String pageName) {
        RequestEvent.track(getName(), pageName, key, activity.getClass().getName(), false, "", "");
        boolean isConnected = NetworkUtil.isConnected(activity);
        if (!isConnected) {
            if (listener != null) {
                listener.onAdFailed("网络未链接");
            }
            FailEvent.track(getName(), pageName, key, activity.getClass().getName(),
                    "", "网络未链接", "");
            return;
        }
        boolean isOn = AdSwitchUtil.isGlobalOn();
        if (!isOn) {
            if (listener != null) {
                listener.onAdFailed("广告全局关闭");
            }
            FailEvent.track(getName(), pageName, key, activity.getClass().getName(),
                    "", "广告全局关闭", "");
            return;
        }
        boolean isAppOn = AdSwitchUtil.isAppOn(activity);
        if (!isAppOn) {
            if (listener != null) {
                listener.onAdFailed("应用内广告关闭");
            }
            FailEvent.track(getName(), pageName, key, activity.getClass().getName(), "",
                    "应用内广告关闭", "");
            return;
        }
        // The listener and page name pass through unchanged to NativeAdLoadListener.
        setAdListener(activity, layoutWidth, layoutHeight, container, key, listener, pageName);
    }

    /**
     * Defaults the size to LPAdsNativeSize.WRAP_CONTENT.
     */
    public void show(Context activity, String key, RelativeLayout container) {
        show(activity, key, LPAdsNativeSize.WRAP_CONTENT, container);
    }

    public void show(Context activity, String key, LPAdsNativeSize nativeSize, RelativeLayout container) {
        // The cast selects the listener overload, since a bare null also matches the String
        // pageName overload.
        show(activity, key, nativeSize, container, (LPAdsNativeListener) null);
    }

    public void show(Context activity, String key, LPAdsNativeSize nativeSize,
                     RelativeLayout container, LPAdsNativeListener listener) {
        show(activity, key, nativeSize, container, listener, "");
    }

    public void show(Context activity, String key, LPAdsNativeSize nativeSize,
                     RelativeLayout container, LPAdsNativeListener listener, String pageName) {
        // The enum's width and height feed the 270/480 rule in loadListAd.
        show(activity, key, nativeSize.getWidth(), nativeSize.getHeight(), container, listener, pageName);
    }

    /**
     * A page name without a listener.
     */
    public void show(Context activity, String key, LPAdsNativeSize nativeSize,
                     RelativeLayout container, String pageName) {
        show(activity, key, nativeSize, container, null, pageName);
    }
}
