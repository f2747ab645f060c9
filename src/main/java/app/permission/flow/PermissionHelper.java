package app.permission.flow;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.velrorix.adsstatecommonshop.activity.DefaultPermissionActivity;
import com.velrorix.gzhz.adstate.GlobalAdsControl;

import java.util.List;

import common.permission.PermissionResultListener;
import m.e.b.a;
import m.e.b.d.f;
import m.e.b.f.b;

/**
 * 权限处理助手
 */
public final class PermissionHelper {
    /**
     * Single shared instance. The helper keeps no fields, so all state lives in the request built
     * per call.
     */
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * 发起权限申请
     * @param activity 当前Activity
     */
    public final void requestPermissions(FragmentActivity activity) {
        boolean showMainDialog = GlobalAdsControl.INSTANCE.isMainDialogEnabled();
        f request = a.a(activity);
        // The global ad switch is read once per request and decides the dialog mode.
        b dialogMode = showMainDialog ? b.MAIN_DIALOG : b.NONE;
        request.F(dialogMode);
        request.N(DefaultPermissionActivity.class);
        request.E(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        );
        request.Q(false);
        request.P(false);
        // Granted and denied both end in PermissionResultHandler.handle, so the flow continues
        // either way.
        request.x(list -> onPermissionGranted(activity, list));
        request.t(list -> onPermissionDenied(activity, list));
        request.G();
    }

    /**
     * An activity implementing PermissionResultListener is notified before the shared handler
     * runs. Other activities go straight to the handler.
     */
    public static final void onPermissionGranted(FragmentActivity activity, List list) {
        if (activity instanceof PermissionResultListener) {
            ((PermissionResultListener) activity).onPermissionsGranted();
        }
        PermissionResultHandler.INSTANCE.handle(activity);
    }

    public static final void onPermissionDenied(FragmentActivity activity, List list) {
        if (activity instanceof PermissionResultListener) {
            ((PermissionResultListener) activity).onPermissionsDenied();
        }
        PermissionResultHandler.INSTANCE.handle(activity);
    }

}
