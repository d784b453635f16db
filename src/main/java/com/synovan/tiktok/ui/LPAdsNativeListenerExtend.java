/*
 * Empty bodies for all five native callbacks, so a subclass overrides only the ones it needs.
 */
package com.synovan.tiktok.ui;

public class LPAdsNativeListenerExtend extends LPAdsNativeListenerImpl {
    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdFailed(String errorMsg) {

    }

    @Override
    public void onAdLoad() {

    }
}
