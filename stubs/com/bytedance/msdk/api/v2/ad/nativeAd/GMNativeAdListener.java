/* Stand-in for the mediation ad SDK, an ad service no registry serves: only the members this project calls. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();
}
