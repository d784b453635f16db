/*
 * Native ad events; show's checks pass their reason text to onAdFailed.
 */
package com.synovan.tiktok.ui;

public interface LPAdsNativeListener {
    void onAdReady();

    void onAdClicked();

    void onAdFailed(String msg);
}
