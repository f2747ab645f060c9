/*
 * Binds lav_animation into cleanAnimation, failing when the view is absent or of another type;
 * unbind nulls the field and throws IllegalStateException if called a second time.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class NotificationAnimationActivity_ViewBinding implements Unbinder {
  private NotificationAnimationActivity target;

  public NotificationAnimationActivity_ViewBinding(NotificationAnimationActivity target,
      View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    NotificationAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
