/*
 * Binds TikTokActivity's views by id from the given root view into its fields and routes clicks on
 * the clear button to clearClick; unbind reverses this once by nulling the fields. Each lookup
 * throws if the id is missing or the view has the wrong type, so the layout must contain all five
 * ids.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TikTokActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private TikTokActivity target;

    public TikTokActivity_ViewBinding(TikTokActivity target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
        target.mScanningFile = Utils.findRequiredViewAsType(view, R.id.ui_tiktok_file, "field 'mScanningFile'", TextView.class);
        target.mTotalSize = Utils.findRequiredViewAsType(view, R.id.total_size, "field 'mTotalSize'", TextView.class);
        target.mTotalUnit = Utils.findRequiredViewAsType(view, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
        // The button is looked up once as a plain View, so the same instance both fills
        // mClearButton and receives the click listener.
        View clearBtn = Utils.findRequiredView(view, R.id.btn_clear, "field 'mClearButton' and method 'clearClick'");

        target.mClearButton = Utils.castView(clearBtn, R.id.btn_clear, "field 'mClearButton'", Button.class);
        // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous one
        // has been handled, so a rapid double tap calls clearClick once.
        clearBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearClick();
            }
        });
    }

    @Override
    public void unbind() {
        TikTokActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mScanningFile = null;
        target.mTotalSize = null;
        target.mTotalUnit = null;
        target.mClearButton = null;
    }
}
