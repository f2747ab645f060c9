/*
 * ButterKnife binder for IMScanActivity. It finds each bound view in the root view and stores it
 * in the activity's field, and it wires the clear button to onDeleteClick. unbind nulls the same
 * fields, so views are no longer used through them after unbinding.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

public class IMScanActivity_ViewBinding implements Unbinder {

    /**
     * Set to null on unbind; unbind uses this to refuse a second call.
     */
    private IMScanActivity target;

    public IMScanActivity_ViewBinding(final IMScanActivity target, View source) {
        this.target = target;

        // Each required lookup throws at bind time if the id is absent or the view is of the wrong
        // class.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.deepCleanList = Utils.findRequiredViewAsType(source, R.id.deep_clean_list, "field 'deepCleanList'", RecyclerView.class);
        target.totalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'totalSize'", TextView.class);
        target.totalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'totalUnit'", TextView.class);
        target.scanningText = Utils.findRequiredViewAsType(source, R.id.scanning_text, "field 'scanningText'", TextView.class);
        target.assuredSize = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'assuredSize'", TextView.class);
        View view;
        // The clear button is looked up once as a plain View, because it serves two purposes: it
        // is cast into the btnClear field and it also receives the click listener.
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onDeleteClick'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
        // ButterKnife's debouncing listener drops further taps that arrive before the current one
        // has been handled, so onDeleteClick is not called twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the activity's method directly, so subclasses that override onDeleteClick
                // receive the click.
                target.onDeleteClick(clickedView);
            }
        });
        target.cleanAnimationView = Utils.findRequiredViewAsType(source, R.id.clean_animation_view, "field 'cleanAnimationView'", LottieAnimationView.class);
        target.cleanAnimationText = Utils.findRequiredViewAsType(source, R.id.clean_animation_text, "field 'cleanAnimationText'", TextView.class);
        target.deepCleanTitle = Utils.findRequiredViewAsType(source, R.id.deep_clean_title, "field 'deepCleanTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        IMScanActivity target = this.target;
        // Only one unbind is allowed; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, including btnClear, whose listener
        // stays on the view itself.
        target.topLayout = null;
        target.deepCleanList = null;
        target.totalSize = null;
        target.totalUnit = null;
        target.scanningText = null;
        target.assuredSize = null;
        target.btnClear = null;
        target.cleanAnimationView = null;
        target.cleanAnimationText = null;
        target.deepCleanTitle = null;
    }
}
