package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

public class AppManagerActivity_ViewBinding implements Unbinder {
  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    target.mTabLayout = k.b.c.c(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = k.b.c.c(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPermissionLayout = k.b.c.c(source, R.id.ll_permission, "field 'mPermissionLayout'", LinearLayout.class);
    target.mListLayout = k.b.c.c(source, R.id.rl_list, "field 'mListLayout'", RelativeLayout.class);
    target.adsLayout = k.b.c.c(source, R.id.app_adsLayout, "field 'adsLayout'", RelativeLayout.class);

    k.b.c.b(source, R.id.btn_permission, "method 'clickPermission'").setOnClickListener(
        new k.b.b() {
          @Override
          public void a(View view) {
            target.clickPermission();
          }
        });
  }
}
