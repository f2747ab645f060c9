/*
 * Looks up the required Lottie view by id and assigns it to the target's cleanAnimation field,
 * failing with the quoted description if the layout lacks it. unbind clears nothing.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class FinishAnimationActivity_ViewBinding implements Unbinder {

    public FinishAnimationActivity_ViewBinding(FinishAnimationActivity target, View source) {
        target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }

}
