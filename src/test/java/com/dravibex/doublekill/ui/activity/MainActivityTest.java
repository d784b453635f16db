/*
 * Starts the home screen from the app's own launch intent and checks that each of its three
 * feature buttons starts the matching screen.
 */
package com.dravibex.doublekill.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravibex.doublekill.App;
import com.dravibex.doublekill.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensEachFeature() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // Without these grants the picture-clean button starts a permission request instead of the
        // scanning screen, as deniedPermissionOpensNothing shows.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The two arrays are parallel: the button at index i must start the screen at index i.
        int[] buttons = {R.id.btn_picture_clean, R.id.btn_notification_setting, R.id.btn_residue_clean};
        Class<?>[] screens = {PictureScanningActivity.class, NotificationSettingActivity.class, ResidueCleanActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by this click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
