/*
 * Process-wide singleton that tracks the most recently started activity and whether the app is in
 * the foreground. Building it registers it for component callbacks, activity lifecycle callbacks
 * and process lifecycle events. onActivityStarted stores the activity weakly, both here and in
 * ActivityHolder. ON_STOP records the time and writes a false foreground flag to SpUtil. ON_START
 * writes the flag true; after at least 30 seconds in the background, it starts the package's
 * launch activity from the stored activity, unless that activity is the launcher, is excluded, or
 * LPAdsSplash.TURN_OFF is set.
 */
package com.synovan.tiktok.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import unnamed.SpUtil;
import unnamed.ActivityHolder;
import unnamed.AdSwitchUtil;

public class LPAdsLife implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2, LifecycleObserver {

    /**
     * Created lazily by getInstance without locking; a later call with a different Application
     * returns this first instance unchanged.
     */
    private static LPAdsLife mAdsLife;
    /**
     * Epoch millis of the last ON_STOP. It is 0 until then, so the first ON_START, a cold start,
     * restarts nothing.
     */
    private long backgroundTime = 0L;
    /**
     * Starts empty, so get() returns null until an activity starts; the weak reference doesn't
     * keep the activity alive.
     */
    private WeakReference<Activity> reference = new WeakReference<>(null);

    /**
     * Registration happens only here, so tracking begins with the first getInstance call.
     */
    private LPAdsLife(Application application) {
        application.registerComponentCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static LPAdsLife getInstance(Application application) {
        if (mAdsLife == null) {
            mAdsLife = new LPAdsLife(application);
        }
        return mAdsLife;
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start overwrites the previous activity. ProcessLifecycleOwner sends ON_START after
        // an activity's onStart, so onForeground sees the activity the user is returning to.
        reference = new WeakReference<>(activity);
        ActivityHolder.getInstance().currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Exclusion rules: the page is full-screen, an ad or a splash page, or a stored name matches.
     * The path rule is a prefix match, so a stored "com.x.game" excludes
     * "com.x.game.PlayActivity". The page rule is a substring test on the stored string, so one
     * stored value that holds several class names excludes each of them.
     */
    private boolean isExclude(Activity activity) {
        if (AdSwitchUtil.isFullScreenPage(activity)) {
            return true;
        }
        if (AdSwitchUtil.isAdPage(activity)) {
            return true;
        }
        if (AdSwitchUtil.isSplashPage(activity)) {
            return true;
        }

        String pathName = SpUtil.getString("SP_EXCLUDE_PATH_NAME");
        if (!TextUtils.isEmpty(pathName)) {
            if (activity.getClass().getName().startsWith(pathName)) {
                return true;
            }
        }

        String pageName = SpUtil.getString("SP_EXCLUDE_PAGE_NAME");
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.contains(activity.getClass().getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares the class name with the first activity that resolves for ACTION_MAIN with
     * CATEGORY_LAUNCHER in this package. Any exception, including next() on an empty result, is
     * logged and the method returns false.
     */
    private boolean isLauncher(Activity activity) {
        boolean isLauncher = false;
        try {
            String className = activity.getClass().getName();
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(activity.getPackageName(), 0);
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launcherIntent.setPackage(info.packageName);
            ResolveInfo launcherInfo = packageManager.queryIntentActivities(launcherIntent, 0).iterator().next();
            if (launcherInfo != null) {
                String name = launcherInfo.activityInfo.name;
                isLauncher = name.equals(className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLauncher;
    }

    /**
     * Replaces the launch intent's flags with NEW_TASK and adds the FROM_HOME extra for the
     * launched activity to read.
     */
    private void startLauncher(Activity activity) {
        Intent intent = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FROM_HOME", true);
        activity.startActivity(intent);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        // Written before any early return, so the flag is set on every ON_START.
        SpUtil.putBoolean("SP_APP_FOREGROUND", true);
        try {
            long currentTime = System.currentTimeMillis();
            long backgroundMillis = currentTime - backgroundTime;
            long restartAfterMillis = TimeUnit.SECONDS.toMillis(30);
            // Example: stopped at t and started at t+20000 gives 20000 < 30000, so return; at
            // t+45000 it goes on. A zero backgroundTime means no stop has happened yet.
            if (backgroundTime == 0L || backgroundMillis < restartAfterMillis) {
                return;
            }
            if (reference == null) {
                return;
            }

            Activity activity = reference.get();
            if (activity == null) {
                return;
            }
            // If the returning activity is the launcher itself, nothing is started.
            if (!isLauncher(activity)) {
                if (isExclude(activity)) {
                    return;
                }

                // The global splash switch is checked only after the per-page exclusions.
                if (LPAdsSplash.TURN_OFF) {
                    return;
                }
                startLauncher(activity);
            }
        } catch (Exception e) {

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        SpUtil.putBoolean("SP_APP_FOREGROUND", false);
        // The next onForeground measures the time away from this value.
        backgroundTime = System.currentTimeMillis();
    }
}
