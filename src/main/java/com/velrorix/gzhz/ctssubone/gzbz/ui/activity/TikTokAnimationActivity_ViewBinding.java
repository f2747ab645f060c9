package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import k.b.c;

/**
 * Binds only animation_view to cleanAnimation, which both the timer's onFinish and onDestroy use.
 */
public class TikTokAnimationActivity_ViewBinding implements Unbinder {
    public TikTokAnimationActivity_ViewBinding(TikTokAnimationActivity target, View view) {
        target.cleanAnimation = c.c(view, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
    }
}
