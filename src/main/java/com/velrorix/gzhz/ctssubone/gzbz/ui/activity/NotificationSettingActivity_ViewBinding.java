package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import k.b.Utils;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target,
      View source) {
    target.lRecyclerView = Utils.c(source, R.id.lrv_notification_setting, "field 'lRecyclerView'", LRecyclerView.class);
  }
}
