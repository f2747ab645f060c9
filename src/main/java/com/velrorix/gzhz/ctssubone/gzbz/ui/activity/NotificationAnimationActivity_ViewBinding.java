package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import k.b.Utils;

public class NotificationAnimationActivity_ViewBinding implements Unbinder {
  public NotificationAnimationActivity_ViewBinding(NotificationAnimationActivity target,
      View source) {
    target.cleanAnimation = Utils.c(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }
}
