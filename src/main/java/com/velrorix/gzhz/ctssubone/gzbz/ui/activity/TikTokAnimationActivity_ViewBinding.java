/*
 * Binds the Lottie view with id animation_view into cleanAnimation and clears it on unbind; the
 * lookup throws if the view is missing or is not a LottieAnimationView.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class TikTokAnimationActivity_ViewBinding implements Unbinder {
    private TikTokAnimationActivity target;

    public TikTokAnimationActivity_ViewBinding(TikTokAnimationActivity target, View view) {
        this.target = target;

        target.cleanAnimation = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        TikTokAnimationActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cleanAnimation = null;
    }
}
