/*
 * Copies the security screen's eight views into the activity's fields. Each view is found by id
 * under the given root view and cast to its field's type. Utils.findRequiredViewAsType throws when
 * an id is absent or the view has another type, so the constructor must receive an inflated layout
 * that holds all eight ids.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class SecurityActivity_ViewBinding implements Unbinder {
    public SecurityActivity_ViewBinding(SecurityActivity securityActivity, View view) {
        securityActivity.riskCountText = Utils.findRequiredViewAsType(view, R.id.risk_count_text, "field 'riskCountText'", TextView.class);
        securityActivity.riskCountSubtitle = Utils.findRequiredViewAsType(view, R.id.risk_count_subtitle, "field 'riskCountSubtitle'", TextView.class);
        securityActivity.riskDoneStar = Utils.findRequiredViewAsType(view, R.id.risk_done_star, "field 'riskDoneStar'", ImageView.class);
        securityActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        securityActivity.mTopBg = Utils.findRequiredViewAsType(view, R.id.top_bg, "field 'mTopBg'", AppCompatImageView.class);
        securityActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        securityActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        securityActivity.toolbarBack = Utils.findRequiredViewAsType(view, R.id.toolbar_back, "field 'toolbarBack'", AppCompatImageView.class);
    }

    /**
     * Does nothing, so the activity's fields keep pointing at their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
