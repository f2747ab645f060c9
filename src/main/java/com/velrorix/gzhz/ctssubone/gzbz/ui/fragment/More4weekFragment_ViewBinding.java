/*
 * Connects More4weekFragment to its inflated layout: it assigns the five view fields from their
 * ids and sends clicks on rl_top and uninstall to selectClick and uninstall. The findRequired
 * helpers fail with the quoted field or method name when an id is absent or has the wrong view
 * type. DebouncingOnClickListener drops repeat clicks that arrive before its reset runs. unbind
 * does nothing, so the fields and listeners stay set after it is called.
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

public class More4weekFragment_ViewBinding implements Unbinder {
    public More4weekFragment_ViewBinding(final More4weekFragment target, View source) {
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
        target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNoApp'", TextView.class);
        target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalApp'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
        target.mAllCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mAllCheckBox'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_top, "method 'selectClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.uninstall, "method 'uninstall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uninstall();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
