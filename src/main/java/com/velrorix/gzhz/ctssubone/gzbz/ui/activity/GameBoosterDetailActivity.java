/*
 * Shows the recently used apps so the user can tick the ones to speed up, and keeps the ticked
 * package names in preferences across visits. initView first rebuilds selectedPackages from the
 * saved string, then loads the apps on a worker thread and hands them back as message 1 to a
 * Handler created in initView, so the list is bound on that thread's looper. The Handler restores
 * the saved ticks before binding the adapter. Each tap then goes through toggleSelection, which
 * flips the item, updates selectedPackages and rewrites the whole saved string.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cleanup.adapter.GameInfoAdapter;
import app.base.BaseActivity;
import app.clean.model.CleanFileItem;
import app.clean.util.AppUsageUtils;
import app.clean.util.PrefsUtils;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

/**
 * 游戏加速选择
 */
public class GameBoosterDetailActivity extends BaseActivity {

    /**
     * Log tag for the selection and restore messages below.
     */
    public static final String TAG = GameBoosterDetailActivity.class.getCanonicalName();

    @BindView(R.id.rv_game_list)
    public LRecyclerView rvGameList;


    /**
     * Stays null until a non-empty app list arrives; the item click listener is only attached
     * after it is set.
     */
    public GameInfoAdapter mGameAdapter;
    /**
     * Package names taken from each item's getPath, in tick order; it is rebuilt from preferences
     * on every initView.
     */
    public List<String> selectedPackages;

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_select_detail;
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.game_speed_up));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGameList.setLayoutManager(layoutManager);
        rvGameList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new int[] { 1, 1 }));
        showLoading();
        selectedPackages = new ArrayList<>();
        // The default empty string means nothing was saved, which leaves selectedPackages empty.
        String savedSelection = (String) PrefsUtils.getPref(this, "SelectedAppCacheKey", "");
        if (!TextUtils.isEmpty(savedSelection)) {
            // The saved value is a list's toString form, so "[a, b]" loses its brackets and spaces
            // and splits into "a" and "b".
            String[] packageNames = savedSelection.replace("[", "").replace("]", "").replace(" ", "").split(",");
            // addAll copies into selectedPackages, so later removals never touch the fixed-size
            // list returned by Arrays.asList.
            List<String> oldSelectedPackageNameList = Arrays.asList(packageNames);
            selectedPackages.addAll(oldSelectedPackageNameList);
        }

        // Message what 1 carries the app list in obj; no other value is handled.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    hideLoading();
                    // 将数据显示出来
                    List<CleanFileItem> items = (List<CleanFileItem>) msg.obj;
                    // A null or empty result only hides the loading view, so no adapter or click
                    // listener is set.
                    if (items != null && items.size() > 0) {
                        // 恢复缓存中的选中状态
                        restoreSelections(items);
                        mGameAdapter = new GameInfoAdapter();
                        mGameAdapter.setItems(items);
                        rvGameList.setAdapter(mGameAdapter);
                        // The adapter's own list is passed, so the toggle changes the same objects
                        // the rows display.
                        rvGameList.setOnItemClickListener((view, position) -> {
                            List<CleanFileItem> games = mGameAdapter.getItems();
                            toggleSelection(games, position);
                        });
                    }
                }
            }
        };

        // Loading runs off the calling thread, and the result comes back only through the handler.
        new Thread(() -> {
            loadAppsAndNotify(handler);
        }).start();

    }

    private void loadAppsAndNotify(Handler handler) {
        ArrayList<CleanFileItem> items = AppUsageUtils.getRecentlyUsedApps(GameBoosterDetailActivity.this);
        // what = 1 matches the only case that handleMessage accepts.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = items;
        handler.sendMessage(msg);
    }

    /**
     * Flips the checked state at position, mirrors it in selectedPackages and saves the whole list.
     * position must be a valid index into items.
     */
    public final void toggleSelection(List<CleanFileItem> items, int position) {
        if (items != null && items.size() > 0) {
            if (items.get(position).isChecked()) {
                items.get(position).setChecked(false);
                if (selectedPackages.size() != 0) {
                    // The loop walks backwards so that remove(j) never shifts an index it has not
                    // yet visited. It drops every copy of the package, including duplicates from
                    // the saved string.
                    for (int j = selectedPackages.size() - 1; j >= 0; j--) {
                        String packageName = items.get(position).getPath();
                        if (selectedPackages.get(j).equals(packageName)) {
                            Log.i(TAG, "清除包名" + selectedPackages.get(j));
                            selectedPackages.remove(j);
                        }
                    }
                }
            } else {
                items.get(position).setChecked(true);
                String packageName = items.get(position).getPath();
                Log.i(TAG, "选中应用" + items.get(position).getName());
                // No duplicate check is made, but the checked flag keeps a visible item from being
                // added twice in a row.
                selectedPackages.add(packageName);
            }
            // The list is written after every toggle, so the saved state always matches
            // selectedPackages.
            PrefsUtils.putPref(this, "SelectedAppCacheKey", selectedPackages.toString());
            // Redraws the rows so the changed checkbox shows.
            rvGameList.notifyDataSetChanged();
        }
    }

    /**
     * Marks the items whose path is in selectedPackages. The nested loops cost items × saved paths
     * comparisons.
     */
    public final void restoreSelections(List<CleanFileItem> items) {
        // With nothing saved, every item keeps its loaded checked state.
        if (selectedPackages.size() == 0) {
            return;
        }
        Log.i(TAG, "缓存数据不为空，开始过滤 " + selectedPackages.toString());
        for (int i = 0; i < items.size(); i++) {
            for (String path : selectedPackages) {
                if (path.equals(items.get(i).getPath())) {
                    // There is no break, so each item is compared with every saved path even after
                    // a match; the result is the same.
                    items.get(i).setChecked(true);
                }
            }
        }
    }
}
