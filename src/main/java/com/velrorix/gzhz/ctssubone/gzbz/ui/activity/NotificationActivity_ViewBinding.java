package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import k.b.DebouncingOnClickListener;
import k.b.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    target.mNoPermissionLayout = Utils.c(source, R.id.ll_no_permission, "field 'mNoPermissionLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.c(source, R.id.ll_no_data, "field 'mNoDataLayout'", LinearLayout.class);
    target.mPermissionLayout = Utils.c(source, R.id.ll_permission, "field 'mPermissionLayout'", LinearLayout.class);
    target.lRecyclerView = Utils.c(source, R.id.lrv_notification, "field 'lRecyclerView'", LRecyclerView.class);
    View view;
    // Clicks are routed to requestPermission and clearNotification, the same methods the @OnClick
    // annotations name.
    view = Utils.b(source, R.id.request_permission, "method 'requestPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.requestPermission();
      }
    });
    view = Utils.b(source, R.id.btn_clear_notification, "method 'clearNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.clearNotification();
      }
    });
  }
}
