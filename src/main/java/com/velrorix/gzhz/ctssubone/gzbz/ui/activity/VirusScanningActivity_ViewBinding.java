/*
 * Binds the three required views of the scan screen, the animation container, the progress bar and
 * the percentage text, onto the activity's fields. ButterKnife throws when a view is missing or
 * has another type, so the layout must keep these ids. unbind is empty, so the fields stay set
 * after binding.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class VirusScanningActivity_ViewBinding implements Unbinder {
    public VirusScanningActivity_ViewBinding(VirusScanningActivity target, View source) {
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", RelativeLayout.class);
        target.virusProgress = Utils.findRequiredViewAsType(source, R.id.virus_progress, "field 'virusProgress'", ProgressBar.class);
        target.virusText = Utils.findRequiredViewAsType(source, R.id.virus_text, "field 'virusText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
