/*
 * Sets up app-wide helpers once per process, before any activity starts: PictureManager gets the
 * application context it formats sizes with, then SpUtil, GMMediationAdSdk and LPAdsLife are
 * initialized in that order.
 */
package com.dravibex.doublekill;

import android.app.Application;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.dravibex.doublekill.manager.PictureManager;
import com.synovan.tiktok.ui.LPAdsLife;

import unnamed.SpUtil;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PictureManager.getInstance().init(this);
        SpUtil.init(this);
        GMMediationAdSdk.initialize(this);
        LPAdsLife.getInstance(this);
    }
}
