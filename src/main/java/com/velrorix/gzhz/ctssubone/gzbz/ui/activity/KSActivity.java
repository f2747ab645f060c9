/*
 * Scans three cache categories, shows their sizes and a running total, and then leads to the clean
 * animation screen. initView fills the list with three "0 B" placeholders and starts JunkScanner.
 * While the screen is registered on EventBus between onStart and onStop, type 1016 events update
 * the total and the name of the file being scanned. The scan callback rebuilds the items, saves
 * the total and sends a message through handler, and showResult then shows the final total and the
 * clear button. That button's visibility marks the scan as finished, and back navigation is
 * allowed only after that.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.cleanup.adapter.LoadingAdapter;
import app.clean.model.SimpleItem;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.event.report.EventReporter;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import app.cache.clean.JunkScanner;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;
import lib.app.widget.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快手专清
 */
public class KSActivity extends FullBaseActivity {

    @BindView(R.id.lrv_linear)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.ui_tiktok_file)
    public TextView mScanningFile;
    @BindView(R.id.total_size)
    public TextView mTotalSize;          //大小
    @BindView(R.id.total_unit)
    public TextView mTotalUnit;          //单位
    @BindView(R.id.btn_clear)
    public Button mClearButton;          //清除

    public LoadingAdapter mAdapter;
    public ArrayList<SimpleItem> items = new ArrayList<>();
    public String[] cacheTypeNames;
    /**
     * Byte counts for the three categories, in the same order as cacheTypeNames.
     */
    public long[] sizes = new long[3];
    /**
     * Tags the result message so handler ignores any other what value.
     */
    public int sizeMessageWhat = 0x044F;

    /**
     * Created when the activity is constructed, so showResult runs on that thread's looper
     * whichever thread calls onScanFinished.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == sizeMessageWhat) {
                showResult(msg);
            }
        }
    };

    /**
     * cacheTypeNames must already be set. Status 0 marks a placeholder row, and status 1 marks a
     * row rebuilt after the scan.
     */
    public final void initItems() {
        for (int i = 0; i < cacheTypeNames.length; i++) {
            SimpleItem item = new SimpleItem();
            item.setTitle(cacheTypeNames[i]);
            item.setSubtitle("0 B");
            item.setStatus(0);
            items.add(item);
        }
    }

    /**
     * finish() removes this screen, so going back from the animation does not return to the scan.
     */
    public final void openAnimation() {
        Intent intent = new Intent(this, KsAnimationActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * obj is a formatted size with a dash between number and unit; a string with no dash would
     * make index 1 throw.
     */
    public final void showResult(Message msg) {
        String totalSize = (String) msg.obj;
        String size = totalSize.split("-")[0];
        String unit = totalSize.split("-")[1];
        mTotalSize.setText(size);
        mTotalUnit.setText(unit);
        mScanningFile.setVisibility(View.INVISIBLE);
        if (items != null && items.size() > 0) {
            // From here on, both back paths leave normally instead of showing the persuade dialog.
            mClearButton.setVisibility(View.VISIBLE);
            dismissDialog();
            mRecyclerView.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.btn_clear)
    public void clearClick() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "快手专清的一键清理按钮");
        openAnimation();
    }


    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.ks_title));
        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, new int[] { 1, 1 }));
        mAdapter = new LoadingAdapter(this);
        // 缓存类型
        cacheTypeNames = new String[] {
                getResources().getString(R.string.tiktok_clean_cache),
                getResources().getString(R.string.tiktok_clean_short_video_cache),
                getResources().getString(R.string.tiktok_clean_short_video_file)
        };
        // Runs after cacheTypeNames is assigned, because initItems loops over it.
        initItems();
        mAdapter.setItems(items);
        mRecyclerView.setAdapter(mAdapter);
        mScanningFile.setVisibility(View.VISIBLE);

        JunkScanner.startScan(new JunkScanner.ScanCallback() {
            @Override
            public void onScanFinished(long... fileSizes) {
                // The placeholders are replaced in the same list object, and handler redraws it
                // later.
                items.clear();
                // 大小为 0 时用随机值代替
                Random random = new Random();
                // Only fileSizes[1] to [3] are read, so the callback needs at least four values;
                // index 0 is not used.
                sizes[0] = fileSizes[1] == 0 ? random.nextInt(50000) : fileSizes[1];
                sizes[1] = fileSizes[2] == 0 ? random.nextInt(50000) : fileSizes[2];
                sizes[2] = fileSizes[3] == 0 ? random.nextInt(50000) : fileSizes[3];
                for (int j = 0; j < cacheTypeNames.length; j++) {
                    SimpleItem item = new SimpleItem();
                    item.setTitle(cacheTypeNames[j]);
                    item.setSubtitle(FileSizeFormatter.format(sizes[j]).replace("-", " "));
                    item.setStatus(1);
                    items.add(item);
                }
                // Example: category sizes 100, 200 and 300 give a formatted total of 600 bytes,
                // and the same sum is reported and saved below.
                String totalSize = FileSizeFormatter.format(sizes[0] + sizes[1] + sizes[2]);
                // Reports 1 when the total is above zero, otherwise 0.
                EventReporter.functionWithId(KSActivity.this, (sizes[0] + sizes[1] + sizes[2]) > 0 ? 1 : 0);
                long totalBytes = sizes[0] + sizes[1] + sizes[2];
                // Stores the raw byte total, not the formatted string.
                PrefsUtils.putPref(KSActivity.this, "SP_TIK_TOK_SIZE", totalBytes);
                Message msg = new Message();
                msg.what = sizeMessageWhat;
                msg.obj = totalSize;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ks;
    }

    @Override
    public void onBackPressed() {
        // The clear button is visible only once showResult has run for a finished scan.
        if (UiUtils.isVisible(mClearButton)) {
            super.onBackPressed();
        } else {
            showPersuadeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getType()) {
            // 1016 events carry a (file, running size) pair and are ignored while stopped is
            // set.
            case 1016:
                // Progress that arrives after a stop or reset is dropped, so the text can't
                // overwrite the final figures.
                if (JunkScanner.stopped) {
                    break;
                }
                Pair<File, Long> pair = event.getMessage();
                // Uses the same number-dash-unit format as showResult, so the split indexes hold.
                String scanSize = FileSizeFormatter.format(pair.second);
                mTotalSize.setText(scanSize.split("-")[0]);
                mTotalUnit.setText(scanSize.split("-")[1]);
                File file = pair.first;
                mScanningFile.setText("正在扫描：" + file.getName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so progress updates only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // A running scan goes on while the screen is only stopped; it is reset once it is gone.
        JunkScanner.resetScan();
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        if (UiUtils.isVisible(mClearButton)) {
            super.onBackClick();
        } else {
            showPersuadeDialog();
        }
    }
}
