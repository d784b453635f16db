package com.dravibex.doublekill.bi.track.page;

import android.content.Context;
import android.util.Log;

/**
 * Page analytics. The backend is not part of this app, so each event goes to the log with its
 * fields.
 */
public class PageTrackUtils {
    public static void trackElement(Context context, String event, String element) {
        Log.i("PageTrack", "event=" + event + " page=" + context.getClass().getSimpleName() + " element=" + element);
    }
}
