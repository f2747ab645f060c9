/*
 * Connects CleanMoreActivity's five view fields to views under a layout root and later clears
 * them. The constructor looks up each view by id and assigns it straight to the activity. unbind
 * nulls the same fields and drops the activity reference, so the activity's getters throw again
 * afterward. Calling unbind a second time throws IllegalStateException.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public final class CleanMoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CleanMoreActivity target;

    /**
     * The activity's getters throw until these five fields are assigned. txtCleanPercentage comes
     * from txt_clean_percentage, the view that updateCleanPercentage writes the score into.
     */
    public CleanMoreActivity_ViewBinding(CleanMoreActivity cleanMoreActivity, View view) {
        this.target = cleanMoreActivity;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type. The quoted text names the field in that error.
        cleanMoreActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        cleanMoreActivity.txtCleanPercentage = Utils.findRequiredViewAsType(view, R.id.txt_clean_percentage, "field 'txtCleanPercentage'", TextView.class);
        cleanMoreActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        cleanMoreActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        cleanMoreActivity.toolbarBack = Utils.findRequiredViewAsType(view, R.id.toolbar_back, "field 'toolbarBack'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        CleanMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txtCleanPercentage = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.toolbarBack = null;
    }
}
