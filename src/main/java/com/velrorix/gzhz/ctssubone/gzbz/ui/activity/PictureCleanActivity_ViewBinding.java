package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

import k.b.Utils;

public class PictureCleanActivity_ViewBinding implements Unbinder {
  public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
    target.tabLayout = Utils.c(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.c(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }
}
