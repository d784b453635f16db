/*
 * Stand-in for the mediation ad SDK, an ad service no registry serves: a blank native ad whose view
 * is a plain placeholder with the word 广告; a click on it reaches the ad's listener.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class GMNativeAd {
    private final TextView view;
    private GMNativeAdListener listener;

    GMNativeAd(Context context) {
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }
}
