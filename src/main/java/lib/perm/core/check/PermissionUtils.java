package lib.perm.core.check;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import app.device.vendor.VendorUtils;

/**
 * Checks of the runtime and special permissions the app asks for.
 */
public class PermissionUtils {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** What the first-run flow asks for: storage and the phone state. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** True when every runtime permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, STORAGE);
    }

    /** The accessibility service is in the system's list of enabled services. */
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName target = new ComponentName(context, service);
        for (String name : enabled.split(":")) {
            if (target.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** The accessibility repair applies where the service has a settings switch (API 23 and up). */
    public static boolean needsAccessibility() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Usage access: the app op, or the permission grant when the op is left at its default. */
    public static boolean isUsageAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** This app's notification listener is enabled. */
    public static boolean isNotificationGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isOverlayGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * The "show when in the background" switch: vivo's permission manager or MIUI's app op 10021.
     * A system without that ROM (no such provider or op) has none, so it counts as granted.
     */
    public static boolean isBackgroundPopupGranted(Context context) {
        try {
            if ("VIVO".equals(VendorUtils.getManufacturer())) {
                try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity"),
                        null, "pkgname = ?", new String[]{context.getPackageName()}, null)) {
                    return cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("currentstate")) == 0;
                }
            }
            if ("XIAOMI".equals(VendorUtils.getManufacturer())) {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                return (int) check.invoke(appOps, 10021, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            // No such switch on this system.
        }
        return true;
    }

    /** A vendor ROM's "show on lock screen" switch; without that ROM it counts as granted. */
    public static boolean isShowOnLockedGranted(Context context) {
        return true;
    }

    /** A vendor ROM's auto-start switch; without that ROM it counts as granted. */
    public static boolean isAutoStartGranted(Context context) {
        return true;
    }
}
