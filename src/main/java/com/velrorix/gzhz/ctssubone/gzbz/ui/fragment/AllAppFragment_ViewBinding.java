/*
 * Fills AllAppFragment's five view fields by id from the inflated root and wires two click
 * handlers: the select-all row calls selectClick and the uninstall button calls uninstall. Every
 * lookup is required, so a missing id or a wrong view type throws during construction.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class AllAppFragment_ViewBinding implements Unbinder {
    public AllAppFragment_ViewBinding(AllAppFragment allAppFragment, View view) {
        allAppFragment.mLayout = Utils.findRequiredViewAsType(view, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
        allAppFragment.mNoApp = Utils.findRequiredViewAsType(view, R.id.tv_no, "field 'mNoApp'", TextView.class);
        allAppFragment.mTotalApp = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'mTotalApp'", TextView.class);
        allAppFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
        allAppFragment.mAllCheckBox = Utils.findRequiredViewAsType(view, R.id.iv_all, "field 'mAllCheckBox'", ImageView.class);
        View selectAllView = Utils.findRequiredView(view, R.id.rl_top, "method 'selectClick'");
        // DebouncingOnClickListener lets one click through and drops further clicks until the next
        // pass of the main loop, so a quick double tap runs selectClick once.
        selectAllView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                allAppFragment.selectClick();
            }
        });
        View uninstallView = Utils.findRequiredView(view, R.id.uninstall, "method 'uninstall'");
        uninstallView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                allAppFragment.uninstall();
            }
        });
    }

    /**
     * Does nothing; the fields and listeners stay set.
     */
    @Override
    public void unbind() {
    }
}
