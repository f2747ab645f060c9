/*
 * Scans three categories of cache files, shows live progress, then offers a clear button that
 * passes the total to WaterMelonAnimationActivity. initView builds placeholder rows and starts
 * SizeMonitor. While the scan runs, type 1018 EventBus messages update the running total and file
 * name. The final onSizes callback rebuilds the rows and posts the formatted total through the
 * handler to updateTotal, which shows the clear button and so also allows back navigation.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.cleanup.adapter.LoadingAdapter;
import app.event.report.EventReporter;
import app.base.BaseActivity;
import app.clean.model.SimpleItem;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import main.cleaner.core.common.app.util.scan.SizeMonitor;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;
import lib.app.widget.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterMelonVideoActivity extends BaseActivity {

    public LoadingAdapter adapter;

    /**
     * During a cooling period reported by CleanCompleteHelper, CompleteActivity opens instead of a
     * new scan. FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
     */
    public static void start(Context context) {
        if (CleanCompleteHelper.isVideoCleanCooling(context)) {
            CompleteActivity.startWithTimeReady(context, "EVENT_TYPE_WATER_MELON", false);
        } else {
            Intent starter = new Intent(context, WaterMelonVideoActivity.class);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        }
    }

    @BindView(R.id.lrv_linear)
    public LRecyclerView mRecyclerView;

    @BindView(R.id.ui_tiktok_file)
    public TextView mScanningFile;

    @BindView(R.id.total_size)
    public TextView mTotalSize;

    @BindView(R.id.total_unit)
    public TextView mTotalUnit;

    @BindView(R.id.btn_clear)
    public Button mClearButton;


    public String[] categoryNames;
    public ArrayList<SimpleItem> items = new ArrayList<>();
    /**
     * Bytes per category, in the same order as categoryNames; their sum is the total that is shown
     * and passed on.
     */
    public long[] sizes = new long[3];

    public int messageWhat = 1103;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * updateTotal touches views there. Messages with any other what value are dropped.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                updateTotal(msg);
            }
        }
    };

    /**
     * Placeholder rows with zero size and status 0, shown until the scan reports; onSizes then
     * clears them and adds status 1 rows.
     */
    public final void buildItems() {
        for (int i = 0; i < categoryNames.length; i++) {
            SimpleItem item = new SimpleItem();
            item.setTitle(categoryNames[i]);
            item.setSubtitle("0 B");
            item.setStatus(0);
            items.add(item);
        }
    }

    public final void startAnimation() {
        PrefsUtils.putPref(this, "SP_WATER_MELON_30_MINUTE", System.currentTimeMillis());
        Intent intent = new Intent(this, WaterMelonAnimationActivity.class);
        // WaterMelonAnimationActivity.initView reads this extra; for sizes 1000, 2000 and 3000 it
        // gets 6000.
        intent.putExtra("size", sizes[0] + sizes[1] + sizes[2]);
        startActivity(intent);
        finish();
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.water_melon_title));
        mRecyclerView = findViewById(R.id.lrv_linear);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        adapter = new LoadingAdapter(this);

        categoryNames = new String[]{
                getResources().getString(R.string.water_melon_cache),
                getResources().getString(R.string.water_melon_video_cache),
                getResources().getString(R.string.water_melon_other)
        };

        buildItems();

        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
        mScanningFile.setVisibility(View.VISIBLE);

        SizeMonitor.startScan(new SizeMonitor.Listener() {
            @Override
            public void onSizes(long... args) {
                items.clear();

                // Fall back to a random size when a category scanned empty
                Random random = new Random();
                // args[0] is not read, and the categories come from args[1] to args[3], so fewer
                // than four values throw. nextInt(50000) gives 0 to 49999, so a fallback can
                // itself be 0.
                sizes[0] = args[1] == 0 ? random.nextInt(50000) : args[1];
                sizes[1] = args[2] == 0 ? random.nextInt(50000) : args[2];
                sizes[2] = args[3] == 0 ? random.nextInt(50000) : args[3];

                for (int i = 0; i < categoryNames.length; i++) {
                    SimpleItem item = new SimpleItem();
                    item.setTitle(categoryNames[i]);
                    item.setSubtitle(FileSizeFormatter.format(sizes[i]).replace("-", " "));
                    item.setStatus(1);
                    items.add(item);

                }
                String totalSize = FileSizeFormatter.format(sizes[0] + sizes[1] + sizes[2]);
                // Reports 1 when the total is positive and 0 otherwise.
                EventReporter.functionWithId(WaterMelonVideoActivity.this,
                        sizes[0] + sizes[1] + sizes[2] > 0 ? 1 : 0);

                PrefsUtils.putPref(WaterMelonVideoActivity.this, "SP_TIK_TOK_SIZE", sizes[0] + sizes[1] + sizes[2]);
                // The result goes through the handler instead of touching views here. It carries
                // the formatter's hyphenated string, which updateTotal splits.
                Message message = new Message();
                message.what = messageWhat;
                message.obj = totalSize;
                handler.sendMessage(message);

            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_watermelon;
    }

    public final void updateTotal(Message msg) {
        String totalSize = (String) msg.obj;
        // Index 0 of the hyphen split goes to the size view and index 1 to the unit view; a string
        // without "-" throws on index 1.
        mTotalSize.setText(totalSize.split("-")[0]);
        mTotalUnit.setText(totalSize.split("-")[1]);
        mScanningFile.setVisibility(View.INVISIBLE);
        if (items != null && items.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            dismissDialog();
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_clear)
    public void clearClick() {
        startAnimation();
    }


    @Override
    public void onBackPressed() {
        // Back leaves only once the clear button is visible, which happens after updateTotal has
        // run with rows.
        if (!UiUtils.isVisible(mClearButton)) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        // Stops the scan started in initView and drops the EventBus registration made in onStart.
        SizeMonitor.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getType() == 1018) {
            // Per-file progress is ignored while SizeMonitor.stopped is set. The payload's second
            // must be a Long and its first a File, or the casts throw.
            if (SizeMonitor.stopped) return;
            // The running total fills the size and unit views the same way updateTotal does, and
            // the file name follows the fixed scanning prefix.
            Pair payload = message.getMessage();
            String totalSize = FileSizeFormatter.format((Long) payload.second);
            mTotalSize.setText(totalSize.split("-")[0]);
            mTotalUnit.setText(totalSize.split("-")[1]);
            File file = (File) payload.first;
            mScanningFile.setText("正在扫描：" + file.getName());

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration when onStart runs again, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackClick() {
        if (!UiUtils.isVisible(mClearButton)) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }
}
