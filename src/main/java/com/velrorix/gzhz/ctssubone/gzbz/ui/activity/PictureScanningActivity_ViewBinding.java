package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import k.b.c;

public class PictureScanningActivity_ViewBinding implements Unbinder {

    /**
     * Writes both views straight onto the activity's public fields, so those fields cannot be made
     * private.
     */
    public PictureScanningActivity_ViewBinding(PictureScanningActivity pictureScanningActivity, View view2) {
        pictureScanningActivity.imageScanningAnimationView = c.c(view2, R.id.image_scanning_animation_view, "field 'imageScanningAnimationView'", LottieAnimationView.class);
        pictureScanningActivity.textScannedSize = c.c(view2, R.id.text_scanned_size, "field 'textScannedSize'", TextView.class);
    }

}
