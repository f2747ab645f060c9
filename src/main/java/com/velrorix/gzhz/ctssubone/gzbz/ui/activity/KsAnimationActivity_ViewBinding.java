/*
 * Connects KsAnimationActivity's cleanAnimation to the animation_view view, failing if it is
 * missing or has another type. unbind nulls the field, and a second call throws
 * IllegalStateException.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class KsAnimationActivity_ViewBinding implements Unbinder {
  private KsAnimationActivity target;

  public KsAnimationActivity_ViewBinding(KsAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    KsAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
