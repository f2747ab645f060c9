/*
 * Connects BatteryAnimationActivity's cleanAnimation field to the lav_animation view and throws if
 * that view is missing or not a LottieAnimationView. unbind nulls the field and throws
 * IllegalStateException if called a second time.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class BatteryAnimationActivity_ViewBinding implements Unbinder {
  private BatteryAnimationActivity target;

  public BatteryAnimationActivity_ViewBinding(BatteryAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BatteryAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
