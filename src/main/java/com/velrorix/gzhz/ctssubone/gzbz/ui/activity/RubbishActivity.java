/*
 * Shows the junk-cleaning screen: a header with the total size and its unit, an expandable list of
 * junk groups and a clear button. initView fills the list from MainFragment's scanned groups when
 * there are any. Otherwise it runs JunkCleaner.startScan, shows progress from 1010 events and
 * posts the final size to the main-thread handler. A 1017 event recomputes the total from each
 * group's checked state. Clearing adds the total to a stored running sum, posts events 1011 and
 * 1014, cleans the groups, opens the animation screen and finishes. Back always shows the persuade
 * dialog.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.MainFragment;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;

import app.cleanup.adapter.ExpandableCleanAdapter;
import app.clean.model.CategoryGroup;
import app.clean.model.ToolItem;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import app.cache.clean.JunkCleaner;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 垃圾清理
 */
public class RubbishActivity extends FullBaseActivity {

    /**
     * Static, so it is shared by all instances and survives destroy. It is false only while this
     * class's startScan is running, and only then do 1010 events update the size text.
     */
    public static boolean autoScan = true;
    /**
     * Not bound by ButterKnife. initView sets it from the inflated header, so it is null until
     * then.
     */
    public TextView sizeText;
    public TextView unitText;
    @BindView(R.id.lrv_linear)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.btn_rubbish_clear)
    public Button mClearButton;

    /**
     * Returns its argument; the scan callback in initView calls it to end the progress window.
     */
    public static boolean setAutoScan(boolean autoScan) {
        RubbishActivity.autoScan = autoScan;
        return autoScan;
    }

    public String[] junkTitles;
    public ExpandableCleanAdapter adapter;
    public ArrayList<CategoryGroup> junkItems = new ArrayList<>();



    /**
     * Set by initView, the scan callback or refreshTotal, and read by recordCleaned when the user
     * clears.
     */
    public long totalJunkSize = 0;
    public static int MSG_UPDATE_SIZE = 10102;
    /**
     * Built with the no-argument constructor during field initialisation, so it uses the looper of
     * the thread that constructs the activity, the main thread, and handleMessage may touch views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //显示垃圾大小
            if(msg.what == getUpdateWhat()) {
                String size = (String) msg.obj;
                // The size string is split at '-': a value of "12.5-MB" puts "12.5" in sizeText
                // and "MB" in unitText.
                sizeText.setText(size.split("-")[0]);
                unitText.setText(size.split("-")[1]);
                // The groups are set again from junkItems, which the scan callback has just
                // refilled, and then the list is redrawn.
                getAdapter(RubbishActivity.this).setGroups(getJunkItems(RubbishActivity.this));
                mRecyclerView.notifyDataSetChanged();
            }
        }
    };



    public static void launch(Context context) {

        // During the cooling period the completion screen opens instead of this one.
        if(CleanCompleteHelper.isRubbishCooling(context)){
            CompleteActivity.startWithTimeReady(
                    context,
                    "EVENT_TYPE_JUNK",
                    false);
        }else{
            Intent intent = new Intent(context, RubbishActivity.class);
            // NEW_TASK lets callers start this screen from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * Groups with select state 1 add their getTotalSize() value. Groups with select state 2 add only the sizes
     * of checked items. Groups with select state 3 add nothing. Example: a state-1 group at 300 plus
     * checked items of 50 and 20 gives 370.
     */
    public final void refreshTotal(ArrayList<CategoryGroup> groups) {
        long size = 0;
        for (CategoryGroup group : groups) {
            if (group.getSelectState() == 1) {
                size += group.getTotalSize();
            }
            if(group.getSelectState() == 2) {
                ArrayList<ToolItem> items = group.getItems();
                // A state-2 group with null or no items adds nothing.
                if(group.getItems() != null && group.getItems().size() > 0) {
                    for(ToolItem item : items) {
                        if(item.isChecked()) {
                            size += item.getSize();
                        }
                    }
                }
            }
            if(group.getSelectState() == 3) {

            }
        }
        totalJunkSize = size;
        String sizeStr = FileSizeFormatter.format(size);
        sizeText.setText(sizeStr.split("-")[0]);
        unitText.setText(sizeStr.split("-")[1]);
    }

    public final void initJunkItems() {
        junkTitles = new String[] {
                getResources().getString(R.string.junk_cache),
                getResources().getString(R.string.junk_null),
                getResources().getString(R.string.junk_log),
                getResources().getString(R.string.junk_apk),
        };

        // Clearing first stops repeated calls from adding duplicate groups. The adapter must
        // already exist, which initView ensures by creating it before calling this.
        junkItems.clear();
        for (int i = 0; i < junkTitles.length; i++) {
            CategoryGroup junkItem = new CategoryGroup();
            junkItem.setName(junkTitles[i]);
            junkItem.setTotalSize(0);
            junkItem.setExpanded(false);
            junkItems.add(junkItem);
        }
        adapter.setGroups(junkItems);
    }

    public final void recordCleaned() {
        try {
            // Adds this clean to the stored running size: for example, 1000 stored plus a total of
            // 250 saves 1250. Any exception, such as a stored value that is not a Long, ends the
            // method at that step with no further writes or events.
            long allSize = (Long) PrefsUtils.getPref(this, "SP_CACHE_SETTING_SIZE", 0L) + totalJunkSize;
            PrefsUtils.putPref(this, "SP_CACHE_SETTING_SIZE", allSize);
            PrefsUtils.putPref(this, "SP_CACHE_30_MINUTE", System.currentTimeMillis());
            EventBus.getDefault().post(new EventMessage<>(1011, null));
            EventBus.getDefault().post(new EventMessage<>(1014, null));
        } catch (Exception e) {
        }

    }

    @OnClick(R.id.btn_rubbish_clear)
    public void clearClick() {
        // The total is recorded before cleaning and finishing, while totalJunkSize still holds the
        // last computed size.
        recordCleaned();
        if(adapter != null && adapter.getAllGroups() != null) {
            JunkCleaner.cleanGroups(adapter.getAllGroups());
        }
        RubbishAnimationActivity.start(this);
        finish();
    }

    @Override
    public void onBackClick() {
        showPersuadeDialog();
    }

    @Override
    public void initView() {
        // Registered before any scan starts, so 1010 progress events sent during the scan reach
        // onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        showBackButton();
        setToolbarTitle(getString(R.string.cache_title));
        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        adapter = new ExpandableCleanAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_rubbish_header, null);
        sizeText = headerView.findViewById(R.id.total_size);
        unitText = headerView.findViewById(R.id.total_unit);
        mRecyclerView.addHeaderView(headerView);
        // Placeholder groups of size zero are shown first and may be replaced below.
        initJunkItems();
        // Reuses MainFragment.junkItems when it is non-empty, and sums its first four groups.
        // Otherwise the scan callback sets totalJunkSize; refreshTotal sets it to the checked total.
        ArrayList<CategoryGroup> groups = MainFragment.junkItems;
        if(groups != null && groups.size() > 0) {
            junkItems.clear();
            junkItems.addAll(groups);
            adapter.setGroups(junkItems);
            // Sums indexes 0 to 3, for example 100 + 0 + 20 + 30 = 150, and formats the sum into
            // the header.
            long size = junkItems.get(0).getTotalSize() + junkItems.get(1).getTotalSize() + junkItems.get(2).getTotalSize() + junkItems.get(3).getTotalSize();
            totalJunkSize = size;
            String sizeStr = FileSizeFormatter.format(size);
            sizeText.setText(sizeStr.split("-")[0]);
            unitText.setText(sizeStr.split("-")[1]);
        } else {
            // Set before startScan, so it is already false when the first 1010 event arrives.
            autoScan = false;
            JunkCleaner.startScan(this, new JunkCleaner.CleanCallback() {
                @Override
                public void onFinished(ArrayList<CategoryGroup> groups) {
                    // The adapter shows junkItems, so the list is changed on the main thread.
                    runOnUiThread(() -> {
                    setAutoScan(true);
                    getJunkItems(RubbishActivity.this).clear();
                    // With null or empty results junkItems stays cleared and no message is sent,
                    // so the header keeps its last progress value.
                    if(groups != null && groups.size() > 0) {
                        getJunkItems(RubbishActivity.this).addAll(groups);
                        long size = groups.get(0).getTotalSize() + groups.get(1).getTotalSize() + groups.get(2).getTotalSize() + groups.get(3).getTotalSize();
                        totalJunkSize = size;
                        String sizeStr = FileSizeFormatter.format(size);
                        // The text is not set here: the message goes to handler, whose
                        // handleMessage also rebinds the adapter to junkItems.
                        Message message = new Message();
                        message.what = getUpdateWhat();
                        message.obj = sizeStr;
                        handler.sendMessage(message);
                    }
                    });
                }
            });
        }

    }

    /**
     * Sender and handler both read the id through this method, so changing MSG_UPDATE_SIZE keeps
     * them matched.
     */
    public static int getUpdateWhat() {
        return MSG_UPDATE_SIZE;
    }

    public static ArrayList getJunkItems(RubbishActivity rubbishActivity) {
        return rubbishActivity.junkItems;
    }

    public static ExpandableCleanAdapter getAdapter(RubbishActivity rubbishActivity) {
        return rubbishActivity.adapter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rubbish_clean;
    }

    @Override
    public void onBackPressed() {
        showPersuadeDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets JunkCleaner's state after the activity's own teardown, then stops receiving
        // events.
        JunkCleaner.resetState();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // 1017 recomputes the total from the adapter's groups. 1010 carries a Long size in
        // getMessage().second and is used only while autoScan is false.
        if (event.getType() == 1017) {
            if(adapter != null && adapter.getAllGroups() != null) {
                refreshTotal(adapter.getAllGroups());
            }
        }
        if(event.getType() == 1010) {
            if(!autoScan) {
                // A second value that is not a Long makes this cast throw.
                long size = (Long) event.getMessage().second;
                String sizeStr = FileSizeFormatter.format(size);
                sizeText.setText(sizeStr.split("-")[0]);
                unitText.setText(sizeStr.split("-")[1]);
            }
        }
    }
}
