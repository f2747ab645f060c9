/*
 * Binds tab_layout and view_pager into PictureCleanActivity's fields, failing when either is
 * absent or of another type. unbind nulls both fields and throws IllegalStateException if it has
 * already been called.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class PictureCleanActivity_ViewBinding implements Unbinder {
  private PictureCleanActivity target;

  public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
