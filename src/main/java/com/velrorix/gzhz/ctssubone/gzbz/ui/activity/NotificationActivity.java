/*
 * Shows the notifications held in NotificationStore once the notification-listener permission is
 * on, and hands off to a cleaning animation. initView builds the list and its header, then
 * updatePermissionState either shows the permission prompt or starts a load. A load runs
 * NotificationStore on a worker thread and posts the result as message 1 to a main-looper Handler,
 * which shows either the list with a count header or the no-data layout. The settings menu item is
 * visible only while the listener is enabled and is checked again after a grant. While started, an
 * EventBus event of type 1013 triggers a reload.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.List;

import app.cleanup.adapter.NotificationAdapter;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.event.report.EventReporter;
import app.base.BaseActivity;
import app.clean.model.TaskItem;
import app.notification.store.NotificationStore;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.NotificationUtils;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;
import app.device.vendor.callback.ResultCallback;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息提醒
 */
public class NotificationActivity extends BaseActivity {

    //RecyclerView
    @BindView(R.id.lrv_notification)
    LRecyclerView lRecyclerView;

    //无数据布局
    @BindView(R.id.ll_no_data)
    LinearLayout mNoDataLayout;

    //无权限布局
    @BindView(R.id.ll_no_permission)
    LinearLayout mNoPermissionLayout;

    //有权限布局
    @BindView(R.id.ll_permission)
    LinearLayout mPermissionLayout;

    /**
     * Inflated once in initView with no parent and added to the list as a header after a non-empty
     * load; countView is its number label, whose text clearNotification later saves.
     */
    private View headerView;
    private TextView countView;
    /**
     * Stays null until onCreateOptionsMenu runs, which may be after initView, so
     * updateMenuItemVisibility returns early while it is null.
     */
    private MenuItem settingItem;
    private NotificationStore notificationStore;
    private NotificationAdapter adapter;

    /**
     * When CleanCompleteHelper reports a cooling period, this opens CompleteActivity with the
     * notification event type and false instead of this screen. FLAG_ACTIVITY_NEW_TASK lets a
     * caller pass a non-activity context.
     */
    public static void launch(Context context) {
        if (CleanCompleteHelper.isNotificationCooling(context)) {
            CompleteActivity.startWithTimeReady(context, "EVENT_TYPE_NOTIFICATION", false);
        } else {
            Intent intent = new Intent(context, NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.notification_clean_title));
        // Created before updatePermissionState, because that may call loadNotifications, whose
        // worker thread reads notificationStore.
        notificationStore = new NotificationStore(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayout.VERTICAL, false);
        lRecyclerView.setLayoutManager(linearLayoutManager);
        //添加分割线
        lRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayout.VERTICAL, new int[]{1, 1}));
        // The adapter is built here but attached to the list only when a load returns at least one
        // item.
        adapter = new NotificationAdapter(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_notification_header, null);
        countView = headerView.findViewById(R.id.tv_num);
        // Runs last so the layouts, adapter and header all exist before a load can reach the
        // handler.
        updatePermissionState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        settingItem = menu.findItem(R.id.notification_setting);
        // The menu can be created after a permission check has already run, so visibility is set
        // here as well.
        updateMenuItemVisibility();
        return true;
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg.getType() == 1013) {
            loadNotifications();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification_setting) {
            ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "通知清理页面通知管理按钮");
            startActivity(new Intent(this, NotificationSettingActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so the activity is registered once per start, and
        // events posted while stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_clear_notification)
    void clearNotification() {
        // The saved count is whatever countView shows, which is the size of the last non-empty
        // load, or the header's layout text if no load filled it.
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "通知立即清理按钮");
        /**
         * 记录通知中心清理数量
         */
        PrefsUtils.putPref(this, "SP_NOTIFICATION_CLEAN_NUM", countView.getText().toString());
        // NotificationAnimationActivity writes this same key again when its countdown ends.
        PrefsUtils.putPref(this, "SP_NOTIFICATION", System.currentTimeMillis());
        startActivity(new Intent(this, NotificationAnimationActivity.class));
        finish();
    }

    @OnClick(R.id.request_permission)
    void requestPermission() {
        EventReporter.functionWithText(this, "开启权限申请");
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "通知清理权限获取按钮");
        // Builds one request for NOTIFICATION_LISTENER: dialog mode, guide and customize screens,
        // request code 6, rationale on and not cancelable; nothing is shown until request() at the
        // end.
        PermissionRequest permissionRequest = PermissionHelper.with(this);
        permissionRequest.setMode(DialogMode.DIALOG);
        permissionRequest.setGuideActivity(DefaultPermissionActivity.class);
        permissionRequest.permission("NOTIFICATION_LISTENER");
        permissionRequest.setCustomizeActivity(CustomizePermissionActivity.class);
        permissionRequest.setRequestCode(6);
        permissionRequest.setRationaleEnabled(true);
        permissionRequest.setCancelable(false);
        permissionRequest.onGranted(new ResultCallback<List<String>>() {
            @Override
            public void onResult(List<String> permissions) {
                EventReporter.functionWithText(NotificationActivity.this, "权限申请成功");
                updateMenuItemVisibility();
                // On a grant this hides the prompt and starts a load, so the list appears without
                // reopening the screen.
                updatePermissionState();
            }
        });
        permissionRequest.onDenied(new ResultCallback<List<String>>() {
            @Override
            public void onResult(List<String> permissions) {
                EventReporter.functionWithText(NotificationActivity.this, "权限拒绝");
            }
        });
        permissionRequest.request();
    }

    /**
     * With permission it hides the prompt and loads, leaving mPermissionLayout for the handler to
     * show or hide; without it shows the prompt and hides the list layout. The state text is
     * reported in both cases.
     */
    private void updatePermissionState() {
        String permissionText = "";
        if (NotificationUtils.isNotificationListenerEnabled(this)) {
            //有权限
            permissionText = "有权限";
            mNoPermissionLayout.setVisibility(View.GONE);
            loadNotifications();
        } else {
            //无权限
            permissionText = "无权限";
            mNoPermissionLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);
        }
        EventReporter.functionWithText(this, permissionText);
    }

    private void loadNotifications() {
        // Paired with hideLoading in the handler when message 1 arrives.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TaskItem> datas = notificationStore.loadNotifications();
                // what = 1 is the only code the handler acts on; the list travels in obj from the
                // worker thread to the main thread.
                Message message = new Message();
                message.what = 1;
                message.obj = datas;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void updateMenuItemVisibility() {
        if (settingItem == null) {
            return;
        }
        if (NotificationUtils.isNotificationListenerEnabled(this)) {
            settingItem.setVisible(true);
        } else {
            settingItem.setVisible(false);
        }
    }

    /**
     * Bound to the main looper, so views are updated on the main thread no matter which thread
     * sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideLoading();
                List<TaskItem> datas = (List<TaskItem>) msg.obj;
                // A null list and an empty list both go to the no-data branch.
                if (datas != null && datas.size() > 0) {
                    EventReporter.functionWithId(NotificationActivity.this,1);
                    mNoDataLayout.setVisibility(View.GONE);
                    mPermissionLayout.setVisibility(View.VISIBLE);
                    adapter.setItems(datas);
                    lRecyclerView.setAdapter(adapter);
                    // The count is the item total as text, e.g. three items show "3".
                    countView.setText(datas.size() + "");
                    lRecyclerView.addHeaderView(headerView);
                } else {
                    EventReporter.functionWithId(NotificationActivity.this,0);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mPermissionLayout.setVisibility(View.GONE);
                }
            }
        }
    };
}
