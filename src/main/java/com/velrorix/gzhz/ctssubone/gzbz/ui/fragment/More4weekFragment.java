/*
 * Lists the apps returned by AppUsageUtils.getRecentlyUsedAppsIn30Days, which is loaded on a
 * background thread and handed to the handler to fill the adapter, or to show the empty message
 * instead. Rows and a header box toggle checked states on whatever list the adapter currently
 * shows. Search events of type 1009 filter allApps by name prefix. The uninstall button opens the
 * system uninstaller for each checked row and keeps that list in selectedApps, so a type 1012
 * event can prune entries whose package no longer resolves. Events arrive only between onStart and
 * onStop.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.cleanup.adapter.More4WeekAdapter;
import app.clean.model.CleanFileItem;
import app.clean.util.AppUsageUtils;
import app.clean.event.EventMessage;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.cleaner.core.common.main.widget.recycler.OnItemClickListener;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class More4weekFragment extends BaseFragment {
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
    /**
     * Assigned only in the handler, and only when the loaded list is non-empty, so the click and
     * event methods that call adapter.getItems() depend on a load having produced items.
     */
    public More4WeekAdapter adapter;
    /**
     * 所有的lists
     */
    public List<CleanFileItem> allApps = new ArrayList<>();
    /**
     * 过滤 后的lists
     */
    public List<CleanFileItem> filteredApps = new ArrayList<>();
    /**
     * 点击卸载时的lists
     */
    public List<CleanFileItem> selectedApps = new ArrayList<>();
    /**
     * 是否全选
     */
    public boolean allSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allapp;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, new int[]{1, 1});
        mRecyclerView.addItemDecoration(itemDecoration);

        /**
         * 显示加载动画
         */
        showLoading();
        // The query runs off the main thread, and its result reaches the UI only through the
        // handler message with what set to 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<CleanFileItem> list = AppUsageUtils.getRecentlyUsedAppsIn30Days(getActivity());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = list;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Handler() binds to the Looper of the thread that creates this field, so handleMessage runs
     * on that thread and may touch views. A list that arrives after the fragment lost its host is
     * dropped, since getString needs one.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && getActivity() != null) {
                hideLoading();
                List<CleanFileItem> apps = (List<CleanFileItem>) msg.obj;
                if (apps != null && apps.size() > 0) {
                    // allApps keeps the full loaded list, and search filters from it rather than
                    // from what is currently shown.
                    allApps = apps;
                    adapter = new More4WeekAdapter();
                    adapter.setItems(apps);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Toggles the row in the adapter's current list, which may be the
                            // full, filtered or post-uninstall list, then refreshes the header
                            // icon from isAllChecked over that same list.
                            List<CleanFileItem> items = adapter.getItems();
                            if (items != null && items.size() > 0) {
                                boolean isChecked = items.get(position).isChecked();
                                items.get(position).setChecked(!isChecked);
                                mRecyclerView.notifyDataSetChanged();
                                mAllCheckBox.setImageResource(isAllChecked() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                            }
                        }
                    });
                    // The count text is the number followed by the resource string, e.g. 12 apps
                    // gives "12" plus that suffix.
                    mTotalApp.setText(apps.size() + getString(R.string.app_manager_num));
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 判断该adapter是否全选
     */
    public final boolean isAllChecked() {
        // A null or empty list returns false, so the header never shows as selected when nothing
        // is listed.
        List<CleanFileItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (CleanFileItem item : items) {
                if (!item.isChecked()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断该条目是否未安装
     */
    public final boolean isNotInstalled(Context context, String appPackageName) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed; the
        // exception is swallowed, so info stays null and the method returns true.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info == null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        /**
         * 搜索
         */
        if (message.getType() == 1009) {
            // The pair carries the source type and the keyword, and only source type 0 is handled
            // by this fragment.
            Pair<Integer, String> pair = message.getMessage();
            final int fromType = pair.first;
            String keyword = pair.second;
            if (fromType != 0) {
                return;
            }
            filteredApps.clear();
            // With no loaded apps, filteredApps is emptied but the adapter and count text are left
            // as they were.
            if (allApps != null && allApps.size() > 0) {
                for (int i = 0; i < allApps.size(); i++) {
                    CleanFileItem item = allApps.get(i);
                    // String.startsWith is a case-sensitive prefix test, so "Ca" matches "Camera"
                    // but not "camera" or "My Camera".
                    if (item.getName().startsWith(keyword)) {
                        filteredApps.add(item);
                    }
                }
                adapter.setItems(filteredApps);
                adapter.notifyDataSetChanged();
                mRecyclerView.notifyDataSetChanged();
                mTotalApp.setText(filteredApps.size() + getString(R.string.app_manager_num));
            }
        }
        /**
         * 卸载完毕
         */
        if (message.getType() == 1012) {
            // selectedApps is empty until uninstall has been pressed, so this event does nothing
            // before that.
            if (selectedApps.size() == 0) {
                return;
            }
            // Only checked rows whose package is gone are removed. After removing index 2 of 5,
            // the old index 3 shifts into slot 2, so i-- returns i to 1 and the loop increment
            // revisits slot 2.
            for (int i = 0; i < selectedApps.size(); i++) {
                CleanFileItem item = selectedApps.get(i);
                if (item.isChecked()) {
                    // getPath() is used here as the package name, the same value uninstall put
                    // into the package URI.
                    if (isNotInstalled(getActivity(), item.getPath())) {
                        selectedApps.remove(item);
                        // Also gone from the full list, which a later search starts from.
                        allApps.remove(item);
                        i--;
                    }
                }
            }
            // After uninstalling, the list shown is the one that was on screen when uninstall was
            // pressed, minus removed packages, and the count follows it.
            adapter.setItems(selectedApps);
            adapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(selectedApps.size() + getString(R.string.app_manager_num));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so search or uninstall events sent while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_top)
    public void selectClick() {
        List<CleanFileItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            // Sets every shown item to the opposite of the header's state: all checked clears them,
            // otherwise all are checked. With no items nothing changes, including the flag.
            allSelected = !isAllChecked();
            mAllCheckBox.setImageResource(allSelected ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (CleanFileItem item : items) {
                item.setChecked(allSelected);
                // The refresh is requested once per item inside the loop.
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.uninstall)
    public void uninstall() {
        // The click is reported before the list is read, even when nothing is checked.
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "应用管理的卸载按钮");
        List<CleanFileItem> items = adapter.getItems();
        // selectedApps now refers to the list the adapter returned, which the 1012 handler later
        // prunes and shows again.
        selectedApps = items;
        if (items != null && items.size() > 0) {
            for (CleanFileItem item : items) {
                if (item.isChecked()) {
                    try {
                        // A "package:" URI with ACTION_DELETE asks the system to uninstall that
                        // package; one activity is started per checked row, and any exception from
                        // starting it is swallowed so the remaining rows are still processed.
                        Uri packageURI = Uri.fromParts("package", item.getPath(), null);
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivity(uninstallIntent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
