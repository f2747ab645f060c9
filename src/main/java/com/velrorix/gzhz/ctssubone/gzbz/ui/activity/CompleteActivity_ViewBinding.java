package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import k.b.b;
import k.b.c;

public class CompleteActivity_ViewBinding implements Unbinder {

    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        target.parentTitle = c.c(source, R.id.parentTitle, "field 'parentTitle'", AppCompatTextView.class);
        target.topIcon = c.c(source, R.id.topIcon, "field 'topIcon'", AppCompatImageView.class);
        target.topTitle = c.c(source, R.id.topTitle, "field 'topTitle'", AppCompatTextView.class);
        target.topContent = c.c(source, R.id.topContent, "field 'topContent'", AppCompatTextView.class);
        target.contentIcon = c.c(source, R.id.contentIcon, "field 'contentIcon'", AppCompatImageView.class);
        target.contentTitle = c.c(source, R.id.contentTitle, "field 'contentTitle'", AppCompatTextView.class);
        target.contentText = c.c(source, R.id.contentText, "field 'contentText'", AppCompatTextView.class);
        target.adsLayout = c.c(source, R.id.adsLayout, "field 'adsLayout'", RelativeLayout.class);
        View view;
        // againWifiLayout is both a bound field and a click target; back and contentBtn only get
        // listeners.
        view = c.b(source, R.id.againWifiLayout, "field 'againWifiLayout' and method 'againWifi'");
        target.againWifiLayout = c.a(view, R.id.againWifiLayout, "field 'againWifiLayout'", LinearLayout.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.againWifi();
            }
        });
        view = c.b(source, R.id.back, "method 'back'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.back();
            }
        });
        view = c.b(source, R.id.contentBtn, "method 'contentBtn'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.contentBtn();
            }
        });
    }

    /**
     * Clears nothing, so the target keeps its view references.
     */
    public void unbind() {
    }
}
