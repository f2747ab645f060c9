/*
 * Connects AppManagerActivity's public view fields and its permission button to the inflated
 * layout. The constructor looks up each id in the source view and throws if a view is missing or
 * of the wrong type. It also attaches a debounced listener that forwards taps to clickPermission.
 * unbind nulls the fields, and a second call throws IllegalStateException.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'mPermissionLayout'", LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListLayout'", RelativeLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.app_adsLayout, "field 'adsLayout'", RelativeLayout.class);

    // DebouncingOnClickListener ignores a click delivered before the previous one has been
    // released on the main thread. A fast double tap therefore starts a single permission request.
    Utils.findRequiredView(source, R.id.btn_permission, "method 'clickPermission'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickPermission();
          }
        });
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above is what rejects repeated unbind
    // calls.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPermissionLayout = null;
    target.mListLayout = null;
    target.adsLayout = null;
  }
}
