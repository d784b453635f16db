/*
 * Binds six views of a ResidueCleanActivity by id and nulls them again on unbind: the list, the
 * select-all box, the action button and its text views. Construction either binds every view or
 * throws at the first failing lookup. The class only fulfils Unbinder and cannot be subclassed.
 */
package com.dravibex.doublekill.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.doublekill.R;

public final class ResidueCleanActivity_ViewBinding implements Unbinder {
  private ResidueCleanActivity target;

  /**
   * The one-argument form searches the whole window through its decor view.
   */
  public ResidueCleanActivity_ViewBinding(ResidueCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResidueCleanActivity_ViewBinding(ResidueCleanActivity target, View source) {
    this.target = target;

    // Each call throws on a missing id or a mismatched type, so a failure stops binding at that
    // field and leaves the fields before it already set.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, "field 'parentTitle'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.txtScanner = Utils.findRequiredViewAsType(source, R.id.txt_scanner, "field 'txtScanner'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ResidueCleanActivity target = this.target;
    // Target is cleared before the views are nulled, which makes unbind single-use: a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so it no longer reaches
    // them after unbind.
    target.back = null;
    target.parentTitle = null;
    target.recyclerView = null;
    target.selectAll = null;
    target.btnAction = null;
    target.txtScanner = null;
  }
}
