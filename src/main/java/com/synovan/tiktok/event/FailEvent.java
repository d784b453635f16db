package com.synovan.tiktok.event;

import android.util.Log;

/**
 * Ad failure event. The analytics backend is not part of this app, so the event goes to the log
 * with all its fields.
 */
public class FailEvent {
    public static void track(String adType, String pageName, String key, String page,
                             String platform, String reason, String code) {
        Log.i("FailEvent", "adType=" + adType + " pageName=" + pageName + " key=" + key + " page=" + page
                + " platform=" + platform + " reason=" + reason + " code=" + code);
    }
}
