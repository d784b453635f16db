/*
 * Drives the interstitial and native ad wrappers through the ad SDK present on the test classpath.
 * Listeners record each callback in a shared list, and the tests check that list in order after
 * idling the main looper. They cover showing, loading, destroying, the global switch being off,
 * having no network, and shows made before the SDK's config has loaded.
 */
package com.synovan.tiktok.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityHolder;
import unnamed.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class LPAdsTest {
    /**
     * Callback names and error messages in the order they arrive; cleared before each phase that
     * checks a fresh sequence.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Built while the test instance is created, so each test method gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final LPAdsInterstitialFullListenerExtend interstitialListener = new LPAdsInterstitialFullListenerExtend() {
        @Override
        public void onInterstitialAdShowed() {
            calls.add("showed");
        }

        @Override
        public void onInterstitialAdClosed() {
            calls.add("closed");
        }

        @Override
        public void onInterstitialAdShowFailed(String errorMsg) {
            calls.add(errorMsg);
        }
    };

    private final LPAdsNativeListener nativeListener = new LPAdsNativeListenerExtend() {
        @Override
        public void onAdReady() {
            calls.add("ready");
        }

        @Override
        public void onAdClicked() {
            calls.add("clicked");
        }

        @Override
        public void onAdFailed(String errorMsg) {
            calls.add(errorMsg);
        }
    };

    /**
     * The tests expect ad callbacks to arrive through posted main-thread tasks, so each phase
     * idles before checking.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialShowsThenClosesUnlessSwitchedOff() {
        // A show from start to finish is expected to leave no ad ready.
        LPAdsInterstitialFull.show(activity, "key", interstitialListener);
        idle();
        assertEquals(Arrays.asList("showed", "closed"), calls);
        assertFalse(LPAdsInterstitialFull.isReady());

        calls.clear();
        // The overload without an activity is expected to work once the holder points at this
        // activity.
        ActivityHolder.getInstance().currentActivity = new WeakReference<>(activity);
        LPAdsInterstitialFull.show("key", interstitialListener);
        idle();
        assertEquals(Arrays.asList("showed", "closed"), calls);

        // Loading alone is expected to make an ad ready, and onDestroy to release it.
        LPAdsInterstitialFull.load(activity, "key");
        idle();
        assertTrue(LPAdsInterstitialFull.isReady());
        LPAdsInterstitialFull.onDestroy();
        assertFalse(LPAdsInterstitialFull.isReady());

        calls.clear();
        // With the stored global switch off, show is expected to report only a failure message and
        // to load nothing.
        SpUtil.putBoolean("SP_AD_GLOBAL_ON", false);
        LPAdsInterstitialFull.show(activity, "key", interstitialListener);
        idle();
        assertEquals(Arrays.asList("广告全局关闭"), calls);
        assertFalse(LPAdsInterstitialFull.isReady());
    }

    @Test
    public void nativeRendersIntoContainerUnlessOffline() {
        RelativeLayout container = new RelativeLayout(activity);
        new LPAdsNative().show(activity, "key", LPAdsNativeSize.WRAP_CONTENT, container, nativeListener);
        idle();
        // The rendered view is expected to be a TextView carrying the ad text, and a click on it
        // reaches onAdClicked after onAdReady.
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("ready", "clicked"), calls);

        calls.clear();
        RelativeLayout offline = new RelativeLayout(activity);
        // With no active network, show is expected to report only a failure and to leave the
        // container empty.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new LPAdsNative().show(activity, "key", LPAdsNativeSize.WRAP_CONTENT, offline, nativeListener);
        idle();
        assertEquals(Arrays.asList("网络未链接"), calls);
        assertEquals(0, offline.getChildCount());
    }

    @Test
    public void nativeShownTwiceBeforeConfigThenDestroyedLoadsNothing() throws Exception {
        // Clearing the SDK's private static configLoaded flag through reflection makes both shows
        // wait for the config. onDestroy is called before initialize, so the test expects no view
        // and no callback once the SDK is initialized.
        Field configLoaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        configLoaded.setAccessible(true);
        configLoaded.set(null, false);
        RelativeLayout container = new RelativeLayout(activity);
        LPAdsNative ad = new LPAdsNative();
        ad.show(activity, "key", LPAdsNativeSize.WRAP_CONTENT, container, nativeListener);
        ad.show(activity, "key", LPAdsNativeSize.WRAP_CONTENT, container, nativeListener);
        ad.onDestroy();
        GMMediationAdSdk.initialize(activity);
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(new ArrayList<String>(), calls);
    }
}
