/*
 * Binds lrv_notification_setting into lRecyclerView, failing when the view is absent or of another
 * type; unbind nulls the field and throws IllegalStateException if called a second time.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import butterknife.internal.Utils;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target,
      View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_notification_setting, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
  }
}
