/*
 * Fills the base clean screen for one file category. A subclass supplies dataProvider in
 * prepareDataSource, and setupContent then picks a layout, a source file list and a title by
 * cleanType. A TaskExecutor task keeps only the files in the age bucket chosen by ageRange,
 * rebuilds items as unselected models and posts either the empty view or the list. After a delete,
 * onItemsChanged reports the result on EventBus as type 4010 or 4009.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import androidx.core.util.Pair;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cleanup.adapter.CleanItemAdapter;
import app.clean.scan.AbstractFileCleanTask;
import app.clean.model.WechatFileModel;
import app.clean.event.EventMessage;
import app.clean.util.FileExtensions;
import app.cache.clean.TaskExecutor;
import modules.shared.clean.core.app.widget.decoration.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

public abstract class IMCleanFragment extends BaseCleanFragment {

    /**
     * Must be assigned by prepareDataSource; if it stays null, setupContent creates no adapter and
     * loads nothing.
     */
    public AbstractFileCleanTask dataProvider;

    public IMCleanFragment(String cleanType, int ageRange) {
        super(cleanType, ageRange);
    }

    @Override
    public void setupContent() {
        prepareDataSource();
        if (dataProvider != null) {
            RecyclerView.LayoutManager layoutManager;
            List<File> files;
            // Picture, video and emoji use a four-column grid, download and voice a single column;
            // the two types with no save path also hide saveTo.
            switch (cleanType) {
                case "图片":
                    layoutManager = new GridLayoutManager(requireContext(), 4);
                    files = dataProvider.getImageFiles();
                    deleteSuggest.setText(getString(R.string.cleaner_page_title, "图片"));
                    break;
                case "视频":
                    layoutManager = new GridLayoutManager(requireContext(), 4);
                    LinkedList<File> videoFiles = dataProvider.getVideoFiles();
                    files = new LinkedList<>();
                    // Keeps only the paths FileExtensions.isVideo accepts; the other sources are
                    // used unfiltered.
                    for (File file : videoFiles) {
                        if (FileExtensions.isVideo(file.getAbsolutePath())) {
                            files.add(file);
                        }
                    }
                    deleteSuggest.setText(getString(R.string.cleaner_page_title, "视频"));
                    break;
                case "表情":
                    layoutManager = new GridLayoutManager(requireContext(), 4);
                    files = dataProvider.getEmojiFiles();
                    deleteSuggest.setText(getString(R.string.cleaner_page_title, "表情文件"));
                    saveTo.setVisibility(View.GONE);
                    break;
                case "下载":
                    layoutManager = new LinearLayoutManager(requireContext());
                    files = dataProvider.getDownloadFiles();
                    deleteSuggest.setText(getString(R.string.cleaner_page_title, "文件"));
                    saveTo.setText(requireContext().getString(R.string.text_save_to_local));
                    break;
                case "语音":
                    layoutManager = new LinearLayoutManager(requireContext());
                    files = dataProvider.getVoiceFiles();
                    deleteSuggest.setText(getString(R.string.cleaner_page_title, getTitleArg()));
                    saveTo.setVisibility(View.GONE);
                    break;
                default:
                    throw new IllegalArgumentException("cleanType not support: " + cleanType);
            }
            // Loading is submitted before the adapter is created; showFileContent checks adapter
            // for null to cover that order.
            TaskExecutor.submit(() -> loadFilesAsync(files));
            fileList.setItemAnimator(null);
            fileList.setLayoutManager(layoutManager);

            // grid spacing only for the grid-based types
            switch (cleanType) {
                case "图片":
                case "视频":
                case "表情":
                    // The column count here matches the four-column grid managers above.
                    fileList.addItemDecoration(new GridSpacingItemDecoration(
                            4,
                            requireContext().getResources().getDimensionPixelSize(R.dimen.picture_clean_comment_spacing),
                            false
                    ));
            }
            // Receives items, which applyAgeFilter later clears and refills; showFileContent
            // passes the list in again through setItems.
            adapter = new CleanItemAdapter(items, cleanType);
            fileList.setAdapter(adapter);
        }
    }

    public abstract void prepareDataSource();

    private void loadFilesAsync(List<File> files) {
        applyAgeFilter(files);
    }

    public final void applyAgeFilter(List<File> files) {
        // Windows in milliseconds; for example, 60*24*7 minutes is 604,800,000 ms for seven days.
        final long SEVEN_DAYS = TimeUnit.MINUTES.toMillis(60 * 24 * 7);
        final long THIRTY_DAYS = TimeUnit.MINUTES.toMillis(60 * 24 * 30);
        final long NINETY_DAYS = TimeUnit.MINUTES.toMillis(60 * 24 * 90);

        listedFiles.clear();
        final int SEVEN_DAYS_INDEX = 0;
        final int FROM_SEVEN_TO_THIRTY_INDEX = 1;
        final int FROM_THIRTY_TO_NINETY_INDEX = 2;
        final int BEYOND_NINETY_INDEX = 3;
        // Buckets by age are 0 for up to 7 days, 1 for over 7 up to 30, 2 for over 30 up to 90 and
        // 3 for over 90; a file 10 days old lands in 1 and one exactly 7 days old in 0. A missing
        // file's lastModified is 0, so it falls only in bucket 3, and any other ageRange leaves
        // the list empty.
        if (ageRange == SEVEN_DAYS_INDEX) {
            for (File file : files) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() <= lastModified + SEVEN_DAYS) {
                    listedFiles.add(file);
                }
            }
        } else if (ageRange == FROM_SEVEN_TO_THIRTY_INDEX) {
            for (File file : files) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > lastModified + SEVEN_DAYS &&
                        System.currentTimeMillis() <= lastModified + THIRTY_DAYS) {
                    listedFiles.add(file);
                }
            }
        } else if (ageRange == FROM_THIRTY_TO_NINETY_INDEX) {
            for (File file : files) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > lastModified + THIRTY_DAYS &&
                        System.currentTimeMillis() <= lastModified + NINETY_DAYS) {
                    listedFiles.add(file);
                }
            }
        } else if (ageRange == BEYOND_NINETY_INDEX) {
            for (File file : files) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > lastModified + NINETY_DAYS) {
                    listedFiles.add(file);
                }
            }
        }
        // Every model starts unselected, so a reload drops any earlier selection.
        items.clear();
        for (File file : listedFiles) {
            items.add(new WechatFileModel(
                    file.getName(),
                    file.getAbsolutePath(),
                    file.length(),
                    file.lastModified(),
                    false
            ));
        }
        if (items.isEmpty()) {
            // post queues the view changes on the UI thread, since this method is reached through
            // TaskExecutor.
            fileList.post(this::showEmptyContent);
        } else {
            fileList.post(this::showFileContent);
        }
    }

    @Override
    public void onItemsChanged(Pair<Integer, Long> itemRemovedInfo) {
        // The second field of the removed info is forwarded with cleanType so the receiver knows
        // which category changed and by how much.
        Long size = itemRemovedInfo.second;
        // 4010 when nothing is left in this list, 4009 otherwise
        if (items.isEmpty()) {
            EventBus.getDefault().post(new EventMessage<>(4010, new Pair<>(cleanType, size)));
        } else {
            EventBus.getDefault().post(new EventMessage<>(4009, new Pair<>(cleanType, size)));
        }
    }

    /**
     * Supplies the category word for the "语音" page title only.
     */
    public abstract String getTitleArg();

    /**
     * Same as the base showEmptyState, plus hiding the loading view for the first load.
     */
    private void showEmptyContent() {
        fileList.setVisibility(View.GONE);
        bottomActionContainer.setVisibility(View.GONE);
        noContentContainer.setVisibility(View.VISIBLE);
        hideLoading();
    }

    private void showFileContent() {
        fileList.setVisibility(View.VISIBLE);
        bottomActionContainer.setVisibility(View.VISIBLE);
        noContentContainer.setVisibility(View.GONE);
        // With no adapter yet, the items are not pushed and loading stays visible.
        if (adapter != null) {
            adapter.setItems(items);
            hideLoading();
        }
    }
}
