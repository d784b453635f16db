package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity started last, as LPAdsLife records it.
 */
public class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }
}
