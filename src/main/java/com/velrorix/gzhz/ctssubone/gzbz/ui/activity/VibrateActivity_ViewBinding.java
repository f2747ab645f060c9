/*
 * Binds VibrateActivity's toolbar back view, percent text and Lottie loading view from the root
 * view, and nulls them on unbind. No click listener is attached here, so toolbarBack only fills
 * its field.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public final class VibrateActivity_ViewBinding implements Unbinder {

    private VibrateActivity target;

    public VibrateActivity_ViewBinding(VibrateActivity vibrateActivity, View view) {
        this.target = vibrateActivity;

        // toolbarBack is taken as a plain View with no type check, while the other two lookups
        // throw if the view has the wrong type.
        vibrateActivity.toolbarBack = Utils.findRequiredView(view, R.id.toolbar_back, "field 'toolbarBack'");
        vibrateActivity.percent = Utils.findRequiredViewAsType(view, R.id.percent, "field 'percent'", TextView.class);
        vibrateActivity.cleanLoading = Utils.findRequiredViewAsType(view, R.id.clean_loading, "field 'cleanLoading'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        VibrateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.percent = null;
        target.cleanLoading = null;
    }
}
