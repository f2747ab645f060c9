/*
 * Fills CPUCoolActivity's two animation views and its temperature text from the inflated layout,
 * and clears them again on unbind.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class CPUCoolActivity_ViewBinding implements Unbinder {
    private CPUCoolActivity target;

    public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type throws when the binding is
        // created, with the field name in the message.
        target.windmillAnimView = Utils.findRequiredViewAsType(source, R.id.windmill_animation_view, "field 'windmillAnimView'", LottieAnimationView.class);
        target.thermometerAnimView = Utils.findRequiredViewAsType(source, R.id.thermometer_animation_view, "field 'thermometerAnimView'", LottieAnimationView.class);
        target.textTemperature = Utils.findRequiredViewAsType(source, R.id.text_temperature, "field 'textTemperature'", TextView.class);
    }

    @Override
    public void unbind() {
        CPUCoolActivity target = this.target;
        // A second unbind finds target null and throws. target is cleared before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.windmillAnimView = null;
        target.thermometerAnimView = null;
        target.textTemperature = null;
    }
}
