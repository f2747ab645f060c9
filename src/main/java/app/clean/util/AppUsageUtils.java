/*
 * Turns usage-statistics records and installed-package data into CleanFileItem lists for display.
 * Two query methods read yearly usage buckets from a fixed start date up to now and keep one entry
 * per package. Each surviving package goes to buildAppInfo, which drops system apps and
 * implausible timestamps and fills in cache and data sizes. getInstalledUserApps reads the package
 * list directly instead and skips the size lookup. Each list method sorts its result before
 * returning it, and a failure inside a usage query yields an empty or partial list rather than an
 * exception.
 */
package app.clean.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.clean.model.CleanFileItem;

import android.content.pm.IPackageStatsObserver;

/**
 * Builds CleanFileItem lists from usage statistics and installed packages. In these items
 * installTime holds the first install time and lastModified holds the last use or update time.
 */
public class AppUsageUtils {
    /**
     * Returns non-system apps that have usage records, ordered by cache plus data size with the
     * largest first. The first usage bucket seen for a package supplies its last-used time, and
     * the set skips later buckets for the same package. Packages that are no longer installed
     * throw NameNotFoundException and are left out.
     */
    public static ArrayList<CleanFileItem> getRecentlyUsedApps(Context context) {
        ArrayList<CleanFileItem> list = new ArrayList<>();

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                Calendar calendar = Calendar.getInstance();
                long end = calendar.getTimeInMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String begin = "2021-01-01 00:00:00";
                Date beginDate = simpleDateFormat.parse(begin);
                long start = beginDate.getTime();
                // INTERVAL_YEARLY yields one record per package per yearly bucket, so a package
                // can appear several times in this list; the set below keeps only its first
                // occurrence.
                List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, start, end);
                if (queryUsageStats != null && queryUsageStats.size() > 0) {
                    Set<String> set = new HashSet<>();
                    for (UsageStats data : queryUsageStats) {
                        try {
                            String packageName = data.getPackageName();
                            if (set.add(packageName)) {
                                PackageManager packageManager = context.getPackageManager();
                                PackageInfo packageInfo = packageManager.getPackageInfo(data.getPackageName(), 0);
                                CleanFileItem cleanFileItem = buildAppInfo(context, packageManager, packageInfo,packageInfo.firstInstallTime,data.getLastTimeUsed());
                                if (cleanFileItem != null) {
                                    list.add(cleanFileItem);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {

                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null usage service or a parse error, keeps whatever was
            // collected so far; that list is still sorted and returned.
            e.printStackTrace();
        }
        Collections.sort(list, new Comparator<CleanFileItem>() {
            @Override
            public int compare(CleanFileItem first, CleanFileItem second) {
                // Sizes are summed per item. For example, cache 10 plus data 5 gives 15, and cache
                // 3 plus data 20 gives 23; the comparison is reversed, so the 23 item comes first.
                Long firstSize = first.getCacheSize() + first.getDataSize();
                Long secondSize = second.getCacheSize() + second.getDataSize();
                return secondSize.compareTo(firstSize);
            }
        });
        return list;
    }

    /**
     * @param context 上下文
     * @param pm      PackageManager
     * @param pi      PackageInfo
     * @return 应用信息，不符合条件时返回 null
     */
    public static CleanFileItem buildAppInfo(Context context, PackageManager pm, PackageInfo pi, Long installTime, Long lastModified) {

        // Any exception ends in null, the same result as a rejected app. This includes a null
        // installTime failing to unbox and a failed size lookup.
        try {

            // 系统应用排除
            if (isSystemApp(pi)) {
                return null;
            } else if (lastModified == null) {
                return null;
            }
            // Rejects records whose last-use time is earlier than the first install time, for
            // example a last use at 1000 against an install at 2000.
            if (lastModified < installTime) {
                return null;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String installDate = sdf.format(new Date(installTime));
            // Formatting as yyyy-MM-dd and searching for 1970 rejects any timestamp that falls in
            // 1970 in the local time zone. This catches a zero value read in UTC.
            if (installDate.contains("1970")) {
                return null;
            }
            String time = sdf.format(new Date(lastModified));
            if (time.contains("1970")) {
                return null;
            }
            // 应用名称
            CleanFileItem appItem = new CleanFileItem();
            Drawable icon = pi.applicationInfo.loadIcon(pm);
            String appName = pi.applicationInfo.loadLabel(pm).toString();
            String packageName = pi.packageName;
            appItem.setIcon(icon);
            appItem.setName(appName);
            appItem.setPath(packageName);
            appItem.setInstallTime(installTime);
            appItem.setLastModified(lastModified);

            // From API 26 the sizes come synchronously from StorageStatsManager, keyed by the
            // app's storage volume UUID and uid.
            if (Build.VERSION.SDK_INT >= 26) {
                StorageStatsManager storageStatsManager = (StorageStatsManager)
                        context.getSystemService(Context.STORAGE_STATS_SERVICE);
                ApplicationInfo ai = pm.getApplicationInfo(pi.packageName, 0);
                StorageStats storageStats = storageStatsManager.queryStatsForUid(ai.storageUuid, ai.uid);
                appItem.setCacheSize(storageStats.getCacheBytes());
                appItem.setDataSize(storageStats.getDataBytes());
            } else {
                // Older releases reach the hidden getPackageSizeInfo method by reflection, and its
                // results arrive through this callback, which is awaited so the sizes are set before
                // the item is returned.
                final CountDownLatch sized = new CountDownLatch(1);
                // If the method is absent or the call fails, getDeclaredMethod or invoke throws,
                // and the outer catch turns that into a null result.
                Method getPackageSizeInfoMethod = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfoMethod.invoke(pm, pi.applicationInfo.packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
                        appItem.setCacheSize(packageStats.cacheSize);
                        appItem.setDataSize(packageStats.dataSize);
                        sized.countDown();
                    }
                });
                sized.await();
            }
            return appItem;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 30天以上未使用的应用
     */
    public static ArrayList<CleanFileItem> getRecentlyUsedAppsIn30Days(Context context) {
        ArrayList<CleanFileItem> list = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                Calendar calendar = Calendar.getInstance();
                long end = calendar.getTimeInMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String begin = "2021-01-01 00:00:00";
                Date beginDate = simpleDateFormat.parse(begin);
                long start = beginDate.getTime();
                // end was read before this shift, so the query still runs up to now, while the
                // cutoff becomes now minus 30 days. A use exactly at the cutoff counts as recent.
                calendar.add(Calendar.DATE, -30);
                long lastMonthTimestamps = calendar.getTimeInMillis();

                List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, start, end);
                if (queryUsageStats != null && queryUsageStats.size() > 0) {
                    Set<String> set = new HashSet<>();
                    // An app used within the 30 days in any bucket counts as seen, so no older
                    // bucket lists it.
                    for (UsageStats data : queryUsageStats) {
                        if (data.getLastTimeUsed() >= lastMonthTimestamps) set.add(data.getPackageName());
                    }
                    // In this second pass an old record is taken only if its package is not yet in
                    // the set. That drops recently used packages and keeps only the first old
                    // record per package. Example: a package last used 60 days ago in one bucket
                    // and 5 days ago in another was added to the set by the first pass, so it is
                    // skipped here.
                    for (UsageStats data : queryUsageStats) {
                        try {
                            long lastTimeUsed = data.getLastTimeUsed();
                            //只保留30天以上未使用的应用
                            if (lastTimeUsed < lastMonthTimestamps) {
                                String packageName = data.getPackageName();
                                if (set.add(packageName)) {
                                    PackageManager packageManager = context.getPackageManager();
                                    PackageInfo packageInfo = packageManager.getPackageInfo(data.getPackageName(), 0);
                                    CleanFileItem cleanFileItem = buildAppInfo(context, packageManager, packageInfo, packageInfo.firstInstallTime, data.getLastTimeUsed());
                                    if (cleanFileItem != null) {
                                        list.add(cleanFileItem);
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e1) {
                            //UsageStats中可能含有被卸载app的包名，这里进行一次try-catch
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged, and the items collected so far are still sorted and returned.
            e.printStackTrace();
        }
        //按使用时间排序
        Collections.sort(list, new Comparator<CleanFileItem>() {
            // Orders by lastModified descending, so the most recently used of the stale apps comes
            // first.
            public int compare(CleanFileItem first, CleanFileItem second) {
                Long lastModified = first.getLastModified();
                return ((Long) second.getLastModified()).compareTo(lastModified);
            }
        });
        return list;
    }

    /**
     * 已安装的第三方应用，按更新时间排序
     */
    public static List<CleanFileItem> getInstalledUserApps(Context context) {
        // Reads installed packages directly rather than usage data, so lastModified here is the
        // last update time and no sizes are fetched.
        List<CleanFileItem> list = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            // Keeps only apps that are neither system nor updated system apps, are not in the
            // stopped state, and are not this app itself.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 &&
                    (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
                    (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0 &&
                    !packageInfo.packageName.equals(context.getPackageName())) {
                //应用名
                CleanFileItem item = new CleanFileItem();
                Drawable appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                String appPackage = packageInfo.packageName;
                item.setIcon(appIcon);
                item.setName(appName);
                item.setPath(appPackage);
                // Every item returned by this method starts checked.
                item.setChecked(true);
                item.setInstallTime(packageInfo.firstInstallTime);
                item.setLastModified(packageInfo.lastUpdateTime);
                list.add(item);
            }
        }
        // Newest update first, so the trimming below keeps the most recently updated apps.
        Collections.sort(list, new Comparator<CleanFileItem>() {
            public int compare(CleanFileItem first, CleanFileItem second) {
                Long lastModified = first.getLastModified();
                return ((Long) second.getLastModified()).compareTo(lastModified);
            }
        });
        // Lists of 12 or fewer are returned whole; longer ones are cut to the first 8, 9 or 10
        // items. For example, 20 apps with nextInt returning 1 gives the first 9.
        if (list.size() > 12) {
            //随机8-10个
            int resultSize = new Random().nextInt(3) + 8;
            // subList returns a view backed by the full list, so structural changes to the result
            // also affect that list.
            return list.subList(0, resultSize);
        }
        return list;
    }

    /**
     * @param pi PackageInfo
     * @return true or false
     */
    public static boolean isSystemApp(PackageInfo pi) {
        // Only the FLAG_SYSTEM bit is tested here; getInstalledUserApps tests further flags
        // itself.
        return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
