/*
 * Abstract base that adds showed, clicked and availability-changed callbacks to
 * LPAdsInterstitialListener.
 */
package com.synovan.tiktok.ui;

public abstract class LPAdsInterstitialListenerImpl implements LPAdsInterstitialListener {
    public abstract void onInterstitialAdShowed();

    public abstract void onInterstitialAdClicked();

    public abstract void onInterstitialAdAvailabilityChanged(boolean isAvailable);
}
