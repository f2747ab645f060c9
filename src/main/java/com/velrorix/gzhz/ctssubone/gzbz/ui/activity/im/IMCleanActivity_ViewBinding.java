package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

/**
 * ButterKnife binding. Both views are required, so a layout missing either id throws when binding.
 */
public class IMCleanActivity_ViewBinding implements Unbinder {

    public IMCleanActivity_ViewBinding(IMCleanActivity target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

}
