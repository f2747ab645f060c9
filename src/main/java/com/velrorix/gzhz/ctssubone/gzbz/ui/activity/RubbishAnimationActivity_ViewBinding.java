/*
 * Puts the single Lottie view into RubbishAnimationActivity.cleanAnimation and nulls it on unbind;
 * a second unbind throws once the target has been released.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class RubbishAnimationActivity_ViewBinding implements Unbinder {
  private RubbishAnimationActivity target;

  public RubbishAnimationActivity_ViewBinding(RubbishAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'",
        LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RubbishAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
