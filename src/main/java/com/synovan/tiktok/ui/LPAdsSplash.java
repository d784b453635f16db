package com.synovan.tiktok.ui;

public class LPAdsSplash {
    /**
     * While true, LPAdsLife does not restart the launcher on return to the foreground.
     */
    public static boolean TURN_OFF = false;
}
