/*
 * Wraps the mediation SDK's full-screen interstitial ad behind static methods. load and show both
 * track a request event, then check the network, the global switch and the per-app switch in that
 * order. At the first failed check they track a fail event and stop; show also passes the reason
 * to its listener. If every check passes, the call goes to setAdListener, which loads now if the
 * SDK config is ready and otherwise registers one config callback. loadInteractionAd builds the
 * slot and starts the load, and the load callback shows the ad unless the call was load-only. All
 * callers share the latest ad and the pending callback through static fields, and onDestroy tears
 * both down.
 */
package com.synovan.tiktok.ui;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.synovan.tiktok.event.FailEvent;
import com.synovan.tiktok.event.RequestEvent;

import unnamed.ActivityHolder;
import unnamed.InterstitialFullLoadListener;
import unnamed.NetworkUtil;
import unnamed.AdSwitchUtil;

public class LPAdsInterstitialFull {

    /**
     * The ad from the most recent loadInteractionAd call, shared by every caller; isReady and
     * onDestroy act only on this one.
     */
    private static GMInterstitialFullAd mInterstitialAd;

    /**
     * Ad-type label passed first to every RequestEvent and FailEvent call here.
     */
    private static String getName() {
        return "interstitial";
    }

    /**
     * False before any load has run; after that, it reports the latest SDK ad's own readiness.
     */
    public static boolean isReady() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isReady();
        }
        return false;
    }

    /**
     * Preload path: no listener, an empty page name and isOnlyLoad true, so the ad is kept for a
     * later isReady check and is not shown.
     */
    public static void load(Context activity, String key) {
        // Tracked before the checks, so a request is counted even when a check rejects it; true
        // marks a load here, while show passes false.
        RequestEvent.track(getName(), "", key, activity.getClass().getName(), true, "", "");
        boolean isConnected = NetworkUtil.isConnected(activity);
        if (!isConnected) {
            FailEvent.track(getName(), "", key, activity.getClass().getName(), "", "网络未链接", "");
            return;
        }
        boolean isOn = AdSwitchUtil.isGlobalOn();
        if (!isOn) {
            FailEvent.track(getName(), "", key, activity.getClass().getName(), "", "广告全局关闭", "");
            return;
        }
        boolean isAppOn = AdSwitchUtil.isAppOn(activity);
        if (!isAppOn) {
            FailEvent.track(getName(), "", key, activity.getClass().getName(), "", "应用内广告关闭", "");
            return;
        }

        // Only an Activity goes on to load; any other Context passes every check but loads nothing
        // and tracks no failure.
        if (activity instanceof Activity) {
            setAdListener((Activity) activity, key, null, "", false, true);
        }
    }

    /**
     * Builds a new ad object on each call; a show after a load does not reuse the preloaded ad.
     */
    private static void loadInteractionAd(Activity activity, String key,
                                          LPAdsInterstitialFullListener adsListener, String pageName,
                                          boolean hasClose, boolean isOnlyLoad) {
        GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(activity, key);
        // Download type is 1 when LPAds.isNeedTip() is true and 0 otherwise; the slot also fixes a
        // 600x600 image size and a volume of 0.5.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setDownloadType(LPAds.isNeedTip() ? 1 : 0)
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .build();
        //加载插屏全屏广告
        interstitialAd.loadAd(adSlot, new InterstitialFullLoadListener(activity,
                interstitialAd, adsListener, key, pageName, hasClose) {
            // Runs the InterstitialFullLoadListener handling first, then decides whether to show.
            @Override
            public void onInterstitialFullAdLoad() {
                super.onInterstitialFullAdLoad();
                // Load-only requests stop here, leaving the loaded ad in mInterstitialAd.
                if (isOnlyLoad) {
                    return;
                }
                // A load that reports success but is not ready goes to this listener's own failure
                // path with code -1, so it is never shown.
                if (interstitialAd == null || !interstitialAd.isReady()) {
                    onInterstitialFullLoadFail(new AdError(-1, "not ready"));
                    return;
                }

                //设置广告互动监听回调
                interstitialAd.setAdInterstitialFullListener(this);
                // This same object was just set as the interaction listener, so show-time events
                // reach the handler that holds adsListener, pageName and hasClose.
                interstitialAd.showAd(activity);
            }
        });
        // Assigned right after the load starts, so isReady returns false until the SDK finishes
        // loading.
        mInterstitialAd = interstitialAd;
    }

    /**
     * The one pending config callback for the whole class; each deferred setAdListener call
     * replaces it.
     */
    private static GMSettingConfigCallback mSettingConfigCallback;

    /**
     * Unregisters the pending callback so a late configLoad cannot start a new load, then destroys
     * the latest ad.
     */
    public static void onDestroy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    /**
     * Loads at once if the mediation config is already loaded, otherwise waits for configLoad.
     * Only one deferred callback is kept; a second deferred call unregisters and replaces it.
     */
    private static void setAdListener(
            final Activity activity, final String key, final LPAdsInterstitialFullListener adsListener, final String pageName, final boolean hasClose, final boolean isOnlyLoad) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInteractionAd(activity, key, adsListener, pageName, hasClose, isOnlyLoad);
        } else {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadInteractionAd(activity, key, adsListener, pageName, hasClose, isOnlyLoad);
                }
            };
            //设置sdk配置回调监听
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Defaults pageName to the empty string and hasClose to false.
     */
    public static void show(Activity activity,String key, final LPAdsInterstitialFullListener adsListener) {
        show(activity, key, adsListener, "");
    }

    public static void show(Activity activity, String key, final LPAdsInterstitialFullListener adsListener, final String pageName) {
        show(activity, key, adsListener, pageName, false);
    }

    /**
     * Reads the activity's class name before any check, so activity must be non-null. Each failed
     * check calls onInterstitialAdShowFailed with the same reason text that FailEvent records.
     */
    public static void show(Activity activity, final String key, final LPAdsInterstitialFullListener adsListener, final String pageName, final boolean hasClose) {
        RequestEvent.track(getName(), pageName, key, activity.getClass().getName(), false, "", "");
        boolean isConnected = NetworkUtil.isConnected(activity);
        if (!isConnected) {
            if (adsListener != null) {
                adsListener.onInterstitialAdShowFailed("网络未链接");
            }
            FailEvent.track(getName(), pageName, key, activity.getClass().getName(), "", "网络未链接", "");
            return;
        }
        boolean isOn = AdSwitchUtil.isGlobalOn();
        if (!isOn) {
            if (adsListener != null) {
                adsListener.onInterstitialAdShowFailed("广告全局关闭");
            }
            FailEvent.track(getName(), pageName, key, activity.getClass().getName(), "", "广告全局关闭", "");
            return;
        }
        boolean isAppOn = AdSwitchUtil.isAppOn(activity);
        if (!isAppOn) {
            if (adsListener != null) {
                adsListener.onInterstitialAdShowFailed("应用内广告关闭");
            }
            FailEvent.track(getName(), pageName, key, activity.getClass().getName(), "", "应用内广告关闭", "");
            return;
        }
        // isOnlyLoad is false, so the load callback shows the ad as soon as it is ready.
        setAdListener(activity, key, adsListener, pageName, hasClose, false);
    }

    /**
     * Uses the activity that LPAdsLife last stored in ActivityHolder; get() returns null once that
     * activity has been collected.
     */
    @Deprecated
    public static void show(String key, final LPAdsInterstitialFullListener adsListener) {
        show(ActivityHolder.getInstance().currentActivity.get(), key,  adsListener);
    }

}
