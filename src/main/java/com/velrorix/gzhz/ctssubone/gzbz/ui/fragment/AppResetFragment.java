/*
 * Lists apps loaded on a worker thread. A row tap shows a dialog with the app's sizes and dates,
 * and confirming it opens the system app-details settings for that package. initView starts the
 * loader, whose result reaches mHandler with what == 1 and builds mAdapter and the row listener.
 * onEvent, subscribed only between onStart and onStop, filters mAppList by name prefix for 1009
 * events from source type 1. It needs mAdapter from a non-empty load.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.cleanup.adapter.RecentAppAdapter;
import app.clean.dialog.DialogFactory;
import app.uikit.DialogContent;
import app.uikit.type.DialogResult;
import app.clean.model.CleanFileItem;
import app.clean.util.AppUsageUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import app.cleaner.core.common.main.widget.recycler.OnItemClickListener;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppResetFragment extends BaseFragment {

    /**
     * Log tag used when opening the settings screen fails.
     */
    public static final String TAG = AppResetFragment.class.getSimpleName();

    /**
     * Full loader result; each search filters from it.
     */
    public List<CleanFileItem> mAppList = new ArrayList<>();

    /**
     * Cleared and refilled by each search, then given to the adapter.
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

    /**
     * Created only when the loader returns a non-empty list.
     */
    public RecentAppAdapter mAdapter;

    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The message is handled even after the fragment has lost its host; only the text
            // update below checks for one.
            if (msg.what == 1) {
                hideLoading();
                List<CleanFileItem> list = (List<CleanFileItem>) msg.obj;
                if (list != null && list.size() > 0) {
                    mAppList = list;

                    mAdapter = new RecentAppAdapter();

                    mAdapter.setItems(mAppList);
                    mRecyclerView.setAdapter(mAdapter);

                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // After a search these are the filtered items, so position indexes
                            // that list.
                            List<CleanFileItem> items = mAdapter.getItems();
                            if (items != null && items.size() > 0) {
                                CleanFileItem item = items.get(position);
                                showInfoDialog(item);
                            }
                        }
                    });

                    // getString needs a host, so the count and visibility change only while
                    // attached; the empty branch below sets visibility without this check.
                    if (getActivity() != null) {
                        mTotalApp.setText(list.size() + getString(R.string.app_manager_num));
                        mLayout.setVisibility(View.VISIBLE);
                        mNoApp.setVisibility(View.GONE);
                    }
                } else {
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

        new Thread(new Runnable() {
            public void run() {

                // Runs off the main thread; the list goes back through mHandler to be applied on
                // the handler's thread.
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
        return R.layout.fragment_reset;
    }

    public final void showInfoDialog(CleanFileItem item) {

        // Each line reads a different item field. getDataSize and getCacheSize go through
        // FileSizeFormatter with any minus sign stripped. getLastModified and getInstallTime are read
        // as epoch-millisecond times and shown as yyyy-MM-dd.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = this.requireActivity();
        String title =  item.getName();
        DialogContent content = DialogContent.create();
        content.setMessage("数据上网：" + FileSizeFormatter.format(item.getDataSize()).replace("-", "") + "\n"
                + "缓存文件：" + FileSizeFormatter.format(item.getCacheSize()).replace("-", "") + "\n"
                + "最近使用：" + dateFormat.format(new Date(item.getLastModified())) + "\n"
                + "安装时间：" + dateFormat.format(new Date(item.getInstallTime())) + "\n"
                + "\n" + "备注：请谨慎操作，删除后将删除该应用相关的所有数据。此操作无法撤销。");
        // The dialog's button result comes back to onDialogAction with this same item. The dialog
        // is shown on the parent fragment manager under the tag AppInfoDialog.
        DialogFactory.createDeleteDialog(activity, title, content,
                (button -> onDialogAction(item, button))).show(getParentFragmentManager(), "AppInfoDialog");
    }

    private void onDialogAction(CleanFileItem item, DialogResult button) {
        // Only POSITIVE opens settings; every other result does nothing here.
        switch (button) {
            case POSITIVE:
                try {
                    // getPath is used as the package name; if the settings screen cannot be
                    // started, the error is logged under TAG with an empty message.
                    Uri uri = Uri.fromParts("package", item.getPath(), null);
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    startActivity(intent);
                } catch (Exception ignored) {
                    Log.e(TAG, "");
                }
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == 1009) {
            Pair<Integer, String> pair = event.getMessage();
            int fromType = pair.first;
            String keyword = pair.second;

            // Only search events from source type 1 filter this list.
            if (fromType == 1) {

                mFilteredList.clear();
                if (mAppList != null && mAppList.size() > 0) {
                    for (int i = 0; i < mAppList.size(); i++) {
                        CleanFileItem item = mAppList.get(i);
                        String name = item.getName();
                        // Case-sensitive prefix match: keyword "Ca" keeps "Calculator" but drops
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
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped do not reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
