/*
 * WeChat version of the scan screen. It plugs the WechatCleanTask singleton into the base scan
 * flow, sets the WeChat title, scanning text and header art, and reports clicks for the clean and
 * detail buttons. Detail taps open WXCleanActivity for the chosen category. The back key also
 * posts event 1051 before the base back handling runs. startScan opens the screen only once the
 * storage permission is granted.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.scan.WechatCleanTask;
import app.clean.event.EventMessage;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;

import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;

import org.greenrobot.eventbus.EventBus;

public class WXScanActivity extends IMScanActivity {

    @Override
    public void initScanManager() {
        // Runs inside the base init, before startCleanAnimation calls startScan on this task.
        scanManager = WechatCleanTask.getInstance();
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.wechat_title));
        scanningText.setText(R.string.scanning_wechat_text);
        // These are set before super.initView, because the base initView registers for events and
        // starts the scan.
        topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_bg_wx_scan));
        super.initView();
    }

    /**
     * An empty hook; onCleanClick calls it after reporting the click.
     */
    public final void onCleanStart() {
    }

    @Override
    public void onDestroy() {
        // The null check covers a screen destroyed before init assigned the task.
        if (scanManager != null)
            scanManager.cancelTasks();
        super.onDestroy();
    }

    @Override
    public void openCleanPage(String cleanType) {
        // The category name from the clicked row becomes the "CLEAN TYPE" extra on the clean page.
        WXCleanActivity.startClean(this, cleanType);
    }

    @Override
    public void onCleanClick() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(),
                "微信专清的立即清理按钮");
        onCleanStart();
    }

    @Override
    public void onDetailClick() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(),
                "微信清理的前往清理按钮");

    }

    @Override
    public void onBackPressed() {
        // Event 1051 with the pair (1, 1) is posted on every back press, even when the base
        // handler then shows the persuade dialog because the scan is still running.
        EventBus.getDefault().post(new EventMessage<>(
                1051, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    public static void startScan(Context context) {
        // Only a FragmentActivity can host the permission request; any other context gets no
        // screen and no error.
        if (context instanceof FragmentActivity) {
            PermissionRequest permissionRequest = PermissionHelper.with((FragmentActivity) context);
            permissionRequest.setMode(DialogMode.NONE);
            //监听存储权限
            permissionRequest.permission("STORAGE");

            // Rationale, settings redirect and dialog are all turned off, so a denial ends quietly
            // through the empty onDenied handler.
            permissionRequest.setRationaleEnabled(false);
            permissionRequest.setSettingsEnabled(false);
            permissionRequest.setGuideActivity(CustomizePermissionActivity.class);
            // Request code 6 is shared with QQScanActivity's permission request.
            permissionRequest.setRequestCode(6);
            permissionRequest.onGranted(permissions -> context.startActivity(new Intent(context, WXScanActivity.class)));
            permissionRequest.onDenied(permissions -> {
            });
            permissionRequest.request();
        }
    }
}
