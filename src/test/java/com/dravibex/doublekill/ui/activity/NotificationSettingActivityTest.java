/*
 * Installs two launcher apps into the shadow package manager, opens the notification settings
 * screen and reads the text of each row. The test expects two headers, each followed by its apps
 * sorted by label. Toggling an app's switch moves it to the other group. Each check opens a new
 * activity, so the test also shows that the choice is kept between instances.
 */
package com.dravibex.doublekill.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.doublekill.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {
    private NotificationSettingActivity activity;

    /**
     * A MAIN/LAUNCHER filter on a component under the package makes it appear as a launchable app.
     * The label is set directly, so rows show "Alpha" or "Beta".
     */
    private static void install(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        pm.getInternalMutablePackageInfo(packageName).applicationInfo.nonLocalizedLabel = label;
    }

    /**
     * Opens the screen, waits for its background read and returns the rows' texts.
     */
    private List<String> open() throws InterruptedException {
        activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The list is filled after a background read, so this polls up to 250 times at 20 ms each,
        // about 5 seconds of real time. Each pass runs the main-thread tasks queued by then and
        // stops once an adapter is set.
        for (int i = 0; i < 250 && activity.lRecyclerView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.lRecyclerView;
        // A RecyclerView has no child views until it is measured and laid out; a 4000-pixel height
        // is taken to be enough for every row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows are TextViews themselves, and app rows hold their label in
            // R.id.app_name.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.app_name))).getText().toString());
        }
        return rows;
    }

    @Test
    public void switchMovesAppToTheOtherGroupAndIsKept() throws InterruptedException {
        // Beta is installed before Alpha, so the expected order shows that rows are sorted by
        // label, not by install order.
        install("com.example.beta", "Beta");
        install("com.example.alpha", "Alpha");
        assertEquals(Arrays.asList("已清理通知的应用", "其他应用", "Alpha", "Beta"), open());

        // In the first layout, child 3 is Beta's row; switching it is expected to move Beta under
        // the first header.
        activity.lRecyclerView.getChildAt(3).findViewById(R.id.app_switch).performClick();
        assertEquals(Arrays.asList("已清理通知的应用", "Beta", "其他应用", "Alpha"), open());

        // After the move, Beta is child 1, and switching it again restores the first layout.
        activity.lRecyclerView.getChildAt(1).findViewById(R.id.app_switch).performClick();
        assertEquals(Arrays.asList("已清理通知的应用", "其他应用", "Alpha", "Beta"), open());
    }
}
