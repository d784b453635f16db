/*
 * The home screen. Once BaseActivity has bound the layout, attachActivity wires three buttons to
 * the picture scan, notification setting and residue clean screens.
 */
package com.dravibex.doublekill.ui.activity;

import android.content.Intent;

import com.dravibex.doublekill.R;
import com.dravibex.doublekill.base.BaseActivity;

/**
 * The home screen: one button per feature.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void attachActivity() {
        // Picture cleaning starts through PictureScanningActivity.start; the other two use plain
        // intents.
        findViewById(R.id.btn_picture_clean).setOnClickListener(v -> PictureScanningActivity.start(this));
        findViewById(R.id.btn_notification_setting).setOnClickListener(
                v -> startActivity(new Intent(this, NotificationSettingActivity.class)));
        findViewById(R.id.btn_residue_clean).setOnClickListener(
                v -> startActivity(new Intent(this, ResidueCleanActivity.class)));
    }
}
