/*
 * Shows a checkable list of apps with a select-all header, and starts the system uninstall screen
 * for each checked one. initView loads the list on a worker thread and hands it to mHandler, which
 * builds mAdapter and the row click listener. selectClick, areAllChecked, uninstall and the search
 * branch of onEvent all read mAdapter, so they work only after a non-empty list has arrived. While
 * the fragment is started, onEvent filters mAppList by name prefix on event 1009. On event 1012 it
 * drops checked apps that are no longer installed from mUninstallList and mAppList.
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

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cleanup.adapter.More4WeekAdapter;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.model.CleanFileItem;
import app.clean.util.AppUsageUtils;
import app.clean.event.EventMessage;
import app.cleaner.core.common.main.widget.recycler.OnItemClickListener;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAppFragment extends BaseFragment {

    /**
     * Full list from the loader; each search filters from it, and the 1012 event removes
     * uninstalled apps from it.
     */
    public List<CleanFileItem> mAppList = new ArrayList<>();

    /**
     * Reused for every search: it is cleared and refilled, then handed to the adapter.
     */
    public List<CleanFileItem> mFilteredList = new ArrayList<>();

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
     * Set only when the loader returns a non-empty list; it stays null otherwise.
     */
    public More4WeekAdapter mAdapter;

    /**
     * Taken from the adapter by uninstall, then read by the 1012 event to find which checked apps
     * are gone.
     */
    public List<CleanFileItem> mUninstallList = new ArrayList<>();

    /**
     * Last state set by the header; row clicks change the icon but not this flag.
     */
    public boolean mAllChecked = false;

    /**
     * Created during field init, so messages run on the thread that builds the fragment. The
     * worker in initView posts its result here with what == 1. A result that arrives after the
     * fragment lost its host is dropped, since getString needs one.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && getActivity() != null) {
                hideLoading();
                List<CleanFileItem> list = (List<CleanFileItem>) msg.obj;
                // A null or empty result hides the list layout and shows the empty label, leaving
                // mAdapter unset.
                if (list != null && list.size() > 0) {
                    mAppList = list;

                    mAdapter = new More4WeekAdapter();

                    mAdapter.setItems(mAppList);
                    mRecyclerView.setAdapter(mAdapter);

                    // Tapping a row flips its check and recomputes the header icon; checking the
                    // last unchecked row of three turns it to the selected icon.
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position indexes the adapter's current items, which after a search
                            // are the filtered list rather than mAppList.
                            List<CleanFileItem> items = mAdapter.getItems();
                            if (items != null && items.size() > 0) {
                                boolean isChecked = items.get(position).isChecked();
                                items.get(position).setChecked(!isChecked);
                                mRecyclerView.notifyDataSetChanged();

                                mAllCheckBox.setImageResource(areAllChecked() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                            }
                        }
                    });

                    // Count followed by the resource suffix, so 12 apps show as "12" followed by
                    // that text.
                    mTotalApp.setText(list.size() + getString(R.string.app_manager_num));

                    mLayout.setVisibility(View.VISIBLE);

                    mNoApp.setVisibility(View.GONE);
                }else {
                    mLayout.setVisibility(View.GONE);

                    mNoApp.setVisibility(View.VISIBLE);
                }

            }
        }
    };


    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        showLoading();

        // The app lookup runs off the main thread; its result goes back through mHandler, which
        // applies it on the handler's thread.
        new Thread(new Runnable() {
            public void run() {

                List<CleanFileItem> list = AppUsageUtils.getRecentlyUsedApps(getActivity());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = list;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allapp;
    }

    @OnClick(R.id.rl_top)
    public void selectClick() {

        List<CleanFileItem> list = mAdapter.getItems();
        if (list != null && list.size() > 0) {
            // The header sets all rows to the opposite of what it shows: all checked clears them,
            // otherwise every row is checked.
            mAllChecked = !areAllChecked();
            mAllCheckBox.setImageResource(mAllChecked ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (CleanFileItem item : list) {
                item.setChecked(mAllChecked);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    /**
     * 判断列表所有是否都选中
     */
    public final boolean areAllChecked() {
        // Any unchecked item returns false at once, and the flag becomes true only when a checked
        // item is seen, so a null or empty list also yields false. Example: [checked, unchecked]
        // returns false at the second item; [checked, checked] returns true.
        List<CleanFileItem> list = mAdapter.getItems();
        boolean areAllChecked = false;
        if (list != null && list.size() > 0) {
            for (CleanFileItem item : list) {
                if (item.isChecked()) {
                    areAllChecked = true;
                }else {
                    return false;
                }
            }
        }
        return areAllChecked;
    }

    @OnClick(R.id.uninstall)
    public void uninstall() {
        // The click is reported before any items are looked at, even if none are checked.
        ClickReporter.reportClick(requireActivity(),NotifyType.APP_CLICK.getValue(), "应用管理的卸载按钮");
        // Kept so the 1012 event can later remove the apps that were uninstalled.
        mUninstallList = mAdapter.getItems();
        if (mUninstallList != null && mUninstallList.size() > 0) {
            // Starts one delete request per checked item, using getPath as the package name. A
            // failed start is ignored and the loop goes on, so three checked apps give three
            // uninstall screens.
            for (CleanFileItem item : mUninstallList) {
                if (item.isChecked()) {
                    try {
                        Uri uri = Uri.fromParts("package", item.getPath(), null);
                        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                        startActivity(intent);
                    }catch (Exception ignored){}
                }
            }
        }
    }

    /**
     * A NameNotFoundException from PackageManager, or a null info, means the package is not
     * installed.
     */
    public final boolean isNotInstalled(Context context, String pkg) {
        boolean notInstalled;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            notInstalled = info == null;
        } catch (PackageManager.NameNotFoundException e) {
            notInstalled = true;
        }
        return notInstalled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Event 1009 carries a Pair of source type and keyword; this fragment answers only source
        // type 2.
        if (event.getType() == 1009) {
            Pair<Integer, String> pair = event.getMessage();
            int fromType = pair.first;
            String keyword = pair.second;

            if (fromType == 2) {

                mFilteredList.clear();
                if (mAppList!=null && mAppList.size() > 0) {
                    for (int i = 0; i < mAppList.size(); i++) {
                        CleanFileItem item = mAppList.get(i);
                        String name = item.getName();
                        // Case-sensitive prefix match: keyword "Ca" keeps "Calculator" but not
                        // "calc".
                        if (name.startsWith(keyword)) {
                            mFilteredList.add(item);
                        }
                    }

                    mAdapter.setItems(mFilteredList);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.notifyDataSetChanged();
                    mTotalApp.setText(mFilteredList.size() + getString(R.string.app_manager_num));
                }
            }
        }

        //卸载事件
        if (event.getType() == 1012) {

            // Returns early when uninstall has not taken any items.
            if (mUninstallList.size() == 0) {
                return;
            }

            for (int i = 0; i < mUninstallList.size(); i++) {
                CleanFileItem item = mUninstallList.get(i);
                if (item.isChecked()) {
                    // Asks the system about each checked app; unchecked ones and those still
                    // installed stay in the list.
                    if (isNotInstalled(getActivity(), item.getPath())) {
                        mUninstallList.remove(item);
                        // Also gone from the full list, which a later search starts from.
                        mAppList.remove(item);
                        // The next item has moved into this index.
                        i--;
                    }
                }
            }

            // The adapter now shows the remaining uninstall list, so 5 rows with 2 removed leave 3
            // rows and a count of 3.
            mAdapter.setItems(mUninstallList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(mUninstallList.size() + getString(R.string.app_manager_num));

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so events posted while stopped do not reach
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
