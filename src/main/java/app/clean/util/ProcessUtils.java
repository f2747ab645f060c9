/*
 * Asks ActivityManager for free memory and has it kill the background processes of installed
 * non-system apps.
 */
package app.clean.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ProcessUtils {
    /**
     * 获取当前可用内存
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // The number of bytes the system reports as available, not a percentage.
        return mi.availMem;
    }

    /**
     * Kills the background processes of every installed non-system app
     * except this app itself.
     */
    public static void killBackgroundApps(Context context) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = context.getPackageManager();
        //get a list of installed apps.
        packages = pm.getInstalledApplications(0);

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo appInfo : packages) {
            // Any app carrying the system flag is skipped. killBackgroundProcesses needs the
            // KILL_BACKGROUND_PROCESSES permission and affects only processes the system treats as
            // background.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                continue;
            if (appInfo.packageName.equalsIgnoreCase(context.getPackageName()))
                continue;
            activityManager.killBackgroundProcesses(appInfo.packageName);
        }
    }
}
