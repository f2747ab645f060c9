package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import k.b.c;

/**
 * Binds VibrateActivity's toolbar back view, percent text and clean_loading animation. toolbarBack
 * is bound with no class argument, unlike the other two fields.
 */
public final class VibrateActivity_ViewBinding implements Unbinder {

    public VibrateActivity_ViewBinding(VibrateActivity vibrateActivity, View view) {
        vibrateActivity.toolbarBack = c.b(view, R.id.toolbar_back, "field 'toolbarBack'");
        vibrateActivity.percent = c.c(view, R.id.percent, "field 'percent'", TextView.class);
        vibrateActivity.cleanLoading = c.c(view, R.id.clean_loading, "field 'cleanLoading'", LottieAnimationView.class);
    }
}
