/*
 * ButterKnife binder for IMCleanActivity. It looks up the tab layout and the view pager in the
 * given root view, stores them in the activity's public fields, and clears them again on unbind.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

public class IMCleanActivity_ViewBinding implements Unbinder {

    private IMCleanActivity target;

    public IMCleanActivity_ViewBinding(IMCleanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout mismatch fails at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IMCleanActivity target = this.target;
        // Allows only one unbind; a second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
