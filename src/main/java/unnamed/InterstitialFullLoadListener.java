/*
 * Load success and close drive the availability flag of an extended listener, true on load and
 * false on close. Load failure and show failure both go through one failure path, which tells the
 * app's listener and logs a fail event. Show and click go only to the extended listener.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.synovan.tiktok.event.FailEvent;
import com.synovan.tiktok.ui.LPAdsInterstitialFullListener;
import com.synovan.tiktok.ui.LPAdsInterstitialFullListenerImpl;

/**
 * The SDK's load callback and ad listener in one, passing each to the app's listener, which may be
 * null. An LPAdsInterstitialFullListenerImpl also hears of show, click and availability.
 */
public class InterstitialFullLoadListener implements GMInterstitialFullAdLoadCallback, GMInterstitialFullAdListener {
    private final Activity activity;
    private final LPAdsInterstitialFullListener listener;
    /**
     * The cast is done once in the constructor, so each callback needs only a null check. It is
     * null when the listener is a plain one or is itself null, because instanceof is false for
     * null.
     */
    private final LPAdsInterstitialFullListenerImpl extended;
    private final String key;
    private final String pageName;

    /**
     * The SDK draws the close button itself, so the ad and hasClose are not needed here.
     */
    public InterstitialFullLoadListener(Activity activity, GMInterstitialFullAd ad, LPAdsInterstitialFullListener listener,
                                        String key, String pageName, boolean hasClose) {
        this.activity = activity;
        this.listener = listener;
        this.extended = listener instanceof LPAdsInterstitialFullListenerImpl ? (LPAdsInterstitialFullListenerImpl) listener : null;
        this.key = key;
        this.pageName = pageName;
    }

    /**
     * The failure callback and the tracking report serve load failures and show failures alike, so
     * the message is all that tells them apart. Tracking still runs when no listener was given.
     * The error code is sent as a decimal string.
     */
    private void fail(AdError adError) {
        if (listener != null) {
            listener.onInterstitialAdShowFailed(adError.message);
        }
        FailEvent.track("interstitial", pageName, key, activity.getClass().getName(), "", adError.message,
                String.valueOf(adError.code));
    }

    @Override
    public void onInterstitialFullAdLoad() {
        // A successful load only marks the ad as available; a plain listener hears nothing until a
        // show fails or the ad closes.
        if (extended != null) {
            extended.onInterstitialAdAvailabilityChanged(true);
        }
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        fail(adError);
    }

    @Override
    public void onInterstitialFullShow() {
        if (extended != null) {
            extended.onInterstitialAdShowed();
        }
    }

    @Override
    public void onInterstitialFullClick() {
        if (extended != null) {
            extended.onInterstitialAdClicked();
        }
    }

    @Override
    public void onInterstitialFullClosed() {
        // Availability turns false before onInterstitialAdClosed runs, so the closed handler
        // already sees no ad ready.
        if (extended != null) {
            extended.onInterstitialAdAvailabilityChanged(false);
        }
        if (listener != null) {
            listener.onInterstitialAdClosed();
        }
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        fail(adError);
    }
}
