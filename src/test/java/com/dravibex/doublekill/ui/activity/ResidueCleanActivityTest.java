/*
 * Creates one installed package with a folder under Android/data and, for a package that is not
 * installed, an obb folder holding a 1500-byte file. The test expects the screen to list only that
 * residue, to delete it with the action button, and to delete nothing once the selection is
 * cleared.
 */
package com.dravibex.doublekill.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResidueCleanActivityTest {
    /**
     * Scan work on io waits here until open() triggers it.
     */
    private final TestScheduler io = new TestScheduler();
    private File installed;
    private File residue;

    @Before
    public void setUp() throws IOException {
        // Must be set before the screen is built, since its scan is scheduled during setup.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.kept";
        // Registering this package is what makes its Android/data folder count as belonging to an
        // installed app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        File root = Environment.getExternalStorageDirectory();
        installed = new File(root, "Android/data/com.example.kept");
        residue = new File(root, "Android/obb/com.example.gone");
        new File(residue, "files").mkdirs();
        installed.mkdirs();
        // These 1500 bytes are the only residue, so they make up the total in the expected
        // summary.
        Files.write(new File(residue, "files/main.obb").toPath(), new byte[1500]);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Runs the scan, delivers its result and checks the single residue and its summary before each
     * test acts on the screen.
     */
    private ResidueCleanActivity open() {
        ResidueCleanActivity activity = Robolectric.buildActivity(ResidueCleanActivity.class).setup().get();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        String size = Formatter.formatShortFileSize(activity, 1500).toUpperCase();
        assertEquals("发现1个残留，共" + size, activity.txtScanner.getText().toString());
        return activity;
    }

    @Test
    public void deletesOnlyFoldersOfUninstalledApps() {
        ResidueCleanActivity activity = open();
        // The button is pressed without touching the selection, and the residue is expected to be
        // deleted, so the item starts out selected.
        activity.btnAction.performClick();
        assertFalse(residue.exists());
        assertTrue(installed.exists());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        // With the list empty, the summary is expected to change to its no-residue text.
        assertEquals("没有发现残留", activity.txtScanner.getText().toString());
    }

    @Test
    public void clearedSelectionDeletesNothing() {
        ResidueCleanActivity activity = open();
        // Because the item starts out selected, a single click on select-all is expected to clear
        // the selection.
        activity.selectAll.performClick();
        activity.btnAction.performClick();
        assertTrue(residue.exists());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }
}
