/*
 * Connects the residue screen's six views from a root view to the activity's public fields and
 * clears them on unbind. The activity's onCreate calls ButterKnife.bind(this) after
 * setContentView, which is when these lookups run.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public final class ResidueCleanActivity_ViewBinding implements Unbinder {

    private ResidueCleanActivity target;

    /**
     * Every lookup is required, so a layout that lacks one of these ids, or has a different view
     * class under it, fails here instead of leaving a null field.
     */
    public ResidueCleanActivity_ViewBinding(ResidueCleanActivity residueCleanActivity, View source) {
        this.target = residueCleanActivity;

        residueCleanActivity.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
        residueCleanActivity.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, "field 'parentTitle'", AppCompatTextView.class);
        residueCleanActivity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        residueCleanActivity.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
        residueCleanActivity.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
        residueCleanActivity.txtScanner = Utils.findRequiredViewAsType(source, R.id.txt_scanner, "field 'txtScanner'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        ResidueCleanActivity target = this.target;
        // Nulling target first makes a second unbind throw. The fields are cleared afterwards, so
        // the activity stops holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.parentTitle = null;
        target.recyclerView = null;
        target.selectAll = null;
        target.btnAction = null;
        target.txtScanner = null;
    }
}
