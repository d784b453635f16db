/*
 * Replaces RxJava's io scheduler with a TestScheduler so that the picture scan runs only when the
 * test triggers it. It writes files to external storage and walks from home to scanning to the
 * cleaning screen, checking the scanned total, the size on each tab and deletion of checked
 * pictures. Two further tests cover a denied permission and the confirm dialog shown on back
 * during a scan.
 */
package com.dravibex.doublekill.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dravibex.doublekill.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureCleanActivityTest {
    /**
     * Work scheduled on io waits here until triggerActions, so a scan stays in progress until the
     * test runs it.
     */
    private final TestScheduler io = new TestScheduler();
    private MainActivity home;

    @Before
    public void setUp() {
        // RxJavaPlugins consults this handler on each call to Schedulers.io(), so it must be set
        // before any screen schedules work.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The handler is static, so it is reset to keep it from reaching other tests.
        RxJavaPlugins.reset();
    }

    /**
     * Only the size counts: the file holds zero bytes, and missing parent folders are created
     * first.
     */
    private static File picture(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), new byte[bytes]).toFile();
    }

    private String size(long bytes) {
        // Upper-cases the same short format the screens are expected to show, so an expected label
        // is built from a byte count.
        return Formatter.formatShortFileSize(home, bytes).toUpperCase();
    }

    /**
     * Takes and removes the next started intent, checks its target, builds that screen from the
     * same intent and runs pending main-thread work so its first updates are applied.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The size label lives in each tab's custom view, not in the tab's own text.
     */
    private static String tabSize(PictureCleanActivity clean, int tab) {
        return ((TextView) clean.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.tab_size)).getText().toString();
    }

    private PictureScanningActivity openScan() {
        // With storage permissions granted, the click is expected to open the scanning screen
        // directly.
        shadowOf(home.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.btn_picture_clean).performClick();
        return next(home, PictureScanningActivity.class);
    }

    @Test
    public void scanListsPicturesByTabAndDeletesChecked() throws IOException {
        // The four files give the expected sums: 3000 (the .JPG) + 2000 + 1000 = 6000. The
        // 500-byte .txt is not counted, and the upper-case extension still counts. Tab 0 holds the
        // cache picture at 3000, and tab 1 holds both screenshots, 2000 + 1000 = 3000.
        File cached = picture("Android/data/com.example.app/cache/img/a.JPG", 3000);
        picture("Android/data/com.example.app/cache/a.txt", 500);
        File dcim = picture("DCIM/Screenshots/s.png", 2000);
        File pictures = picture("Pictures/Screenshots/t.webp", 1000);

        PictureScanningActivity scanning = openScan();
        // triggerActions runs the scan on the test scheduler, and idling the main looper then
        // delivers its result to the screen.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已扫描出" + size(6000) + "图片", scanning.textScannedSize.getText().toString());
        // The scanning screen is expected to finish once it has started the cleaning screen.
        assertTrue(scanning.isFinishing());

        PictureCleanActivity clean = next(scanning, PictureCleanActivity.class);
        assertEquals(size(3000), tabSize(clean, 0));
        assertEquals(size(3000), tabSize(clean, 1));

        View screens = page(clean, 1);
        ListView list = screens.findViewById(R.id.picture_list);
        assertEquals(2, list.getCount());
        // Pressing delete with nothing checked is expected to remove no file.
        screens.findViewById(R.id.btn_delete).performClick();
        assertTrue(dcim.exists() && pictures.exists());

        // Item 0 is the DCIM screenshot, so deleting it leaves the 1000-byte picture and a tab
        // size of 1000.
        list.setItemChecked(0, true);
        screens.findViewById(R.id.btn_delete).performClick();
        assertFalse(dcim.exists());
        assertTrue(pictures.exists());
        assertEquals(1, list.getCount());
        assertEquals(size(1000), tabSize(clean, 1));

        View cache = page(clean, 0);
        ((ListView) cache.findViewById(R.id.picture_list)).setItemChecked(0, true);
        cache.findViewById(R.id.btn_delete).performClick();
        assertFalse(cached.exists());
        // Removing the only cache picture brings tab 0 to the formatted size of zero bytes.
        assertEquals(size(0), tabSize(clean, 0));
    }

    /**
     * Finds a page by its "position" argument, so the result does not depend on the order in which
     * the fragment manager lists fragments.
     */
    private static View page(PictureCleanActivity clean, int position) {
        for (Fragment fragment : clean.getSupportFragmentManager().getFragments()) {
            if (fragment.requireArguments().getInt("position") == position) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void deniedPermissionOpensNothing() {
        home.findViewById(R.id.btn_picture_clean).performClick();
        // Without granted permissions the click starts the system permission request; reading it
        // here also removes it from the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        int requestCode = shadowOf(home).getLastRequestedPermission().requestCode;
        // Feeds a denial of both permissions back to the home screen.
        home.onRequestPermissionsResult(requestCode, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Null means nothing was started after the request was denied.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backWhileScanningAsksBeforeLeaving() {
        PictureScanningActivity scanning = openScan();
        // The io scheduler is never triggered, so the scan is still in progress when back is
        // pressed.
        scanning.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is looked up by the tag the screen is expected to use.
        DialogFragment dialog = (DialogFragment) scanning.getSupportFragmentManager().findFragmentByTag("PictureScanningActivity");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanning.isFinishing());

        scanning.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) scanning.getSupportFragmentManager().findFragmentByTag("PictureScanningActivity");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanning.isFinishing());
    }
}
