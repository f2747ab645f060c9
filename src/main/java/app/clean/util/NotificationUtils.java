/*
 * Supports a notification-cleaning screen: it checks whether this app holds notification-listener
 * access, splits installed apps into a whitelist and the rest, and maintains that whitelist. The
 * whitelist is a JSON array of package names stored as a preference string.
 * initNotificationWhiteList seeds it once and isInWhiteList reads it, so seeding must run before
 * the lists are built for the defaults to apply. shouldSkipApp hides system packages except the
 * same eight names the default whitelist holds.
 */
package app.clean.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.clean.model.CleanFileItem;

public class NotificationUtils {
    /**
     * 是否已开启通知监听权限
     */
    public static boolean isNotificationListenerEnabled(Activity activity) {
        String packageName = activity.getPackageName();
        // The setting holds the enabled listener components as one string. A substring match on
        // the package name counts as enabled, and a missing setting counts as disabled.
        final String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(packageName);
    }

    /**
     * All app
     */
    public static Pair<List<CleanFileItem>, List<CleanFileItem>> getNotificationAppLists(Context context) {
        List<CleanFileItem> whiteList = new ArrayList<>();
        List<CleanFileItem> otherApps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packageInfoList) {
            Drawable appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            String appPackage = packageInfo.packageName;
            CleanFileItem item = new CleanFileItem();
            item.setIcon(appIcon);
            item.setName(appName);
            item.setPath(appPackage);
            // 跳过不需处理的应用
            if (shouldSkipApp(packageInfo)) {
                continue;
            }
            // Whitelisted apps start unchecked and the rest checked. The returned pair holds the
            // whitelist first and the other apps second.
            if (isInWhiteList(context, packageInfo.packageName)) {
                item.setChecked(false);
                whiteList.add(item);
            } else {
                item.setChecked(true);
                otherApps.add(item);
            }
        }
        return new Pair<>(whiteList, otherApps);
    }

    /**
     * Always returns true for the framework package and one fixed package name. Otherwise only
     * system packages are skipped, unless they are among the eight names also seeded into the
     * default whitelist. Example: com.android.settings is a system package but is kept, while a
     * user-installed app is never skipped here.
     */
    public static boolean shouldSkipApp(PackageInfo packageInfo) {
        String packageName = packageInfo.packageName;

        if (packageName.equals("android")) {
            return true;
        }

        if (packageName.equals("com.dianfengclean.toppeak")) {
            return true;
        }

        return !packageName.equals("com.tencent.mm")
                && !packageName.equals("com.tencent.mobileqq")
                && !packageName.equals("com.android.providers.contacts")
                && !packageName.equals("com.android.phone")
                && !packageName.equals("com.google.android.apps.messaging")
                && !packageName.equals("com.android.mms")
                && !packageName.equals("com.android.settings")
                && !packageName.equals("com.android.mms.service")
                && isSystemPackage(packageInfo);
    }

    public static void initNotificationWhiteList(Context context) {
        // SP_FIRST defaults to true, so the list is seeded only on the first call. The flag is
        // cleared after the list is saved, and later calls leave the stored list unchanged.
        boolean firstRun = (boolean) PrefsUtils.getPref(context, "SP_FIRST", true);
        if (firstRun) {
            JSONArray defaultWhiteList = new JSONArray();
            defaultWhiteList.put("com.tencent.mm");// 微信
            defaultWhiteList.put("com.tencent.mobileqq"); // Q
            defaultWhiteList.put("com.android.providers.contacts");// 联系人、拨号
            defaultWhiteList.put("com.android.phone");
            defaultWhiteList.put("com.google.android.apps.messaging");
            defaultWhiteList.put("com.android.mms");
            defaultWhiteList.put("com.android.settings");
            defaultWhiteList.put("com.android.mms.service");
            PrefsUtils.putPref(context, "SP_NOTIFICATION_WHITE_LIST", defaultWhiteList.toString());
            PrefsUtils.putPref(context, "SP_FIRST", false);
        }
    }

    public static boolean isListenerPackageEnabled(Context context) {
        try {
            // Returns true only when the compat listener set contains this package. Any exception
            // from the lookup is logged and reported as false.
            final boolean enabled = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
            if (enabled) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static boolean isSystemPackage(PackageInfo pi) {
        return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Disables and then re-enables the component, which leaves it enabled; DONT_KILL_APP keeps the
     * app process running through both changes. Null arguments skip both changes, and exceptions
     * are only logged.
     */
    public static void restartComponent(Context context, Class componentClass) {
        if (context != null && componentClass != null) {
            try {
                PackageManager pm = context.getPackageManager();
                pm.setComponentEnabledSetting(new ComponentName(context, componentClass), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(context, componentClass), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 白名单
     */
    public static boolean isInWhiteList(Context context, String packageName) {
        try {
            // The empty default means no whitelist has been stored, which gives false. An
            // unparsable string also ends in false through the ignored catch.
            String whiteListStr = (String) PrefsUtils.getPref(context, "SP_NOTIFICATION_WHITE_LIST", "");
            if (!TextUtils.isEmpty(whiteListStr)) {
                JSONArray whiteListJSONArray = new JSONArray(whiteListStr);
                if (whiteListJSONArray.length() > 0) {
                    for (int i = 0; i < whiteListJSONArray.length(); i++) {
                        // get returns an Object, so only entries equal to the package string
                        // match. The scan stops at the first hit.
                        if (whiteListJSONArray.get(i).equals(packageName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }
}
