/*
 * Shows found picture files in two tabs, cached pictures and phone screenshots, each labelled with
 * its total size, over a ViewPager of PicturePagerAdapter pages. attachActivity copies the file
 * lists from PictureManager, builds the tabs and links tabs and pages both ways. It then shows an
 * interstitial ad. Between attachActivity and onDestroy the activity is registered on the default
 * EventBus, and onFileDeleted relabels a tab's size when pages report deletions.
 */
package com.dravibex.doublekill.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dravibex.doublekill.R;
import com.dravibex.doublekill.adapter.PicturePagerAdapter;
import com.dravibex.doublekill.base.BaseActivity;
import com.dravibex.doublekill.bi.track.page.PageClickType;
import com.dravibex.doublekill.bi.track.page.PageTrackUtils;
import com.dravibex.doublekill.manager.PictureManager;
import com.dravibex.doublekill.utils.ImHelper;
import com.dravibex.doublekill.utils.bus.EventBusMessage;
import com.synovan.tiktok.ui.LPAdsInterstitialFull;
import com.synovan.tiktok.ui.LPAdsInterstitialFullListener;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureCleanActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Copies of PictureManager's lists taken once in attachActivity; tab sizes are always computed
     * from these, and deletions never remove entries from them.
     */
    private List<File> cache;
    private List<File> screen;
    PagerAdapter pagerAdapter;

    @Override
    protected void attachActivity() {
        // Paired with unregister in onDestroy, so a destroyed activity stops receiving deletion
        // events.
        EventBus.getDefault().register(this);
        showToolbarIcon();
        setToolbarTitle(getString(R.string.image_clean_title));
        PictureManager.getInstance().getThumbnailPics();
        LinkedList<File> dataPics = PictureManager.getInstance().getDataPics();
        LinkedList<File> dcimScreens = PictureManager.getInstance().getDcimScreens();
        LinkedList<File> picturesScreens = PictureManager.getInstance().getPicturesScreens();
        cache = new ArrayList<>();
        // addAll copies the elements, so later changes to PictureManager's lists do not change
        // these.
        cache.addAll(dataPics);
        screen = new ArrayList<>();
        screen.addAll(dcimScreens);
        screen.addAll(picturesScreens);
        // Builds two custom tab views; i picks the title and the size label under it.
        for (int i = 0; i < 2; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            TextView tabTitle = tabView.findViewById(R.id.tab_title);
            TextView tabSize = tabView.findViewById(R.id.tab_size);
            switch (i) {
                case 0://缓存图片
                    tabTitle.setText("缓存图片");
                    // The summed file length from ImHelper is formatted short and upper-cased, so
                    // a unit such as kB shows as KB.
                    tabSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(cache)).toUpperCase());
                    break;
                case 1://手机截图
                    tabTitle.setText("手机截图");
                    tabSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(screen)).toUpperCase());
                    break;
                case 2://相似照片
                    tabTitle.setText("相似照片");
                    break;
                case 3://模糊照片
                    tabTitle.setText("模糊照片");
                    break;
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
        // The page count follows the tab count, so tabs and pages stay one-to-one.
        pagerAdapter = new PicturePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), "图片");
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page but the current one alive: with 2 pages the limit is 1, and the
        // expression never yields less than 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        // Swiping updates the selected tab, and the listener below moves the pager when a tab is
        // tapped, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        showInterstitialVideo();
    }

    /**
     * EventBus MAIN mode delivers this on the main thread, so it may change the tab views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleted(EventBusMessage event) {
        // For this type the message is a Pair of tab position and bytes selected for deletion. The
        // label is the full list size minus those bytes: for example, 10 MB of cache minus 4 MB
        // selected shows about 6 MB.
        if (event.getType() == 4009) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "图片专清删除按钮");
            Pair<Integer, Long> message = (Pair<Integer, Long>) event.getMessage();
            int fragmentPos = message.first;
            long totalSelectedFileLength = message.second;
            // These checks tolerate a missing tab layout, a position with no tab, or a custom view
            // without a size label.
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(fragmentPos);
                if (tab != null) {
                    TextView tabSize = tab.getCustomView().findViewById(R.id.tab_size);
                    if (tabSize != null) {
                        switch (fragmentPos) {
                            case 0://缓存文件
                                tabSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(cache) - totalSelectedFileLength).toUpperCase());
                                break;
                            case 1://截图
                                tabSize.setText(Formatter.formatShortFileSize(this, ImHelper.getFileListSize(screen) - totalSelectedFileLength).toUpperCase());
                                break;
                            default:
                                // Only the two tab positions built in attachActivity are accepted;
                                // any other position throws.
                                throw new IllegalArgumentException(MessageFormat.format("fragmentPos: {0} not support", fragmentPos));
                        }
                    }
                }
            }
        }
        // Checked separately from the type above. Here only the position is read, and that tab's
        // label is set to a zero size whatever the lists hold.
        if (event.getType() == 4010) {
            Pair<Integer, Void> message = (Pair<Integer, Void>) event.getMessage();
            int fragmentPos = message.first;
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(fragmentPos);
                if (tab != null) {
                    TextView tabSize = tab.getCustomView().findViewById(R.id.tab_size);
                    tabSize.setText(Formatter.formatShortFileSize(this, 0).toUpperCase());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PictureCleanActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_clean;
    }

    private void showInterstitialVideo() {
        LPAdsInterstitialFull.show(PictureCleanActivity.this, "YOUR_AD_PLACEMENT_ID", new LPAdsInterstitialFullListener() {
            @Override
            public void onInterstitialAdShowFailed(String msg) {

            }

            @Override
            public void onInterstitialAdClosed() {

            }
        }, "");
    }
}
