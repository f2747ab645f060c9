/*
 * Fills the four view fields of SecurityFragment from its inflated view and later clears them.
 * Utils.findRequiredViewAsType looks up each id, failing if the view is missing or has the wrong
 * type, and the constructor keeps the fragment so unbind can null the same fields.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class SecurityFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; null means the bindings are already
     * cleared.
     */
    private SecurityFragment target;

    public SecurityFragment_ViewBinding(SecurityFragment fragment, View view) {
        this.target = fragment;
        fragment.riskCountText = Utils.findRequiredViewAsType(
                view, R.id.risk_count_text, "field 'riskCountText'", TextView.class);
        fragment.riskCountSubtitle = Utils.findRequiredViewAsType(
                view, R.id.risk_count_subtitle, "field 'riskCountSubtitle'", TextView.class);
        fragment.riskDoneStar = Utils.findRequiredViewAsType(
                view, R.id.risk_done_star, "field 'riskDoneStar'", ImageView.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(
                view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Clears the fragment's four view fields, so they no longer point at the old views.
     */
    @Override
    public void unbind() {
        SecurityFragment target = this.target;
        // A second unbind throws instead of doing nothing, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.riskCountText = null;
        target.riskCountSubtitle = null;
        target.riskDoneStar = null;
        target.recyclerView = null;
    }
}
