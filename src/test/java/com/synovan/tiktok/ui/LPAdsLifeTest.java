/*
 * Starts the process lifecycle tracking, then moves one page to the background and back twice. The
 * test expects a 20-second absence to start nothing, and a 31-second absence to start MainActivity
 * with FROM_HOME set to true.
 */
package com.synovan.tiktok.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dravibex.doublekill.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Instrumenting the package puts LPAdsLife's clock on Robolectric's, and gives this test a sandbox
 * of its own, where the LPAdsLife singleton belongs to this test's Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.synovan.tiktok.ui")
public class LPAdsLifeTest {
    @Test
    public void onlyReturnAfterThirtySecondsRestartsLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // Running this provider under the app's lifecycle-process authority sets up
        // ProcessLifecycleOwner, which reports when the app moves to the background or the
        // foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.dravibex.doublekill.lifecycle-process");
        // The clock moves 31 seconds before any page starts, and the test expects that first start
        // to launch nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        page.pause().stop();
        // Idling for the time also runs the delayed stop event that ProcessLifecycleOwner posts;
        // 20 seconds is expected to be too short to restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        page.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        page.pause().stop();
        // 31 seconds away is expected to trigger the restart, so the limit lies between 20 and 31
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        page.restart().resume();
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(launcher.getBooleanExtra("FROM_HOME", false));
        page.pause().stop().destroy();
    }
}
