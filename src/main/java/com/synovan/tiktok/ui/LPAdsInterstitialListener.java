/*
 * Closed and show-failed callbacks with the same shape as LPAdsInterstitialFullListener, but as a
 * separate type the two can't be swapped.
 */
package com.synovan.tiktok.ui;

public interface LPAdsInterstitialListener {
    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(String msg);
}
