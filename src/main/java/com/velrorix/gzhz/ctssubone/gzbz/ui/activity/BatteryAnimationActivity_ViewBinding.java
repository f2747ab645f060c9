package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class BatteryAnimationActivity_ViewBinding implements Unbinder {
  /**
   * Binds only the Lottie view; this activity has no click bindings.
   */
  public BatteryAnimationActivity_ViewBinding(BatteryAnimationActivity target, View source) {
    target.cleanAnimation = k.b.c.c(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }
}
