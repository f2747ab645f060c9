/*
 * Starts a storage and phone-state permission request through the builder from
 * app.permission.request.PermissionHelper. Either outcome goes first to the activity and then to
 * PermissionResultHandler. The dialog mode depends on a global ads flag that is read at call time.
 */
package app.permission.flow;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.DefaultPermissionActivity;
import com.velrorix.gzhz.adstate.GlobalAdsControl;

import java.util.List;

import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;
import lib.app.base.view.PermissionResultListener;

/**
 * 权限处理助手
 */
public final class PermissionHelper {
    /**
     * A single shared instance; the class holds no other state.
     */
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * 发起权限申请
     * @param activity 当前Activity
     */
    public final void requestPermissions(FragmentActivity activity) {
        boolean showMainDialog = GlobalAdsControl.INSTANCE.isMainDialogEnabled();
        PermissionRequest request = app.permission.request.PermissionHelper.with(activity);
        // Uses MAIN_DIALOG when the flag is on and NONE otherwise.
        DialogMode dialogMode = showMainDialog ? DialogMode.MAIN_DIALOG : DialogMode.NONE;
        request.setMode(dialogMode);
        request.setGuideActivity(DefaultPermissionActivity.class);
        request.permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        );
        // Rationale and settings prompts are turned off for this request.
        request.setRationaleEnabled(false);
        request.setSettingsEnabled(false);
        request.onGranted(permissions -> onPermissionGranted(activity, permissions));
        request.onDenied(permissions -> onPermissionDenied(activity, permissions));
        // Called last, after every option and callback has been set.
        request.request();
    }

    public static final void onPermissionGranted(FragmentActivity activity, List<String> permissions) {
        if (activity instanceof PermissionResultListener) {
            ((PermissionResultListener) activity).onPermissionsGranted();
        }
        // Runs after the activity's own callback, on both grant and denial.
        PermissionResultHandler.INSTANCE.handle(activity);
    }

    public static final void onPermissionDenied(FragmentActivity activity, List<String> permissions) {
        if (activity instanceof PermissionResultListener) {
            ((PermissionResultListener) activity).onPermissionsDenied();
        }
        PermissionResultHandler.INSTANCE.handle(activity);
    }

}
