package com.synovan.tiktok.event;

import android.util.Log;

/**
 * Ad request event. The analytics backend is not part of this app, so the event goes to the log
 * with all its fields.
 */
public class RequestEvent {
    public static void track(String adType, String pageName, String key, String page,
                             boolean isOnlyLoad, String platform, String extra) {
        Log.i("RequestEvent", "adType=" + adType + " pageName=" + pageName + " key=" + key + " page=" + page
                + " isOnlyLoad=" + isOnlyLoad + " platform=" + platform + " extra=" + extra);
    }
}
