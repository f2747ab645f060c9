/*
 * Connects BatteryAppListActivity's five view fields to the layout, throwing if any id is missing
 * or of the wrong type. It routes the header row to selectClick and the uninstall button to
 * uninstall through debounced listeners. unbind nulls the fields and throws IllegalStateException
 * if called a second time.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class BatteryAppListActivity_ViewBinding implements Unbinder {
  private BatteryAppListActivity target;

  public BatteryAppListActivity_ViewBinding(BatteryAppListActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNoApp'", TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalApp'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
    target.mAllCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mAllCheckBox'", ImageView.class);

    // The whole rl_top row, not just the iv_all icon, triggers the select-all toggle.
    Utils.findRequiredView(source, R.id.rl_top, "method 'selectClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.selectClick();
          }
        });
    // Debounced like the header, so a fast double tap calls uninstall, and with it the animation
    // start, only once.
    Utils.findRequiredView(source, R.id.uninstall, "method 'uninstall'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.uninstall();
          }
        });
  }

  @Override
  public void unbind() {
    BatteryAppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
    target.mAllCheckBox = null;
  }
}
