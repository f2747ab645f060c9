/*
 * Lists installed user apps as battery-saving candidates and lets the user check them before
 * moving on to the cleaning animation. initView loads the apps on a worker thread and hands the
 * list to mHandler as message 1. On the main thread, the handler builds the adapter, wires
 * per-item toggling and fills the count text, or shows the empty view instead. The header row
 * toggles every item through mSelectAll. The uninstall button stores a timestamp and starts
 * BatteryAnimationActivity. mAdapter stays null until the handler runs, which is why both click
 * handlers check it first.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.cleanup.adapter.BatteryAppAdapter;
import app.clean.model.CleanFileItem;
import app.clean.util.AppUsageUtils;
import app.clean.util.PrefsUtils;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.cleaner.core.common.main.widget.recycler.OnItemClickListener;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

public class BatteryAppListActivity extends BaseActivity {

    /**
     * Replaced by the loaded list once the handler receives a non-empty result, and handed to the
     * adapter.
     */
    public List<CleanFileItem> mAppList = new ArrayList<>();
    /**
     * Filled in uninstall with every adapter item, checked or not.
     */
    public List<CleanFileItem> mSelectedApps = new ArrayList<>();
    public BatteryAppAdapter mAdapter;
    /**
     * Starts true, so the first header tap flips it to false and unchecks every item. Only header
     * taps change it; per-item taps update the icon but not this flag. A header tap with every
     * item checked always sets it to false.
     */
    public boolean mSelectAll = true;

    @BindView(R.id.ll_layout)
    public LinearLayout mLayout;
    @BindView(R.id.tv_no)
    public TextView mNoApp;
    @BindView(R.id.tv_total)
    public TextView mTotalApp;
    @BindView(R.id.lrv_app)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.iv_all)
    public ImageView mAllCheckBox;

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryAppListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Built with the no-argument constructor on the main thread, so handleMessage runs on the main
     * looper and may touch views. Only what == 1 is handled.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideLoading();
                List<CleanFileItem> appList = (List<CleanFileItem>) msg.obj;
                // A null or empty result counts as no apps: the list layout is hidden and tv_no is
                // shown.
                if (appList != null && appList.size() > 0) {
                    mAppList = appList;
                    mAdapter = new BatteryAppAdapter();
                    mAdapter.setItems(mAppList);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<CleanFileItem> allApps = mAdapter.getItems();
                            if (allApps != null && allApps.size() > 0) {
                                // Flips the tapped item in place, then recomputes the header icon
                                // from areAllSelected. For example, with three items all checked,
                                // unchecking one switches the icon to ic_checkbox. mSelectAll
                                // itself is not touched.
                                boolean isSelect = allApps.get(position).isChecked();
                                allApps.get(position).setChecked(!isSelect);
                                mRecyclerView.notifyDataSetChanged();
                                mAllCheckBox.setImageResource(areAllSelected() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                            }
                        }
                    });
                    // The count text uses the size of the loaded list, not how many items are
                    // checked.
                    mTotalApp.setText("已为您查找到" + appList.size() + "个应用正在偷偷耗电");
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.battery_opt_title));
        LinearLayoutManager layoutManager = new LinearLayoutManager(BatteryAppListActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loaded list travels back as msg.obj; views are touched only in the handler
                // on the main thread.
                List<CleanFileItem> appList = AppUsageUtils.getInstalledUserApps(BatteryAppListActivity.this);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = appList;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_battery_app;
    }

    @OnClick({R.id.rl_top})
    public void selectClick(){
        // the list may not be loaded yet
        if (mAdapter == null) {
            return;
        }
        List<CleanFileItem> apps = mAdapter.getItems();
        if (apps != null && apps.size() > 0) {
            // Traced cases: true gives false and unchecks all. False with any item unchecked gives
            // true and checks all. False with every item already checked by item taps gives false
            // and unchecks all.
            mSelectAll = !mSelectAll && !areAllSelected();
            mAllCheckBox.setImageResource(mSelectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (CleanFileItem app : apps) {
                app.setChecked(mSelectAll);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.uninstall})
    public void uninstall(){
        if (mAdapter == null) {
            return;
        }
        ClickReporter.reportClick(BatteryAppListActivity.this, NotifyType.APP_CLICK.getValue(),"超期省电批量处理按钮");
        List<CleanFileItem> items = mAdapter.getItems();
        mSelectedApps.clear();
        // The copy is taken from the adapter's current items, so it reflects the user's checks at
        // the moment of the tap.
        mSelectedApps.addAll(items);
        if (items != null && items.size() > 0) {
            for (CleanFileItem item : items) {
                if (item.isChecked()) {
                }
            }
        }

        // Stores the current time in epoch milliseconds under SP_BATTERY_30_MINUTE, then replaces
        // this screen with the cleaning animation.
        PrefsUtils.putPref(this,"SP_BATTERY_30_MINUTE", System.currentTimeMillis());
        BatteryAnimationActivity.start(this);
        finish();
    }

    /**
     * Returns true only for a non-empty list in which every item is checked; a null or empty list
     * gives false. It dereferences mAdapter, which is safe only because both callers run after the
     * adapter exists.
     */
    public final boolean areAllSelected(){
        List<CleanFileItem> apps = mAdapter.getItems();
        if (apps != null && apps.size() > 0) {
            for (CleanFileItem app : apps) {
                if (!app.isChecked()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
