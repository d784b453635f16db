/*
 * Shows a list of installed apps for notification settings. attachActivity shows a loading state
 * and reads a pair of app lists from NotificationUtil on a background thread. It posts that pair
 * as a Message with what = 1 to handler. handler then hides the loading state and fills
 * lRecyclerView with a vertical NotificationSettingAdapter list.
 */
package com.dravibex.doublekill.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dravibex.doublekill.R;
import com.dravibex.doublekill.adapter.NotificationSettingAdapter;
import com.dravibex.doublekill.base.BaseActivity;
import com.dravibex.doublekill.model.AppFileModel;
import com.dravibex.doublekill.utils.NotificationUtil;
import com.dravibex.doublekill.views.recycleview.LRecyclerView;
import com.dravibex.doublekill.views.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.util.List;

public class NotificationSettingActivity extends BaseActivity {
    @BindView(R.id.lrv_notification_setting)
    LRecyclerView lRecyclerView;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.notification_setting_title));
        // Loading stays visible until handleMessage receives the result; nothing else in this
        // class hides it.
        showLoading();
        // The install lists are read off the main thread, and only the Message crosses back, so no
        // view is touched in this runnable.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Pair<List<AppFileModel>, List<AppFileModel>> appList = NotificationUtil.getInstallList(NotificationSettingActivity.this);
                Message message = new Message();
                message.what = 1;
                message.obj = appList;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The no-argument constructor runs while the activity is constructed, which Android does on
     * the main thread, so handleMessage runs there too. As a field initializer it is set before
     * attachActivity starts the thread that uses it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and the unchecked cast relies on the sender having put
            // exactly this Pair in obj.
            if(msg.what == 1){
                hideLoading();
                Pair<List<AppFileModel>, List<AppFileModel>> appLists = (Pair<List<AppFileModel>, List<AppFileModel>>)msg.obj;
                LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationSettingActivity.this, LinearLayoutManager.VERTICAL, false);
                lRecyclerView.setLayoutManager(layoutManager);
                lRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(NotificationSettingActivity.this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
                NotificationSettingAdapter notificationSettingAdapter = new NotificationSettingAdapter(NotificationSettingActivity.this, appLists);
                lRecyclerView.setAdapter(notificationSettingAdapter);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifiaction_setting;
    }
}
