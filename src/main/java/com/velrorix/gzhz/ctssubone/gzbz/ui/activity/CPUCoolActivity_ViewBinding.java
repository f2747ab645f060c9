package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import k.b.c;

/**
 * Assigns the two animation views and the temperature text from the layout. No click handlers are
 * bound here.
 */
public class CPUCoolActivity_ViewBinding implements Unbinder {
    public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
        target.windmillAnimView = c.c(source, R.id.windmill_animation_view, "field 'windmillAnimView'", LottieAnimationView.class);
        target.thermometerAnimView = c.c(source, R.id.thermometer_animation_view, "field 'thermometerAnimView'", LottieAnimationView.class);
        target.textTemperature = c.c(source, R.id.text_temperature, "field 'textTemperature'", TextView.class);
    }


}
