/*
 * Connects CompleteActivity's fields and click handlers to views under a given root. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * then attaches debounced click listeners that call againWifi, back and contentBtn on the target.
 * The description strings passed to Utils name the field or method in the error raised when a view
 * is missing or of the wrong type.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteActivity_ViewBinding implements Unbinder {

    /**
     * All lookups run in the constructor, so the target's fields are set once it returns.
     * ButterKnife.bind(activity) creates this with the activity window's decor view as source.
     */
    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, "field 'parentTitle'", AppCompatTextView.class);
        target.topIcon = Utils.findRequiredViewAsType(source, R.id.topIcon, "field 'topIcon'", AppCompatImageView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", AppCompatTextView.class);
        target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", AppCompatTextView.class);
        target.contentIcon = Utils.findRequiredViewAsType(source, R.id.contentIcon, "field 'contentIcon'", AppCompatImageView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, "field 'contentTitle'", AppCompatTextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", AppCompatTextView.class);
        target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", RelativeLayout.class);
        View view;
        // againWifiLayout is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.againWifiLayout, "field 'againWifiLayout' and method 'againWifi'");
        target.againWifiLayout = Utils.castView(view, R.id.againWifiLayout, "field 'againWifiLayout'", LinearLayout.class);
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled and re-enabled, so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.againWifi();
            }
        });
        // back and contentBtn have only click handlers and no fields, so their views are found but
        // never cast.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.contentBtn, "method 'contentBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contentBtn();
            }
        });
    }

    /**
     * Does nothing, so fields and listeners stay in place after unbind.
     */
    public void unbind() {
    }
}
