/*
 * Abstract base that adds close and load callbacks to LPAdsNativeListener.
 */
package com.synovan.tiktok.ui;

public abstract class LPAdsNativeListenerImpl implements LPAdsNativeListener {
    public abstract void onAdClose();

    public abstract void onAdLoad();
}
