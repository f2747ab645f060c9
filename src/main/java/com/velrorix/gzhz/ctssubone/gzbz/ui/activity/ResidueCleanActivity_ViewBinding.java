package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import k.b.c;

public final class ResidueCleanActivity_ViewBinding implements Unbinder {

    /**
     * Each line assigns a public field of ResidueCleanActivity, so renaming those fields or making
     * them private breaks this class.
     */
    public ResidueCleanActivity_ViewBinding(ResidueCleanActivity residueCleanActivity, View view2) {


        residueCleanActivity.back = c.c(view2, R.id.back, "field 'back'", AppCompatImageView.class);
        residueCleanActivity.parentTitle = c.c(view2, R.id.parentTitle, "field 'parentTitle'", AppCompatTextView.class);
        residueCleanActivity.recyclerView = c.c(view2, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        residueCleanActivity.selectAll = c.c(view2, R.id.select_all, "field 'selectAll'", CheckBox.class);
        residueCleanActivity.btnAction = c.c(view2, R.id.btn_action, "field 'btnAction'", Button.class);
        residueCleanActivity.txtScanner = c.c(view2, R.id.txt_scanner, "field 'txtScanner'", AppCompatTextView.class);

    }

}
