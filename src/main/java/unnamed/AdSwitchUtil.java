package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class AdSwitchUtil {
    /**
     * The switch for every ad; on unless stored off.
     */
    public static boolean isGlobalOn() {
        return SpUtil.getBoolean("SP_AD_GLOBAL_ON", true);
    }

    /**
     * The switch for ads inside the app; on unless stored off.
     */
    public static boolean isAppOn(Context context) {
        return SpUtil.getBoolean("SP_AD_APP_ON", true);
    }

    public static boolean isFullScreenPage(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * A page of the ad SDK itself.
     */
    public static boolean isAdPage(Activity activity) {
        return activity.getClass().getName().startsWith("com.bytedance.");
    }

    public static boolean isSplashPage(Activity activity) {
        return activity.getClass().getSimpleName().toLowerCase().contains("splash");
    }
}
