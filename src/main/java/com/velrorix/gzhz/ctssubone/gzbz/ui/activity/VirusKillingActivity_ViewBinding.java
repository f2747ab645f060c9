/*
 * Wires the killing screen for ButterKnife: it looks up the required LRecyclerView for
 * virusResultList and attaches a debouncing click listener on deal_all_btn that calls
 * onDealAllClick. A missing or mistyped view makes construction fail, so the layout must keep both
 * ids.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class VirusKillingActivity_ViewBinding implements Unbinder {
    public VirusKillingActivity_ViewBinding(final VirusKillingActivity target, View source) {
        target.virusResultList = Utils.findRequiredViewAsType(source, R.id.virus_result_list, "field 'virusResultList'", LRecyclerView.class);
        Utils.findRequiredView(source, R.id.deal_all_btn, "method 'onDealAllClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDealAllClick();
            }
        });
    }

    /**
     * Nothing is released, so the field and the listener stay in place for the lifetime of the
     * view.
     */
    @Override
    public void unbind() {
    }
}
