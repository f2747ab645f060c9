/*
 * Connects NotificationActivity's fields and click handlers to its inflated layout. The
 * constructor looks up the four required layouts by id and assigns them to the activity's fields,
 * then wires request_permission and btn_clear_notification to requestPermission and
 * clearNotification through debouncing listeners. unbind clears the view fields and throws if it
 * was already called.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Each required lookup fails when the id is absent from source or has the wrong type; the quoted
   * string names the field or method in that message.
   */
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    target.mNoPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mNoPermissionLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mNoDataLayout'", LinearLayout.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'mPermissionLayout'", LinearLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_notification, "field 'lRecyclerView'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.request_permission, "method 'requestPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_notification, "method 'clearNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearNotification();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // target is nulled before the fields, so a second unbind call hits this check. The click
    // listeners set in the constructor are left on their views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoPermissionLayout = null;
    target.mNoDataLayout = null;
    target.mPermissionLayout = null;
    target.lRecyclerView = null;
  }
}
