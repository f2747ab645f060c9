package app.permission.request.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.mcaqwsx.ql.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.clean.dialog.DialogFactory;
import app.device.vendor.VendorUtils;
import app.device.vendor.callback.ResultCallback;
import app.permission.request.option.DialogMode;
import app.setting.animation.AnimationActivity;
import app.uikit.DialogContent;
import app.uikit.type.DialogResult;
import lib.perm.core.check.PermissionUtils;

/**
 * Asks for runtime permissions and for the special keys "USAGE_ACCESS_SETTINGS", "OVERLAY",
 * "NOTIFICATION_LISTENER", "OPS", "LOCK_SCREEN" and a required accessibility service ("STORAGE" is
 * the storage runtime permissions). With everything granted onGranted runs at once. Otherwise, after
 * the explanatory dialog where one is asked for, the guide activity (a LackPermissionActivity)
 * opens: it asks the system or opens each key's settings screen, re-checks on return and reports
 * here when it closes, which calls onGranted or onDenied with the missing list.
 */
public class PermissionRequest {
    /** The request whose guide activity is open. */
    public static PermissionRequest pending;

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private final Set<String> asked = new HashSet<>();
    private DialogMode mode = DialogMode.NONE;
    private Class<?> guideActivity;
    private Class<?> customizeActivity;
    private Class<?> service;
    private int requestCode;
    private boolean rationaleEnabled;
    private boolean settingsEnabled;
    private boolean finishOnDenied;
    private boolean cancelable;
    private DialogProvider dialogProvider;
    private ResultCallback<List<String>> granted;
    private ResultCallback<List<String>> denied;

    /** Builds the explanatory dialog for the missing permissions. */
    public interface DialogProvider {
        DynamicDialogFragment create(List<String> permissions);
    }

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest setMode(DialogMode mode) {
        this.mode = mode;
        return this;
    }

    /** The guide shown while something is missing. */
    public PermissionRequest setGuideActivity(Class<?> guideActivity) {
        this.guideActivity = guideActivity;
        return this;
    }

    /** A guide of the caller's own, shown instead of the default guide. */
    public PermissionRequest setCustomizeActivity(Class<?> customizeActivity) {
        this.customizeActivity = customizeActivity;
        return this;
    }

    public PermissionRequest permission(String... keys) {
        for (String key : keys) {
            if ("STORAGE".equals(key)) {
                permissions.addAll(Arrays.asList(PermissionUtils.STORAGE));
            } else {
                permissions.add(key);
            }
        }
        return this;
    }

    /** The accessibility service must be enabled too; its class name stands in the lists. */
    public PermissionRequest requireService(Class<?> service) {
        this.service = service;
        permissions.add(service.getName());
        return this;
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Explain before asking, even in DialogMode.NONE. */
    public PermissionRequest setRationaleEnabled(boolean rationaleEnabled) {
        this.rationaleEnabled = rationaleEnabled;
        return this;
    }

    /** Keep the guide open, to ask again or open the settings, while something is still missing. */
    public PermissionRequest setSettingsEnabled(boolean settingsEnabled) {
        this.settingsEnabled = settingsEnabled;
        return this;
    }

    /** A denial also closes the calling activity. */
    public PermissionRequest setFinishOnDenied(boolean finishOnDenied) {
        this.finishOnDenied = finishOnDenied;
        return this;
    }

    /** Whether the explanatory dialog can be dismissed without pressing a button. */
    public PermissionRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PermissionRequest setDialogProvider(DialogProvider dialogProvider) {
        this.dialogProvider = dialogProvider;
        return this;
    }

    public PermissionRequest onGranted(ResultCallback<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(ResultCallback<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void request() {
        List<String> missing = getMissing();
        if (missing.isEmpty()) {
            report();
            return;
        }
        if (dialogProvider == null && mode == DialogMode.NONE && !rationaleEnabled) {
            openGuide();
            return;
        }
        DynamicDialogFragment dialog;
        if (dialogProvider != null) {
            dialog = dialogProvider.create(missing);
        } else {
            DialogContent content = DialogContent.create();
            content.setMessage("为保证功能正常使用，请开启所需权限");
            dialog = DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnResultListener(result -> {
            if (result == DialogResult.POSITIVE) {
                openGuide();
            } else {
                report();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "PermissionRequest");
    }

    private void openGuide() {
        pending = this;
        activity.startActivity(new Intent(activity, customizeActivity != null ? customizeActivity : guideActivity));
    }

    private List<String> getMissing() {
        List<String> missing = new ArrayList<>();
        for (String key : permissions) {
            if (!isGranted(key)) {
                missing.add(key);
            }
        }
        return missing;
    }

    private boolean isGranted(String key) {
        switch (key) {
            case "USAGE_ACCESS_SETTINGS":
                return PermissionUtils.isUsageAccessGranted(activity);
            case "OVERLAY":
                return PermissionUtils.isOverlayGranted(activity);
            case "NOTIFICATION_LISTENER":
                return PermissionUtils.isNotificationGranted(activity);
            case "OPS":
                return PermissionUtils.isBackgroundPopupGranted(activity);
            case "LOCK_SCREEN":
                return PermissionUtils.isShowOnLockedGranted(activity);
            default:
                return service != null && key.equals(service.getName())
                        ? PermissionUtils.isServiceEnabled(activity, service)
                        : PermissionUtils.hasPermissions(activity, key);
        }
    }

    /** The settings screen of a special key; null for a runtime permission. */
    private Intent settingsIntent(Context context, String key) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        switch (key) {
            case "USAGE_ACCESS_SETTINGS":
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case "OVERLAY":
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            case "NOTIFICATION_LISTENER":
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case "OPS":
            case "LOCK_SCREEN":
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            default:
                return service != null && key.equals(service.getName()) ? new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS) : null;
        }
    }

    /**
     * Opens the settings screen of the next missing key not yet asked for, else asks the system for
     * the missing runtime permissions. False when everything missing has been asked for.
     */
    private boolean askNext(Activity host) {
        List<String> runtime = new ArrayList<>();
        for (String key : getMissing()) {
            if (asked.contains(key)) {
                continue;
            }
            Intent settings = settingsIntent(host, key);
            if (settings == null) {
                runtime.add(key);
            } else {
                asked.add(key);
                host.startActivityForResult(settings, requestCode);
                if ("OPS".equals(key) && "VIVO".equals(VendorUtils.getManufacturer())) {
                    // vivo's switch is hard to find: its guide animation plays over the settings.
                    host.startActivity(new Intent(host, AnimationActivity.class));
                }
                return true;
            }
        }
        if (runtime.isEmpty()) {
            return false;
        }
        asked.addAll(runtime);
        ActivityCompat.requestPermissions(host, runtime.toArray(new String[0]), requestCode);
        return true;
    }

    /** The guide asks, or has an answer: true when it should close. */
    public boolean next(Activity host) {
        return getMissing().isEmpty() || !askNext(host) && !settingsEnabled;
    }

    /**
     * The guide's button: asks again, or opens the app's settings page for a runtime permission
     * the system no longer asks for. True when the guide should close.
     */
    public boolean askAgain(Activity host) {
        asked.clear();
        for (String key : getMissing()) {
            if (settingsIntent(host, key) == null && !ActivityCompat.shouldShowRequestPermissionRationale(host, key)) {
                asked.addAll(getMissing());
                host.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", host.getPackageName(), null)), requestCode);
                return false;
            }
        }
        return next(host);
    }

    /** Calls onGranted with every permission, or onDenied with the missing ones. */
    public void report() {
        if (pending == this) {
            pending = null;
        }
        List<String> missing = getMissing();
        ResultCallback<List<String>> callback = missing.isEmpty() ? granted : denied;
        if (callback != null) {
            callback.onResult(missing.isEmpty() ? permissions : missing);
        }
        if (!missing.isEmpty() && finishOnDenied) {
            activity.finish();
        }
    }
}
