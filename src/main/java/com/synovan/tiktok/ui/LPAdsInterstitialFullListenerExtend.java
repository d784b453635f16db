/*
 * Gives an empty body to all five callbacks from LPAdsInterstitialFullListenerImpl and its
 * interface. A caller can subclass it and override only the events it needs.
 */
package com.synovan.tiktok.ui;

public class LPAdsInterstitialFullListenerExtend extends LPAdsInterstitialFullListenerImpl {
    @Override
    public void onInterstitialAdShowed() {

    }

    @Override
    public void onInterstitialAdClicked() {

    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onInterstitialAdShowFailed(String errorMsg) {

    }

    @Override
    public void onInterstitialAdAvailabilityChanged(boolean isAvailable) {

    }
}
