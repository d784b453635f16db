/*
 * Binds the scanning animation view and the scanned-size text of a PictureScanningActivity from
 * its view tree, and nulls both on unbind. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.dravibex.doublekill.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravibex.doublekill.R;

public class PictureScanningActivity_ViewBinding implements Unbinder {
  private PictureScanningActivity target;

  public PictureScanningActivity_ViewBinding(PictureScanningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureScanningActivity_ViewBinding(PictureScanningActivity target, View source) {
    this.target = target;

    // Both lookups throw if a view is missing or of another type, so after binding the activity
    // never finds these fields null.
    target.imageScanningAnimationView = Utils.findRequiredViewAsType(source, R.id.image_scanning_animation_view, "field 'imageScanningAnimationView'", LottieAnimationView.class);
    target.textScannedSize = Utils.findRequiredViewAsType(source, R.id.text_scanned_size, "field 'textScannedSize'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureScanningActivity target = this.target;
    // Unbind works once; target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageScanningAnimationView = null;
    target.textScannedSize = null;
  }
}
