/*
 * Binds the scanning screen's Lottie animation and size text from a root view into the activity's
 * public fields, and unbind clears them again.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class PictureScanningActivity_ViewBinding implements Unbinder {

    private PictureScanningActivity target;

    /**
     * Each lookup is required, so a missing id or a view of another type fails here at
     * construction.
     */
    public PictureScanningActivity_ViewBinding(PictureScanningActivity pictureScanningActivity, View source) {
        this.target = pictureScanningActivity;

        pictureScanningActivity.imageScanningAnimationView = Utils.findRequiredViewAsType(source, R.id.image_scanning_animation_view, "field 'imageScanningAnimationView'", LottieAnimationView.class);
        pictureScanningActivity.textScannedSize = Utils.findRequiredViewAsType(source, R.id.text_scanned_size, "field 'textScannedSize'", TextView.class);
    }

    @Override
    public void unbind() {
        PictureScanningActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageScanningAnimationView = null;
        target.textScannedSize = null;
    }
}
