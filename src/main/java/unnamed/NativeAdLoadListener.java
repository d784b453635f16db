/*
 * Receives the SDK's native load result. On success it wires clicks to the app's listener, puts
 * the first ad's express view into the container and then signals ready. On failure it passes the
 * message on and logs a fail event that names the context's class as the page.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.synovan.tiktok.event.FailEvent;
import com.synovan.tiktok.ui.LPAdsNativeListener;
import com.synovan.tiktok.ui.LPAdsNativeListenerImpl;

import java.util.List;

/**
 * Renders the first loaded ad into the caller's container and passes load, click and failure to
 * the app's listener, which may be null.
 */
public class NativeAdLoadListener implements GMNativeAdLoadCallback {
    private final Context context;
    private final RelativeLayout container;
    private final LPAdsNativeListener listener;
    private final String key;
    private final String pageName;

    public NativeAdLoadListener(Context context, GMUnifiedNativeAd ad, RelativeLayout container,
                                LPAdsNativeListener listener, String key, String pageName) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.key = key;
        this.pageName = pageName;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        // Only the first ad is used, and the list must hold at least one.
        GMNativeAd ad = ads.get(0);
        ad.setNativeAdListener(() -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        // Clearing the container first makes each load replace the view shown before it, not stack
        // a second one.
        container.removeAllViews();
        container.addView(ad.getExpressView());
        // An extended listener hears onAdLoad before onAdReady, which every non-null listener
        // receives.
        if (listener instanceof LPAdsNativeListenerImpl) {
            ((LPAdsNativeListenerImpl) listener).onAdLoad();
        }
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        if (listener != null) {
            listener.onAdFailed(adError.message);
        }
        // Tracking runs even when the listener is null.
        FailEvent.track("native", pageName, key, context.getClass().getName(), "", adError.message,
                String.valueOf(adError.code));
    }
}
