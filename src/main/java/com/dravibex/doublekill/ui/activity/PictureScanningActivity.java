/*
 * Runs a picture scan through PictureManager and shows its progress as a size text over a looping
 * animation. When the scan completes it moves on to PictureCleanActivity. The scan's emissions are
 * observed on the main thread, and each SpannableStringBuilder replaces the size text. While
 * isScanning is set, back and toolbar clicks open a dialog instead of leaving. onDestroy disposes
 * the subscription and releases PictureManager.
 */
package com.dravibex.doublekill.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.dravibex.doublekill.R;
import com.dravibex.doublekill.base.BaseActivity;
import com.dravibex.doublekill.factory.DialogFactory;
import com.dravibex.doublekill.manager.PictureManager;
import com.synovan.tiktok.ui.LPAdsSplash;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

public class PictureScanningActivity extends BaseActivity {
    private final static String TAG = PictureCleanActivity.class.getSimpleName();
    @BindView(R.id.image_scanning_animation_view)
    LottieAnimationView imageScanningAnimationView;
    @BindView(R.id.text_scanned_size)
    TextView textScannedSize;
    /**
     * Held so onDestroy can dispose the scan and onNext can ignore emissions after disposal.
     */
    private Disposable disposable;
    boolean isScanning = false;
    /**
     * Cleared when the user leaves through the dialog, so no further progress is written to the
     * text view.
     */
    boolean needUpdateScannedSize = true;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.image_clean_title));
        initView();
        executeScan();
        // Sets a process-wide RxJava error handler that only logs. Errors that RxJava cannot
        // deliver to a subscriber go here instead of the default handler, which would crash the
        // app.
        RxJavaPlugins.setErrorHandler(e -> Log.d(TAG, "RxJavaPlugins: " + e.getMessage()));
    }

    private void executeScan() {
        // Set before subscribing, so back and toolbar clicks are intercepted for the whole scan.
        isScanning = true;
        // Emissions are moved to the main thread so onNext, onError and onComplete may touch
        // views.
        disposable = PictureManager.getInstance().executeScan()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext, this::onError, this::onComplete);
    }

    @Override
    protected void onToolbarClick() {
        // While scanning, leaving needs confirmation in the dialog; otherwise the base toolbar
        // behavior runs.
        if (isScanning) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (isScanning) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the scan callbacks before PictureManager is released and the views are
        // torn down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        PictureManager.getInstance().release();
        if (imageScanningAnimationView != null) {
            imageScanningAnimationView.cancelAnimation();
            imageScanningAnimationView.clearAnimation();
        }
        dismissPersuadeDialog();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_picture;
    }

    @Override
    protected void showPersuadeDialog() {
        persuadeDialog = DialogFactory.createPersuadeDialog(PictureScanningActivity.this
                , R.string.persuade_dialog_title
                , R.string.persuade_dialog_text
                , R.string.persuade_dialog_positive
                , R.string.persuade_dialog_negative
                , option -> {
                    // POSITIVE does nothing here, so the scan continues; NEGATIVE stops text
                    // updates before finishing.
                    switch (option) {
                        case POSITIVE:
                            break;
                        case NEGATIVE:
                            needUpdateScannedSize = false;
                            finish();
                            break;
                    }
                });
        persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void initView() {
        // The initial text shows 0B; indices 4 to 6 cover exactly the characters 0 and B, which
        // are drawn at 72 pixels.
        SpannableString spannableString = new SpannableString("已扫描出0B图片");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(72);
        spannableString.setSpan(sizeSpan, 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    //设置指定位置textView字体大小
        textScannedSize.setText(spannableString);
        // A repeat count of Integer.MAX_VALUE keeps the animation looping for any realistic scan
        // time.
        imageScanningAnimationView.setRepeatCount(Integer.MAX_VALUE);
    }


    /**
     * 入口函数
     *
     * @param context the context
     */
    public static void start(Context context) {
        // Only a FragmentActivity can host the permission request; with any other context nothing
        // happens.
        if (context instanceof FragmentActivity) {
            StormPermission.with((FragmentActivity) context)
                    // 设置弹窗方式
                    .rationaleOption(PermissionRationaleOption.NONE)
                    // 设置业务定制动态权限
                    .permission("STORAGE")
                    .withPersuadePage(false) // 关闭该页面的引导逻辑方法
                    .onGranted((List<String> grantedPermissions) -> {
                        // TURN_OFF is set to false whether the permission is granted or denied;
                        // only a grant opens the screen.
                        LPAdsSplash.TURN_OFF = false;
                        context.startActivity(new Intent(context, PictureScanningActivity.class));
                    })
                    .onDenied((List<String> deniedPermissions) -> {
                        LPAdsSplash.TURN_OFF = false;
                    })
                    .request();
        }
    }

    private void onNext(SpannableStringBuilder stringBuilder) {
        // Skips the update once the subscription is disposed or the user has chosen to leave.
        if (!disposable.isDisposed() && needUpdateScannedSize) {
            textScannedSize.setText(stringBuilder);
        }
    }

    private void onError(Throwable throwable) {
        Log.d(TAG, "onScanError: " + throwable.getMessage());
        isScanning = false;
        imageScanningAnimationView.cancelAnimation();
    }

    /**
     * Finishing first and then starting PictureCleanActivity replaces this screen with the results
     * screen.
     */
    private void onComplete() {
        finish();
        PictureCleanActivity.start(this);
    }
}
