/*
 * Binds MeFragment's views by id and wires its click handlers. The constructor stores three views
 * in fields and attaches debouncing listeners to six views, each forwarding to one MeFragment
 * method. A required view missing from the layout makes the lookup throw, naming the field or
 * method in the message. unbind nulls the fields and throws if called twice.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'mAdsLayout'", RelativeLayout.class);
    // One local is reused for each clickable view; ll_user_permission is both stored in a field
    // and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_user_permission, "field 'llUserPermission' and method 'userPermissionClick'");
    target.llUserPermission = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View v){ target.userPermissionClick();}});
    view = Utils.findRequiredView(source, R.id.ll_feed, "method 'feedClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View v){ target.feedClick();}});
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'settingClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View v){ target.settingClick();}});
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'rightClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View v){ target.rightClick();}});
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'userClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View v){ target.userClick();}});
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'permissionQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View v){ target.permissionQuestion();}});
  }

  /**
   * Only the field references are cleared; the listeners stay set on their views.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.mAdsLayout = null;
    target.llUserPermission = null;
  }
}
