/*
 * Shows one picture category in a four-column grid. setupContent sets the title from cleanType and
 * reads the four file lists from the MediaCleanTask singleton. It hands those lists to a
 * TaskExecutor job, then builds the grid and the adapter. The job turns the files picked by
 * ageRange into rows and posts them back through fileList, which switches between the list and the
 * empty view. Delete and save first check the picture-clean lock, and onItemsChanged reports size
 * changes over EventBus tagged with ageRange.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mcaqwsx.ql.R;

import androidx.core.util.Pair;

import java.io.File;
import java.util.LinkedList;

import app.cleanup.adapter.CleanItemAdapter;
import app.clean.model.WechatFileModel;
import app.clean.scan.MediaCleanTask;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import modules.shared.clean.core.app.util.access.lock.AppPrefs;
import app.clean.event.EventMessage;
import app.cache.clean.TaskExecutor;
import modules.shared.clean.core.app.widget.decoration.GridSpacingItemDecoration;
import org.greenrobot.eventbus.EventBus;

/**
 * Lists cached images or screenshots in a four-column grid, chosen by ageRange. Delete and save
 * are blocked while the picture-clean lock is on.
 */
public class PictureCleanFragment extends BaseCleanFragment {
    public PictureCleanFragment(String cleanType, int ageRange) {
        super(cleanType, ageRange);
    }

    /**
     * Hides the grid and the action bar as well as showing the empty view, so nothing is left to
     * select or act on when no rows were found.
     */
    private void showEmptyContent() {
        fileList.setVisibility(View.GONE);
        bottomActionContainer.setVisibility(View.GONE);
        noContentContainer.setVisibility(View.VISIBLE);
        hideLoading();
    }

    private void showFileState() {
        fileList.setVisibility(View.VISIBLE);
        bottomActionContainer.setVisibility(View.VISIBLE);
        noContentContainer.setVisibility(View.GONE);
        // The adapter is created at the end of setupContent, after loading is submitted. While it
        // is null the rows stay only in items and the loading view is left showing.
        if (adapter != null) {
            adapter.setItems(items);
            hideLoading();
        }
    }

    /**
     * Runs on a TaskExecutor thread, so the rows are built here and the shared lists, which the
     * adapter reads, are filled on the main thread through fileList.post. listedFiles is not
     * cleared here; setupContent clears it before loading.
     */
    private void refreshFileList(LinkedList<File> thumbnails, LinkedList<File> appDataImages, LinkedList<File> dcimScreenshots, LinkedList<File> picturesScreenshots) {
        // 按类型收集要展示的文件
        LinkedList<File> files = new LinkedList<>();
        // ageRange 0 gives thumbnails then app-data images, and 1 gives DCIM then Pictures
        // screenshots. Any other value leaves files empty, which ends in the empty view. For
        // example, 3 thumbnails and 2 app-data images with ageRange 0 give 5 rows, thumbnails
        // first.
        if (ageRange == 0) {
            files.addAll(thumbnails);
            files.addAll(appDataImages);
        } else if (ageRange == 1) {
            files.addAll(dcimScreenshots);
            files.addAll(picturesScreenshots);
        }
        LinkedList<WechatFileModel> models = new LinkedList<>();
        // Name, path, size and modification time are read from the file system here, on the worker
        // thread rather than the main thread.
        for (File file : files) {
            models.add(new WechatFileModel(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified(), false));
        }
        fileList.post(() -> {
            // listedFiles is appended to while items is replaced whole, so the two only line up
            // when listedFiles was emptied before the load.
            listedFiles.addAll(files);
            items.clear();
            items.addAll(models);
            if (items.isEmpty()) {
                showEmptyContent();
            } else {
                showFileState();
            }
        });
    }

    public static PictureCleanFragment newInstance(String cleanType, int ageRange) {
        return new PictureCleanFragment(cleanType, ageRange);
    }

    @Override
    public void deleteSelected() {
        // While locked, only the unlock prompt appears and nothing is deleted. The loading view is
        // shown only on the path that starts the background delete.
        if (AppPrefs.isPictureCleanLocked(requireContext())) {
            AppPrefs.showPictureCleanUnlock(requireContext());
        } else {
            showLoading();
            deleteFilesAsync();
        }
    }

    @Override
    public void reportDeleteClick() {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "图片专清删除按钮");
    }

    @Override
    public void saveSelected(String path) {
        // Same lock gate as deleteSelected; path is passed unchanged to saveFilesAsync.
        if (AppPrefs.isPictureCleanLocked(requireContext())) {
            AppPrefs.showPictureCleanUnlock(requireContext());
        } else {
            showLoading();
            saveFilesAsync(path);
        }
    }

    @Override
    public void reportSaveClick() {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "图片专清保存到相册按钮");
    }

    @Override
    public void onItemsChanged(Pair<Integer, Long> pair) {
        // pair.second carries the total size. It is forwarded together with ageRange so receivers can
        // tell which list changed.
        Long totalItemsSize = pair.second;
        // 列表已清空时发送 4010，否则发送 4009
        if (items.isEmpty()) {
            // pair.first is not used; which event is sent depends on items at the moment of the
            // call, not on the pair.
            EventBus.getDefault().post(new EventMessage<>(4010,
                    new Pair<>(ageRange, totalItemsSize)));
        } else {
            EventBus.getDefault().post(new EventMessage<>(4009,
                    new Pair<>(ageRange, totalItemsSize)));
        }
    }

    /**
     * The four lists are not copied here; refreshFileList reads them later on the worker thread.
     */
    public final void loadFilesAsync(final LinkedList<File> thumbnails, final LinkedList<File> appDataImages,
                                final LinkedList<File> dcimScreenshots, final LinkedList<File> picturesScreenshots) {
        TaskExecutor.submit(() -> refreshFileList(thumbnails, appDataImages, dcimScreenshots, picturesScreenshots));
    }

    @Override
    public void setupContent() {
        //设置标题
        switch (cleanType) {
            // Only the title and the saveTo button depend on cleanType; the files shown depend on
            // ageRange alone. The 语音 and 表情 cases hide saveTo, and any other cleanType throws, so
            // callers must pass one of these five strings.
            case "图片":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "图片"));
                break;
            case "视频":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "视频"));
                break;
            case "语音":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "由于微信对语音文件进行加密，因此暂不支持播放。语音"));
                saveTo.setVisibility(View.GONE);
                break;
            case "下载":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "文件"));
                break;
            case "表情":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "表情文件"));
                saveTo.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        LinkedList<File> thumbnails = MediaCleanTask.getInstance().getThumbnails();
        LinkedList<File> appDataImages = MediaCleanTask.getInstance().getAppDataImages();
        LinkedList<File> dcimScreenshots = MediaCleanTask.getInstance().getDcimScreenshots();
        LinkedList<File> picturesScreenshots = MediaCleanTask.getInstance().getPicturesScreenshots();
        listedFiles.clear();

        //文件分类加载
        loadFilesAsync(thumbnails, appDataImages, dcimScreenshots, picturesScreenshots);
        // With no item animator, row changes are applied without animation.
        fileList.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        fileList.setLayoutManager(layoutManager);

        // The first argument must match the layout manager's span count of 4 for the spacing to
        // line up with the columns.
        fileList.addItemDecoration(
                new GridSpacingItemDecoration(4,
                        requireContext().getResources().getDimensionPixelSize(R.dimen.picture_clean_comment_spacing), false));

        // The adapter holds the same items list that refreshFileList refills on the main thread.
        adapter = new CleanItemAdapter(items, "PIC");
        fileList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
