/*
 * Base screen that scans one messenger's files and then offers to clean them. init takes the
 * subclass's scan task, starts it and shows a looping animation; scan results arrive as EventBus
 * messages on the main thread. Each found category adds a row to the RecyclerView and refreshes
 * the total shown. When scan-finished code 4011 arrives, the animation is hidden and the clear
 * button shown. The clear button calls onCleanClick and then startClean; completion code 6001
 * updates the totals. The animation view's visibility doubles as the "scan running" flag that back
 * navigation checks.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import app.cleanup.adapter.ImScanAdapter;
import app.base.FullFrameActivity;
import app.clean.model.DeepCleanItem;
import app.clean.scan.AbstractFileCleanTask;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import com.mcaqwsx.ql.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class IMScanActivity extends FullFrameActivity {
    @BindView(R.id.top_layout)
    public RelativeLayout topLayout;
    @BindView(R.id.deep_clean_list)
    public RecyclerView deepCleanList;
    @BindView(R.id.total_size)
    public TextView totalSize;
    @BindView(R.id.total_unit)
    public TextView totalUnit;
    @BindView(R.id.scanning_text)
    public TextView scanningText;
    @BindView(R.id.cache_size_text)
    public TextView assuredSize;
    @BindView(R.id.btn_clear)
    public Button btnClear;
    @BindView(R.id.clean_animation_view)
    public LottieAnimationView cleanAnimationView;
    @BindView(R.id.clean_animation_text)
    public TextView cleanAnimationText;
    @BindView(R.id.deep_clean_title)
    public TextView deepCleanTitle;

    /**
     * Backing list for the adapter; it only grows, one entry per category event, on the main
     * thread.
     */
    public List<DeepCleanItem> items = new ArrayList<>();
    public ImScanAdapter adapter;
    /**
     * Assigned by the subclass in initScanManager, which init calls before anything reads it.
     */
    public AbstractFileCleanTask scanManager;


    public abstract void initScanManager();

    public abstract void openCleanPage(String cleanType);

    public abstract void onCleanClick();

    public abstract void onDetailClick();


    /**
     * Starts the scan itself as well as the animation, so scanManager must already be set.
     */
    public final void startCleanAnimation() {
        btnClear.setVisibility(View.GONE);
        cleanAnimationText.setVisibility(View.VISIBLE);
        cleanAnimationView.setVisibility(View.VISIBLE);
        // The animation loops until scan-finished code 4011 cancels it.
        cleanAnimationView.setRepeatCount(Integer.MAX_VALUE);
        scanManager.startScan();
    }

    public final void refreshTotalSize() {
        setTotalSize(scanManager.getTotalSize());
    }

    // The formatted size is "value-unit"
    public final void setTotalSize(Long size) {
        String formattedSize = FileSizeFormatter.format(size);
        totalSize.setText(formattedSize.split("-")[0]);
        totalUnit.setText(formattedSize.split("-")[1]);
    }

    public final void postDeepCleanItem(long size, File path, String name) {
        // Defers the insertion to a later main-thread turn, after the current one finishes, so it
        // runs once init has created the adapter even if a result arrives while init is still
        // running.
        deepCleanList.post(() -> addDeepCleanItem(path, name, size));

    }

    private void addDeepCleanItem(File path, String name, long size) {
        // Shows the scan task's running total, which includes the category being added now.
        refreshTotalSize();
        items.add(new DeepCleanItem(path == null ? null : path.getAbsolutePath(),
                name, size));
        // Tells the adapter only about the new last row, which is enough because items is
        // append-only.
        adapter.notifyItemInserted(items.size() - 1);
    }

    /**
     * Order matters here: scanManager must exist before startCleanAnimation calls startScan, and
     * the adapter is created afterwards, relying on the deferred posting in postDeepCleanItem.
     */
    public final void init() {
        this.initScanManager();
        startCleanAnimation();
        deepCleanList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImScanAdapter(this, items);
        deepCleanList.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Registered before init starts the scan, so no scan event posted after this point is
        // missed; onDestroy undoes it.
        EventBus.getDefault().register(this);
        showBackButton();
        init();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_im_scan;
    }

    @Override
    public void onBackClick() {
        // A visible animation means code 4011 has not arrived yet, so leaving is replaced by the
        // persuade dialog.
        boolean scanRunning = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (scanRunning) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        boolean scanRunning = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (scanRunning) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_clear)
    public void onDeleteClick(View view) {
        // The loading state is cleared by completion code 6001, which also hides the button.
        showLoading();
        onCleanClick();
        scanManager.startClean();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFileDeleted(EventMessage<String, Long> event) {
        // Codes 4009 and 4010 carry the deleted size in second. The display shows the scan total
        // minus that size: for example, a total of 500 and 120 deleted gives 380, formatted.
        // scanManager's total is not changed.
        if (event.getType() == 4009
                || event.getType() == 4010) {
            Long size = event.getMessage().second;
            long currentSize = scanManager.getTotalSize() - size;
            totalSize.setText(FileSizeFormatter.format(currentSize).split("-")[0]);
            totalUnit.setText(FileSizeFormatter.format(currentSize).split("-")[1]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemClick(EventMessage<Integer, String> event) {
        Pair<Integer, String> message;
        switch (event.getType()) {
            // Code 3001 carries the category name in second, and that name becomes the "CLEAN
            // TYPE" passed to the subclass's clean page.
            case 3001:
                message = event.getMessage();
                String cleanName = message.second;
                onDetailClick();
                openCleanPage(cleanName);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onScan(EventMessage event) {
        Pair message;
        long size;
        File path;
        switch (event.getType()) {
            // Found items per category: (size, file)
            case 4002:
                message = event.getMessage();
                size = (Long) message.first;
                path = (File) message.second;
                postDeepCleanItem(size, path, "图片");
                break;
            case 4003:
                message = event.getMessage();
                size = (Long) message.first;
                path = (File) message.second;
                postDeepCleanItem(size, path, "视频");
                break;
            case 4004:
                message = event.getMessage();
                size = (Long) message.first;
                path = (File) message.second;
                postDeepCleanItem(size, path, "下载");
                break;
            case 4005:
                message = event.getMessage();
                size = (Long) message.first;
                path = (File) message.second;
                postDeepCleanItem(size, path, "语音");
                break;
            case 4006:
                message = event.getMessage();
                size = (Long) message.first;
                path = (File) message.second;
                postDeepCleanItem(size, path, "表情");
                break;
            // Clean finished: second becomes the new total, and first, formatted with its "-"
            // replaced by a space, goes in the cache size text.
            case 6001:
                hideLoading();
                btnClear.setVisibility(View.GONE);
                message = event.getMessage();
                setTotalSize((Long) message.second);
                assuredSize.setText(FileSizeFormatter.format((Long) message.first).replace("-", " "));
                break;
            case 4008:
                // Here first feeds both the total and the cache size text.
                message = event.getMessage();
                setTotalSize((Long) message.first);
                assuredSize.setText(FileSizeFormatter.format((Long) message.first).replace("-", " "));
                break;
            case 4007:
                // Only the total is updated, from second.
                setTotalSize((Long) event.getMessage().second);
                break;
            // Scan finished
            case 4011:
                // A zero total hides the title of the item list; the screen otherwise switches to
                // the finished state either way.
                long totalCleanedSize = (Long) event.getMessage().first;
                if (totalCleanedSize == 0) {
                    deepCleanTitle.setVisibility(View.GONE);
                }
                scanningText.setText(getString(R.string.scan_done_wechat_text));
                btnClear.setVisibility(View.VISIBLE);
                cleanAnimationText.setVisibility(View.GONE);
                // Hiding the animation also clears the "scan running" condition that the back
                // handlers test.
                cleanAnimationView.setVisibility(View.GONE);
                if (cleanAnimationView != null)
                    cleanAnimationView.cancelAnimation();
                dismissDialog();
                break;
        }
    }


}
