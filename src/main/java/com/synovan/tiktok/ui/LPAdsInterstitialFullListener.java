/*
 * Callbacks for a full-screen interstitial: closed, or failed to show with the reason text.
 */
package com.synovan.tiktok.ui;

public interface LPAdsInterstitialFullListener {
    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(String msg);
}
