/*
 * Base screen for listing files of one category, letting the user select them, and confirming a
 * save or delete through a dialog. Subclasses fill items and create the adapter in setupContent,
 * which onViewCreated calls, and do the actual save, delete and click reporting through the
 * abstract hooks. The fragment registers with EventBus in initView and unregisters in onDestroy.
 * EventBus dispatches by event class, so all three subscribers receive every EventMessage and
 * filter by type code and by getUserVisibleHint. Selection lives on each WechatFileModel in items,
 * and each handler rebuilds the button and select-all state from those flags.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.dynamic.uicomponents.BaseDialogFragment;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.uikit.DialogBuilder;
import app.uikit.DialogContent;
import app.uikit.params.DialogParams;
import app.uikit.type.ButtonStyle;
import app.uikit.type.DialogResult;
import app.cleanup.adapter.CleanItemAdapter;
import app.clean.scan.WechatCleanTask;
import app.clean.model.WechatFileModel;
import app.clean.event.EventMessage;
import app.cache.clean.TaskExecutor;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCleanFragment extends BaseFragment {

    @BindView(R.id.file_list)
    public RecyclerView fileList;
    @BindView(R.id.no_content_container)
    public LinearLayout noContentContainer;
    @BindView(R.id.bottom_action_container)
    public LinearLayout bottomActionContainer;
    @BindView(R.id.delete_suggest)
    public TextView deleteSuggest;
    @BindView(R.id.save_to)
    public TextView saveTo;
    @BindView(R.id.delete_button)
    public Button deleteButton;
    @BindView(R.id.select_all)
    public CheckBox selectAll;
    /**
     * Left for subclasses to create; onItemDeleted and onSelectAllClick call it without a null
     * check.
     */
    public CleanItemAdapter adapter;
    /**
     * Backing list handed to the adapter; each model carries its own selected flag, which every
     * count and toggle here reads.
     */
    public List<WechatFileModel> items = new LinkedList<>();
    /**
     * Files that passed a subclass's filter, from which items is built.
     */
    public List<File> listedFiles = new LinkedList<>();

    /**
     * Category key; onBottomClick uses it to pick the save path and accepts only "下载", "图片" and
     * "视频".
     */
    public final String cleanType;

    /**
     * Index of the age bucket that a subclass filters by.
     */
    public final int ageRange;

    public BaseCleanFragment(String cleanType, int ageRange) {
        this.cleanType = cleanType;
        this.ageRange = ageRange;
    }

    @Override
    public void initView() {
        // Loading stays shown until a handler or the subclass calls hideLoading.
        showLoading();
        EventBus.getDefault().register(this);
        selectAll.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean_up;
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDeleted(EventMessage<Integer, Long> message) {
        // Type 7002 carries Pair<Integer, Long>; the getUserVisibleHint check keeps registered
        // pages that are not shown from acting on the same broadcast.
        if (message.getType() == 7002 && getUserVisibleHint()) {
            hideLoading();
            // Removes every model still marked selected, going through the iterator so that
            // removing during the walk does not throw ConcurrentModificationException.
            Iterator<WechatFileModel> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSelected()) {
                    iterator.remove();
                }
            }
            adapter.setItems(items);
            if (items.isEmpty()) {
                // Hides the list and action bar and shows the empty container once nothing
                // remains.
                fileList.post(this::showEmptyState);
            }
            Pair<Integer, Long> itemRemovedInfo = message.getMessage();
            // A count of zero or less shows the failure toast; for example Pair(3, 2048L) shows
            // "3个文件删除成功", and the same pair then goes to onItemsChanged.
            int deletedItems = itemRemovedInfo.first;
            if (deletedItems <= 0) {
                Toast.makeText(requireContext(), "删除失败", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireContext(), deletedItems + "个文件删除成功", Toast.LENGTH_LONG).show();
            }
            // Delete and save are enabled only if some item is selected; select-all is checked
            // only if no item is unselected.
            boolean hasSelected = false;
            for (WechatFileModel item : items) {
                if (item.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
            boolean hasUnselected = false;
            for (WechatFileModel item : items) {
                if (!item.isSelected()) {
                    hasUnselected = true;
                    break;
                }
            }
            deleteButton.setEnabled(hasSelected);
            if (!hasSelected) {
                deleteButton.setText(requireContext().getString(R.string.delete_text));
            }
            saveTo.setEnabled(hasSelected);
            saveTo.setTextColor(hasSelected ? getResources().getColor(R.color.btn_blue) :
                    getResources().getColor(R.color.font_disable));
            selectAll.setChecked(!hasUnselected);
            // Called last, so the subclass sees items already pruned.
            onItemsChanged(itemRemovedInfo);
        }
    }

    public abstract void onItemsChanged(Pair<Integer, Long> itemRemovedInfo);

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemCopied(EventMessage message) {
        // Expects the payload to be Pair<String, Integer> holding the target path and the file
        // count; the raw EventMessage makes this cast unchecked, so any other payload shape under
        // type 7001 fails at runtime.
        if (message.getType() == 7001 && getUserVisibleHint()) {
            Pair<String, Integer> itemInfo = message.getMessage();
            String path = itemInfo.first;
            int totalItemFilesCount = itemInfo.second;
            hideLoading();
            Toast.makeText(requireContext(), totalItemFilesCount + "个文件" + "已经成功保存到 " + path + "目录下", Toast.LENGTH_LONG).show();
        }
    }

    private void showEmptyState() {
        fileList.setVisibility(View.GONE);
        bottomActionContainer.setVisibility(View.GONE);
        noContentContainer.setVisibility(View.VISIBLE);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelectChanged(EventMessage message) {
        if (message.getType() == 6003 && getUserVisibleHint()) {
            // Recounted on every change, also when one item is unchecked while select-all is
            // still checked.
            postSizeUpdate();
            // Same enable rules as after a delete, but the button label is left to postSizeUpdate.
            boolean hasSelected = false;
            for (WechatFileModel item : items) {
                if (item.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
            boolean hasUnselected = false;
            for (WechatFileModel item : items) {
                if (!item.isSelected()) {
                    hasUnselected = true;
                    break;
                }
            }
            deleteButton.setEnabled(hasSelected);
            saveTo.setEnabled(hasSelected);
            saveTo.setTextColor(hasSelected ? getResources().getColor(R.color.btn_blue) :
                    getResources().getColor(R.color.font_disable));
            selectAll.setChecked(!hasUnselected);
        }
    }

    public abstract void setupContent();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent();
    }

    private void updateSelectedSize() {
        // Sums getFileSize over the selected items, so sizes 1,500,000 and 700,000 give 2,200,000;
        // the final copy lets the lambda capture the value, and post moves the text change onto
        // the UI thread.
        long totalSelectedSize = 0;
        for (WechatFileModel item : items) {
            if (item.isSelected()) {
                totalSelectedSize += item.getFileSize();
            }
        }
        long finalTotalSelectedSize = totalSelectedSize;
        deleteButton.post(() -> updateDeleteButtonLabel(finalTotalSelectedSize));
    }

    private void updateDeleteButtonLabel(long size) {
        // Zero shows the bare delete text; any other size is appended in short form and upper
        // case.
        if (size != 0) {
            deleteButton.setText(MessageFormat.format("{0}{1}",
                    requireContext().getString(R.string.delete_text),
                    Formatter.formatShortFileSize(requireContext(), size).toUpperCase()));
        } else {
            deleteButton.setText(requireContext().getString(R.string.delete_text));
        }
    }

    public final void postSizeUpdate() {
        // Only the summing goes through TaskExecutor; the label write returns to the view through
        // post.
        TaskExecutor.submit(this::updateSelectedSize);
    }

    private void onSelectAllClick(View v) {
        // Applies the box's new checked state to every item, then hands the list back to the
        // adapter to redraw.
        for (WechatFileModel item : items) {
            item.setSelected(selectAll.isChecked());
        }
        if (selectAll.isChecked()) {
            postSizeUpdate();
        }
        adapter.setItems(items);
    }

    @OnClick({R.id.save_to, R.id.delete_button})
    public void onBottomClick(View v) {
        BaseDialogFragment<DialogParams> dialogFragment = null;
        // Both buttons route here, and the view id chooses which confirmation dialog is built.
        switch (v.getId()) {
            case R.id.save_to: {
                ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "微信里的保存按钮");
                String path;
                // Only these categories have a save path; IMCleanFragment hides the save view for
                // "表情" and "语音", which would otherwise reach the throw.
                switch (cleanType) {
                    case "下载":
                        path = "/Android/data/com.tencent.mm/MicroMsg/favorite/";
                        break;
                    case "图片":
                    case "视频":
                        path = "/DCIM/winningclean/";
                        break;
                    default:
                        throw new IllegalArgumentException("cleanType not support: " + cleanType);
                }
                DialogBuilder builder = DialogBuilder.create("保存到相册");
                builder.setIcon(R.mipmap.ic_launcher);
                DialogContent content = DialogContent.create();
                content.setMessage(MessageFormat.format("文件将保存到{0}目录下", path));
                builder.setContent(content);
                builder.setCancelable(false);
                // The listener captures the chosen path and passes it on to onSaveConfirmed.
                builder.setOnResultListener(buttonData -> {
                    onSaveConfirmed(path, buttonData);
                });
                dialogFragment = builder.build();
                break;
            }
            case R.id.delete_button: {
                DialogBuilder builder = DialogBuilder.create("确认删除");
                builder.setIcon(R.mipmap.ic_launcher);
                DialogContent content = DialogContent.create();
                content.setMessage("删除后，将无法查看，请谨慎处理");
                builder.setContent(content);
                builder.setPositiveStyle(ButtonStyle.FRAMEWORK_DIALOG_POSITIVE_RED);
                builder.setCancelable(false);
                builder.setOnResultListener(this::onDeleteConfirmed);
                dialogFragment = builder.build();
                break;
            }
        }
        // Stays null for any id other than the two handled above.
        if (dialogFragment != null) {
            dialogFragment.show(requireFragmentManager(), "Dynamic");
        }
    }

    private void onSaveConfirmed(String path, DialogResult buttonData) {
        // Only the positive button acts; any other result does nothing.
        if (buttonData == DialogResult.POSITIVE) {
            // The click is reported before the save starts.
            reportSaveClick();
            saveSelected(path);
        }
    }

    public abstract void saveSelected(String path);

    public abstract void reportSaveClick();

    /**
     * Helpers for subclasses: both hand the whole items list to WechatCleanTask through
     * TaskExecutor, and that task decides which entries are copied or deleted.
     */
    public void saveFilesAsync(String savePath) {
        TaskExecutor.submit(() -> saveFilesTo(savePath));
    }

    public void deleteFilesAsync() {
        TaskExecutor.submit(this::deleteFiles);
    }

    private void saveFilesTo(String savePath) {
        WechatCleanTask.getInstance().copyAndScan(requireContext().getApplicationContext(), items, savePath);
    }

    private void deleteFiles() {
        WechatCleanTask.getInstance().deleteFiles(items);
    }

    private void onDeleteConfirmed(DialogResult buttonData) {
        if (buttonData == DialogResult.POSITIVE) {
            // The click is reported before the delete starts.
            reportDeleteClick();
            deleteSelected();
        }
    }

    public abstract void deleteSelected();

    public abstract void reportDeleteClick();

    @Override
    public void onDestroy() {
        // Unregisters before super so that no event reaches a view being torn down; queued
        // TaskExecutor work is cancelled as well.
        EventBus.getDefault().unregister(this);
        TaskExecutor.cancelAll();
        super.onDestroy();
    }
}
