/*
 * Fills AppResetFragment's four view fields by id from the inflated root, and on unbind sets them
 * back to null. A missing id or a wrong view type throws while binding.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class AppResetFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which marks the bindings as cleared.
     */
    private AppResetFragment target;

    public AppResetFragment_ViewBinding(AppResetFragment appResetFragment, View view) {
        this.target = appResetFragment;
        appResetFragment.mLayout = Utils.findRequiredViewAsType(view, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
        appResetFragment.mNoApp = Utils.findRequiredViewAsType(view, R.id.tv_no, "field 'mNoApp'", TextView.class);
        appResetFragment.mTotalApp = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'mTotalApp'", TextView.class);
        appResetFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
    }

    /**
     * Clears the bound fields.
     */
    @Override
    public void unbind() {
        AppResetFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All four fields become null, so the fragment must not touch them after unbind.
        target.mLayout = null;
        target.mNoApp = null;
        target.mTotalApp = null;
        target.mRecyclerView = null;
    }
}
