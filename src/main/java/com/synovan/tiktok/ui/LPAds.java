package com.synovan.tiktok.ui;

import unnamed.SpUtil;

public class LPAds {
    /**
     * Whether an ad's download asks the user first; on unless stored off.
     */
    public static boolean isNeedTip() {
        return SpUtil.getBoolean("SP_NEED_TIP", true);
    }
}
