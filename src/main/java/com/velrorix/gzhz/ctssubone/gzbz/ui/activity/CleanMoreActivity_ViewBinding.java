package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import k.b.c;

public final class CleanMoreActivity_ViewBinding implements Unbinder {
    /**
     * The activity's getters throw until these five fields are assigned. txtTitle comes from
     * txt_clean_percentage, the view that updateCleanPercentage writes the score into.
     */
    public CleanMoreActivity_ViewBinding(CleanMoreActivity cleanMoreActivity, View view) {
        cleanMoreActivity.recyclerView = c.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        cleanMoreActivity.txtTitle = c.c(view, R.id.txt_clean_percentage, "field 'txtTitle'", TextView.class);
        cleanMoreActivity.toolbar = c.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        cleanMoreActivity.toolbarTitle = c.c(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        cleanMoreActivity.toolbarBack = c.c(view, R.id.toolbar_back, "field 'toolbarBack'", AppCompatImageView.class);
    }
}
