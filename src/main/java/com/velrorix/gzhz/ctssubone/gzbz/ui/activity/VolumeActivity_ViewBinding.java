/*
 * Binds five required views of the volume screen onto VolumeActivity after
 * FullBaseActivity_ViewBinding has bound its own. The target is kept so unbind can clear those
 * fields later; a second unbind throws IllegalStateException because the first one drops the
 * reference. After nulling its fields, unbind hands over to the superclass so the inherited
 * bindings are cleared as well.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity_ViewBinding;
import com.velrorix.gzhz.uicomponents.widget.CircularLinesProgress;

public class VolumeActivity_ViewBinding extends FullBaseActivity_ViewBinding {
    /**
     * Non-null only between construction and the first unbind; this is what makes a repeated
     * unbind detectable.
     */
    private VolumeActivity target;

    public VolumeActivity_ViewBinding(VolumeActivity target, View source) {
        // The superclass binds its own views first, then this class adds the screen's five views.
        super(target, source);
        this.target = target;
        target.volumeSuggestList = Utils.findRequiredViewAsType(source, R.id.volume_suggest_list, "field 'volumeSuggestList'", RecyclerView.class);
        target.volumeProgressText = Utils.findRequiredViewAsType(source, R.id.volume_progress_text, "field 'volumeProgressText'", AppCompatTextView.class);
        target.volumeProgress = Utils.findRequiredViewAsType(source, R.id.volume_progress, "field 'volumeProgress'", CircularLinesProgress.class);
        target.volumeImage = Utils.findRequiredViewAsType(source, R.id.volume_image, "field 'volumeImage'", AppCompatImageView.class);
        target.volumeIncreaseText = Utils.findRequiredViewAsType(source, R.id.volume_increase_text, "field 'volumeIncreaseText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        VolumeActivity target = this.target;
        // A second call finds the reference already null and fails here, before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.volumeSuggestList = null;
        target.volumeProgressText = null;
        target.volumeProgress = null;
        target.volumeImage = null;
        target.volumeIncreaseText = null;

        // Called last, so the base bindings are released only after this class has cleared its own
        // fields.
        super.unbind();
    }
}
