/*
 * Wires MainActivity's layout views into its public fields and click handler, as
 * ButterKnife.bind(this) in onCreate expects. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time with the quoted field name in the message. The two security views
 * each get a debounced listener that forwards to MainActivity.onClick. unbind is empty, so the
 * target keeps its view references and listeners.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.viewpager.NoAnimationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity target, View source) {

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", NoAnimationViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // The view is first found as a plain View so the listener can be attached to it after
        // castView has stored the typed reference in the field.
        View view;
        view = Utils.findRequiredView(source, R.id.security_warning, "field 'securityWarning' and method 'onClick'");
        target.securityWarning = Utils.castView(view, R.id.security_warning, "field 'securityWarning'", LottieAnimationView.class);
        // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.security_no_warning, "field 'securityNoWarning' and method 'onClick'");
        target.securityNoWarning = Utils.castView(view, R.id.security_no_warning, "field 'securityNoWarning'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.numTip = Utils.findRequiredViewAsType(source, R.id.num_tip, "field 'numTip'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
