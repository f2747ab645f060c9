/*
 * Generated binding that fills the two view fields of WaterMelonAnimationActivity from the
 * inflated layout. findRequiredViewAsType throws if either id is missing or has the wrong type,
 * and unbind leaves both fields set.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class WaterMelonAnimationActivity_ViewBinding implements Unbinder {
  public WaterMelonAnimationActivity_ViewBinding(WaterMelonAnimationActivity target, View source)
  {
    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
    target.totalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'totalSize'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // Nothing is released here.
  }
}
