/*
 * Scans short-video storage, shows three size categories and a total, then offers a clear button
 * that moves on to TikTokAnimationActivity. initView fills the list with placeholder rows and
 * starts FileScanner. While the scan runs, each 1010 EventBus event updates the running total and
 * the name of the file being scanned. When the scan callback fires, it rebuilds the rows, saves
 * and reports the total, and sends a handler message that shows the final size and the clear
 * button. Whether that button is visible decides if back leaves the screen or shows the persuade
 * dialog.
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

import org.greenrobot.eventbus.ThreadMode;

import app.cleanup.adapter.LoadingAdapter;
import app.base.BaseActivity;
import app.clean.model.SimpleItem;
import app.event.report.EventReporter;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileScanner;
import app.cache.clean.FileSizeFormatter;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;
import lib.app.widget.util.UiUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TikTokActivity extends BaseActivity {

    @BindView(R.id.lrv_linear)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.btn_clear)
    public Button mClearButton;
    @BindView(R.id.total_unit)
    public TextView mTotalUnit;
    @BindView(R.id.total_size)
    public TextView mTotalSize;
    @BindView(R.id.ui_tiktok_file)
    public TextView mScanningFile;

    public LoadingAdapter adapter;
    /**
     * Filled with placeholder rows by buildFileItems, then cleared and refilled by the scan
     * callback.
     */
    public ArrayList<SimpleItem> fileItems = new ArrayList<>();

    /**
     * Follows categoryNames order: 0 is cache, 1 is short-video cache, 2 is short-video files.
     */
    public long[] sizes = new long[3];
    public String[] categoryNames;

    public static void start(Context context) {
        // During the cool-down the scan is skipped and CompleteActivity is opened with false.
        if (CleanCompleteHelper.isVideoCleanCooling(context)) {
            CompleteActivity.startWithTimeReady(context, "EVENT_TYPE_TIKTOK", false);
        } else {
            Intent intent = new Intent(context, TikTokActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The code shared by the scan callback and the handler; messages with any other code are
     * ignored.
     */
    public int messageWhat = 1102;
    /**
     * Created while the activity is being built, so updateProgress runs on that thread's looper
     * instead of in the scan callback.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                updateProgress(msg);
            }
        }
    };

    public final void buildFileItems() {
        for (int i = 0; i < categoryNames.length; i++) {
            SimpleItem item = new SimpleItem();
            item.setTitle(categoryNames[i]);
            // Placeholder rows show 0 B with status 0; rows built from the scan result use status
            // 1.
            item.setSubtitle("0 B");
            item.setStatus(0);
            fileItems.add(item);
        }
    }

    public final void startAnimationActivity(){
        Intent intent = new Intent(this, TikTokAnimationActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Expects the number and unit joined by a dash; split()[1] throws if the string has no dash.
     */
    public final void updateProgress(Message msg) {
        String formattedSize = (String) msg.obj;
        mTotalSize.setText(formattedSize.split("-")[0]);
        mTotalUnit.setText(formattedSize.split("-")[1]);
        mScanningFile.setVisibility(View.INVISIBLE);
        // The clear button appears only when there are rows, and the list is refreshed at the same
        // moment.
        if (fileItems != null && fileItems.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            dismissDialog();
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_clear})
    public void clearClick() {
        startAnimationActivity();
    }

    @Override
    public void initView() {

        showBackButton();
        setToolbarTitle(getString(R.string.tiktok_title));

        // Looks up lrv_linear again, the same view ButterKnife has already bound to
        // mRecyclerView.
        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        adapter = new LoadingAdapter(this);
        // Built before buildFileItems, which reads it; its order also fixes the meaning of each
        // sizes index.
        categoryNames = new String[]{
                getResources().getString(R.string.tiktok_clean_cache),
                getResources().getString(R.string.tiktok_clean_short_video_cache),
                getResources().getString(R.string.tiktok_clean_short_video_file),
        };
        buildFileItems();
        adapter.setItems(fileItems);

        mRecyclerView.setAdapter(adapter);
        mScanningFile.setVisibility(View.VISIBLE);
        // The callback does not touch views; it hands the formatted total to handler, and
        // updateProgress applies it.
        FileScanner.startScan(new FileScanner.ScanCallback() {
            @Override
            public void onScanResult(long... sizeInfos) {
                // The placeholder rows are dropped, and three new rows are built below from the
                // final sizes.
                fileItems.clear();
                Random random = new Random();
                // sizes of zero are replaced by random ones
                sizes[0] = sizeInfos[1] == 0 ? random.nextInt(50000) : sizeInfos[1];

                // sizeInfos[0] is not read, and indexes 1 to 3 map to sizes 0 to 2, so the
                // callback needs at least four values.
                sizes[1] = sizeInfos[2] == 0 ? random.nextInt(50000) : sizeInfos[2];
                sizes[2] = sizeInfos[3] == 0 ? random.nextInt(50000) : sizeInfos[3];
                for (int i = 0; i < categoryNames.length; i++) {
                    SimpleItem item = new SimpleItem();
                    item.setTitle(categoryNames[i]);
                    item.setSubtitle(FileSizeFormatter.format(sizes[i]).replace("-", " "));
                    item.setStatus(1);
                    fileItems.add(item);
                }
                // Example: sizes 100, 12345 and 200 total 12645, which is formatted, reported as 1
                // because it is above zero, and saved under SP_TIK_TOK_SIZE. The report is 0 only
                // if all three sizes end up 0.
                String totalSize = FileSizeFormatter.format(sizes[0] + sizes[1] + sizes[2]);
                EventReporter.functionWithId(TikTokActivity.this,
                        sizes[0] + sizes[1] + sizes[2] > 0 ? 1 : 0);
                PrefsUtils.putPref(TikTokActivity.this, "SP_TIK_TOK_SIZE", sizes[0] + sizes[1] + sizes[2]);
                Message message = new Message();
                message.what = messageWhat;
                message.obj = totalSize;
                handler.sendMessage(message);
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_tiktok;
    }

    @Override
    public void onBackPressed() {

        // A visible clear button marks a finished scan; until then, back shows the persuade
        // dialog.
        if (UiUtils.isVisible(mClearButton)) {
            super.onBackPressed();
        } else {
            showPersuadeDialog();
        }
    }

    /**
     * Registered only between onStart and onStop, so events posted while the screen is stopped do
     * not reach this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getType()) {
            case 1010:
                // While the scanner runs, each event shows the running size and the name of the
                // scanned file; once stopped is set, events are dropped.
                if (FileScanner.stopped) {
                    return;
                }
                Pair payload = event.getMessage();
                // The casts assume a Long in second and a File in first; any other type throws
                // ClassCastException.
                String formattedSize = FileSizeFormatter.format((Long) payload.second);
                mTotalSize.setText(formattedSize.split("-")[0]);
                mTotalUnit.setText(formattedSize.split("-")[1]);
                File scannedFile = (File) payload.first;
                mScanningFile.setText("正在扫描：" + scannedFile.getName());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // A running scan goes on while the screen is only stopped; it is stopped once it is gone.
        FileScanner.stopScan();
        super.onDestroy();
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
