/*
 * Collects the package names of installed apps that pass two filters. The package manager must not
 * flag the app as a system app, and its name must not start with any of the vendor or platform
 * prefixes in isUserApp. getUserApps walks the installed list and applies both checks to each
 * package.
 */
package app.device.vendor.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAppScanner {

    public static List<String> getUserApps(Context context) {
        List<String> userApps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for basic package info only, and only the names are used.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);

        for (PackageInfo pkg : packages) {
            String packageName = pkg.packageName;
            // isNotSystemApp runs first and queries the package manager again for each package.
            if (isNotSystemApp(context, packageName) && isUserApp(packageName)) {
                userApps.add(packageName);
            }
        }
        return userApps;
    }

    public static boolean isUserApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // Matching is by plain prefix, so com.mi also drops any name that starts with those
        // letters, such as com.minimal.app, and android drops names like androidx.test.
        if (packageName.startsWith("com.miui")
                || packageName.startsWith("miui")
                || packageName.startsWith("com.android")
                || packageName.startsWith("com.google")
                || packageName.startsWith("com.xiaomi")
                || packageName.startsWith("com.mi")
                || packageName.startsWith("com.qti")
                || packageName.startsWith("com.qualcomm")
                || packageName.startsWith("com.samsung")
                || packageName.startsWith("com.nearme")
                || packageName.startsWith("com.coloros")
                || packageName.startsWith("com.huawei")
                || packageName.startsWith("huawei")
                || packageName.startsWith("com.oneplus")
                || packageName.startsWith("net.oneplus")
                || packageName.startsWith("com.oppo")
                || packageName.startsWith("com.color.")
                || packageName.startsWith("com.iqoo.")
                || packageName.startsWith("com.flyme.")
                || packageName.startsWith("com.oem.")
                || packageName.startsWith("com.uei")
                || packageName.startsWith("com.meizu")
                || packageName.startsWith("com.bbk")
                || packageName.startsWith("com.mediatek")
                || packageName.startsWith("com.example")
                || packageName.startsWith("com.dolby")
                || packageName.startsWith("com.bsp")
                || packageName.startsWith("com.trustonic")
                || packageName.startsWith("com.vivo")
                || packageName.startsWith("com.lenovo")
                || packageName.startsWith("com.icoolme.")
                || packageName.startsWith("com.hq.")
                || packageName.startsWith("com.mobile")
                || packageName.startsWith("android")){
            return false;
        }
        // Empty names were already rejected above.
        return true;
    }

    public static boolean isNotSystemApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            // An empty name counts as not a system app here, but getUserApps still drops it
            // through isUserApp.
            return true;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // 系统应用
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package that cannot be found is treated as not a system app.
            return true;
        }
        return true;
    }
}
