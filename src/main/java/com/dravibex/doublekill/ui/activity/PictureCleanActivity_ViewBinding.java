/*
 * Binds the tab layout and view pager of a PictureCleanActivity by id and nulls them on unbind, so
 * the activity's fields hold views only between the two.
 */
package com.dravibex.doublekill.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dravibex.doublekill.R;

public class PictureCleanActivity_ViewBinding implements Unbinder {
  private PictureCleanActivity target;

  public PictureCleanActivity_ViewBinding(PictureCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field for that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureCleanActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
