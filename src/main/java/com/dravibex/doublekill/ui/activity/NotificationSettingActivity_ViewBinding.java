/*
 * Binds lRecyclerView of a NotificationSettingActivity by id and nulls it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.dravibex.doublekill.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.doublekill.R;
import com.dravibex.doublekill.views.recycleview.LRecyclerView;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not an LRecyclerView, naming the field in the
    // error.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_notification_setting, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
  }
}
