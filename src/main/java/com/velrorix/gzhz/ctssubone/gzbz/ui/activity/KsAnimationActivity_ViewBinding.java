package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class KsAnimationActivity_ViewBinding implements Unbinder {
  public KsAnimationActivity_ViewBinding(KsAnimationActivity target, View source) {
    // Throws if animation_view is missing or is not a LottieAnimationView.
    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
  }
}
