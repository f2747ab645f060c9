/*
 * Supplies the WeChat variant of IMCleanFragment. Delete and save are gated on the WeChat clean
 * lock, and clicks are reported with WeChat labels. The title argument is a string resource, and
 * prepareDataSource sets dataProvider to the WechatCleanTask singleton.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup;

import com.mcaqwsx.ql.R;

import app.clean.scan.WechatCleanTask;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import modules.shared.clean.core.app.util.access.lock.AppPrefs;

public class WXCleanFragment extends IMCleanFragment {
    public WXCleanFragment(String cleanType, int ageRange) {
        super(cleanType, ageRange);
    }

    @Override
    public void deleteSelected() {
        // While locked, only the unlock prompt appears. The loading view and the background delete
        // start only when unlocked.
        if (AppPrefs.isWechatCleanLocked(requireContext())) {
            AppPrefs.showWechatCleanUnlock(requireContext());
        } else {
            showLoading();
            deleteFilesAsync();
        }
    }

    @Override
    public void reportDeleteClick() {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "微信里的删除按钮");
    }

    @Override
    public void saveSelected(String path) {
        if (AppPrefs.isWechatCleanLocked(requireContext())) {
            AppPrefs.showWechatCleanUnlock(requireContext());
        } else {
            showLoading();
            saveFilesAsync(path);
        }
    }

    @Override
    public void reportSaveClick() {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "微信里的保存按钮");

    }

    @Override
    public String getTitleArg() {
        return getString(R.string.cleaner_wx_voice_page_title);
    }

    @Override
    public void prepareDataSource() {
        // Assigns the shared singleton, so every WeChat fragment reads from the same task
        // instance.
        dataProvider = WechatCleanTask.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
