/*
 * Base for the app's screens. onCreate sets the subclass's layout and binds its views with
 * ButterKnife, and only then calls attachActivity, so subclasses can use their bound fields there.
 * The loading indicator is created on first use. The persuade dialog field is filled by subclasses
 * and cleared by dismissPersuadeDialog.
 */
package com.dravibex.doublekill.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with a layout bound by ButterKnife, an action bar whose up arrow calls onToolbarClick,
 * a loading indicator over the content and a persuade dialog that subclasses may show.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by subclasses; dismissPersuadeDialog only closes a dialog stored here.
     */
    protected DialogFragment persuadeDialog;
    private Unbinder unbinder;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        attachActivity();
    }

    protected abstract int getLayoutId();

    protected abstract void attachActivity();

    protected void showToolbarIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onToolbarClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onToolbarClick() {
        onBackPressed();
    }

    protected void showLoading() {
        // Created on the first call and added over the existing content; later calls only make it
        // visible again.
        if (loading == null) {
            loading = new ProgressBar(this);
            addContentView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Visible after every call, whether or not it was just created.
        loading.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Empty here, so calling it on a subclass that does not override it shows nothing.
     */
    protected void showPersuadeDialog() {
    }

    protected void dismissPersuadeDialog() {
        // isAdded skips a dialog that was never shown or is already gone. Allowing state loss lets
        // this run after onSaveInstanceState too. The field is cleared either way.
        if (persuadeDialog != null && persuadeDialog.isAdded()) {
            persuadeDialog.dismissAllowingStateLoss();
        }
        persuadeDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings before the framework destroys the activity.
        unbinder.unbind();
        super.onDestroy();
    }
}
