/*
 * Stand-in for the mediation ad SDK, an ad service no registry serves: only the members this
 * project calls. There is no ad network, so loadAd delivers one blank ad on the main thread after
 * it returns, and showAd reports that ad shown and closed at once.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private boolean ready;
    private boolean destroyed;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                ready = true;
                callback.onInterstitialFullAdLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onInterstitialFullShowFail(new AdError(-2, "ad not ready"));
            return;
        }
        ready = false;
        listener.onInterstitialFullShow();
        listener.onInterstitialFullClosed();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
