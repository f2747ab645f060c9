/*
 * Shows an app list for notification settings. initView shows loading and, on a worker thread,
 * fetches a Pair of two CleanFileItem lists from NotificationUtils, posting it as message 1. The
 * handler hides loading, sets the layout manager and divider, and hands the whole pair to
 * NotificationSettingAdapter. The list has no adapter until that message is handled.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.List;

import app.cleanup.adapter.NotificationSettingAdapter;
import app.base.BaseActivity;
import app.clean.model.CleanFileItem;
import app.clean.util.NotificationUtils;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

/**
 * 通知中心设置页面
 */
public class NotificationSettingActivity extends BaseActivity {

    //RecyclerView
    @BindView(R.id.lrv_notification_setting)
    LRecyclerView lRecyclerView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notifiaction_setting;
    }

    @Override
    protected void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.notification_setting_title));
        showLoading();
        //开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the pair goes to the handler in the message's obj
                // field.
                Pair<List<CleanFileItem>, List<CleanFileItem>> datas = NotificationUtils.getNotificationAppLists(NotificationSettingActivity.this);
                Message message = new Message();
                message.what = 1;
                message.obj = datas;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage updates views there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideLoading();
                Pair<List<CleanFileItem>, List<CleanFileItem>> datas = (Pair<List<CleanFileItem>, List<CleanFileItem>>) msg.obj;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationSettingActivity.this,
                        LinearLayout.VERTICAL, false);
                lRecyclerView.setLayoutManager(linearLayoutManager);
                //添加分割线
                lRecyclerView.addItemDecoration(new DividerItemDecoration(NotificationSettingActivity.this,
                        LinearLayout.VERTICAL, new int[]{1, 1}));
                NotificationSettingAdapter adapter = new NotificationSettingAdapter(NotificationSettingActivity.this, datas);
                lRecyclerView.setAdapter(adapter);
            }
        }
    };
}
