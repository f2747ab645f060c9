package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class BatteryAppListActivity_ViewBinding implements Unbinder {
  /**
   * Binds five views and routes rl_top clicks to selectClick() and uninstall clicks to
   * uninstall(). Both handlers return early while the adapter is still null.
   */
  public BatteryAppListActivity_ViewBinding(BatteryAppListActivity target, View source) {
    target.mLayout = k.b.c.c(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
    target.mNoApp = k.b.c.c(source, R.id.tv_no, "field 'mNoApp'", TextView.class);
    target.mTotalApp = k.b.c.c(source, R.id.tv_total, "field 'mTotalApp'", TextView.class);
    target.mRecyclerView = k.b.c.c(source, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
    target.mICheckBox = k.b.c.c(source, R.id.iv_all, "field 'mICheckBox'", ImageView.class);

    k.b.c.b(source, R.id.rl_top, "method 'selectClick'").setOnClickListener(
        new k.b.b() {
          @Override
          public void a(View view) {
            target.selectClick();
          }
        });
    k.b.c.b(source, R.id.uninstall, "method 'uninstall'").setOnClickListener(
        new k.b.b() {
          @Override
          public void a(View view) {
            target.uninstall();
          }
        });
  }
}
