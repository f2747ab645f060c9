/*
 * Scans external storage on a TaskExecutor worker and sorts what it finds into static collections:
 * per-package cache files under Android/data, empty files and folders, log files and apk files.
 * startScan clears that shared state, submits a walk of the top-level entries through scanFile and
 * scanDir, then sets cancelled and turns the four collections into CategoryGroup objects for the
 * callback. While cancelled is false, each file that the walk records or passes through
 * classifyFile posts a progress event on the default EventBus carrying the running totalSize.
 * cleanGroups later deletes the paths held by checked items through deleteOlderThan.
 */
package app.cache.clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import androidx.core.util.Pair;

import com.mcaqwsx.ql.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.clean.model.CategoryGroup;
import app.clean.model.ToolItem;
import app.clean.event.EventMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * All state is static, so every caller of startScan, cleanGroups and the getters works on one
 * shared set of collections and one flag.
 */
public class JunkCleaner {

    /**
     * Receives the four groups in the order cache, empty, log, apk after a finished walk, called
     * from inside the Runnable given to TaskExecutor.submit; when storage is missing or lists
     * nothing it instead gets an empty list directly from startScan.
     */
    public interface CleanCallback {
        void onFinished(ArrayList<CategoryGroup> groups);
    }

    /**
     * Keyed by each folder name found directly under Android/data, holding every regular file
     * found under that folder's cache subfolder; filled only when scanDirectory reaches the
     * Android/data folder itself.
     */
    public static HashMap<String, List<File>> packageCaches = new HashMap();
    /**
     * Holds zero-length files, files whose timestamp passes the future-time test in classifyFile,
     * and folders that list no entries.
     */
    public static ArrayList<File> emptyFiles = new ArrayList();
    public static ArrayList<File> logFiles = new ArrayList();
    public static ArrayList<File> apkFiles = new ArrayList();

    /**
     * Running byte count across every recorded file and cache file, reset by startScan and
     * resetState and carried in each progress event.
     */
    public static long totalSize = 0;
    // Also set once a scan has finished, which stops further progress events
    public static boolean cancelled = false;
    /**
     * Read once when the class loads; the Android/data match, the thumbnails pattern and every
     * cache path built here start from this string.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * The raw-typed getters hand out the live static collections themselves, which the group
     * builders then read.
     */
    public static HashMap getPackageCaches() {
        return packageCaches;
    }

    public static CategoryGroup createCacheGroup(Context context, String name, HashMap caches) {
        return buildCacheGroup(context, name, caches);
    }

    public static ArrayList getEmptyFiles() {
        return emptyFiles;
    }

    public static CategoryGroup createFileGroup(Context context, String name, ArrayList files) {
        return buildFileGroup(context, name, files);
    }

    public static ArrayList getLogFiles() {
        return logFiles;
    }

    public static ArrayList getApkFiles() {
        return apkFiles;
    }

    // Deletes files modified before the given time, then tries to delete the file or directory itself
    public static void deleteOlderThan(File file, long cutoff) {
        if (file != null && file.exists()) {
            // The result of setWritable is ignored; the walk goes on whether or not it succeeds.
            file.setWritable(true);
            if (file.isDirectory()) {
                // listFiles returns null for an unreadable folder, in which case only the final
                // delete of the folder itself is tried.
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            // Subfolders are always descended into whatever their age, and each
                            // one tries its own delete on the way back up, so a tree is emptied
                            // from the bottom first.
                            deleteOlderThan(child, cutoff);
                        } else if (child.isFile() && child.lastModified() < cutoff) {
                            child.delete();
                        }
                    }
                }
            }
            // File.delete fails on a folder that still holds entries, so any file newer than cutoff
            // keeps its folder in place. The age test applies only to files found inside a
            // directory: a plain file passed here is deleted whatever its time. Failed deletes are
            // not reported.
            file.delete();
        }
    }

    /**
     * Deletes, on TaskExecutor, the path of every item that has a non-empty package name and is
     * marked checked. Cache items hold their cache folder path, file items their absolute path.
     * A null or empty list submits nothing. The list is read on the worker thread, not copied.
     */
    public static void cleanGroups(final ArrayList<CategoryGroup> groups) {
        // The same emptiness test runs again inside the Runnable, since the list is only read
        // later, when the submitted task runs.
        if (groups != null && groups.size() != 0) {
            TaskExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    if (groups != null && groups.size() > 0) {
                        for (int i = 0; i < groups.size(); i++) {
                            ArrayList<ToolItem> items = groups.get(i).getItems();
                            if (items != null && items.size() > 0) {
                                for (ToolItem toolItem : items) {
                                    if (!TextUtils.isEmpty(toolItem.getPackageName()) && toolItem.isChecked()) {
                                        // The current time is the cutoff, so every regular file
                                        // modified before this moment goes; for example a cache
                                        // item's path storageRoot/Android/data/pkg/cache loses all
                                        // its files and then the folder, while a file item's path
                                        // is deleted outright.
                                        JunkCleaner.deleteOlderThan(new File(toolItem.getPackageName()), System.currentTimeMillis());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds an expanded group with one checked item per resolvable package, its package-name
     * field set to that package's cache folder path, which cleanGroups later deletes. For example
     * two packages with cache files of 200 and 100 bytes give items of 200 and 100 and a total of
     * 300. A key that PackageManager cannot resolve throws inside the try and is skipped.
     */
    public static CategoryGroup buildCacheGroup(Context context, String name, HashMap<String, List<File>> caches) {
        CategoryGroup categoryGroup = new CategoryGroup();
        categoryGroup.setName(name);
        categoryGroup.setExpanded(true);
        categoryGroup.setSelectState(1);
        // A null or empty map returns the group with no items and no total size set.
        if (!(caches == null || caches.size() == 0)) {
            ArrayList items = new ArrayList();
            PackageManager packageManager = context.getPackageManager();
            long groupSize = 0;
            for (Map.Entry<String, List<File>> entry : caches.entrySet()) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(entry.getKey(), 0);
                    if (packageInfo != null) {
                        ToolItem toolItem = new ToolItem();
                        toolItem.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
                        toolItem.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                        toolItem.setChecked(true);
                        StringBuilder sb = new StringBuilder();
                        sb.append(storageRoot);
                        sb.append("/Android/data/");
                        sb.append(entry.getKey());
                        sb.append("/cache");
                        toolItem.setPackageName(sb.toString());
                        // The cast holds for values put in by scanDirectory, since
                        // listFilesRecursive builds an ArrayList.
                        ArrayList<File> files = (ArrayList<File>) entry.getValue();
                        if (files != null && files.size() > 0) {
                            long size = 0;
                            for (int i = 0; i < files.size(); i++) {
                                size += files.get(i).length();
                            }
                            groupSize += size;
                            toolItem.setSize(size);
                        }
                        if (toolItem.getSize() > 0) {
                            items.add(toolItem);
                        }
                    }
                } catch (Exception unused) {
                    // entries whose package cannot be resolved are skipped
                }
            }
            categoryGroup.setItems(items);
            // File.length never returns a negative value, so in practice this stores the summed
            // bytes, 0 when nothing was counted.
            if (groupSize > 0) {
                categoryGroup.setTotalSize(groupSize);
            } else {
                categoryGroup.setTotalSize(0);
            }
        }
        return categoryGroup;
    }

    /**
     * Only regular files reach classifyFile; null, missing paths and folders are ignored.
     */
    public static void handleFile(File file) {
        if (file != null && file.isFile()) {
            classifyFile(file);
        }
    }

    /**
     * Walks a folder depth first while cancelled is false. The Android/data folder, matched
     * ignoring case against storageRoot, is handled apart: for each child it collects every file
     * under child/cache into packageCaches, keyed by the child's name. Any other folder hands its
     * files to handleFile and recurses into subfolders that isTencentDir does not reject.
     */
    public static void scanDirectory(File file) {
        if (!cancelled && file != null && file.isDirectory()) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath.equalsIgnoreCase(storageRoot + "/Android/data")) {
                File[] packageDirs = file.listFiles();
                // An empty or unreadable Android/data falls through to the empty-folder record
                // below unless cancelled, like any other folder with no entries.
                if (packageDirs == null || packageDirs.length <= 0) {
                    if (cancelled) {
                        return;
                    }
                } else {
                    for (File packageDir : packageDirs) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(absolutePath);
                        sb.append("/");
                        sb.append(packageDir.getName());
                        sb.append("/cache");
                        List<File> cacheFiles = listFilesRecursive(sb.toString());
                        // A package folder with no cache subfolder still gets a key, mapped to an
                        // empty list.
                        packageCaches.put(packageDir.getName(), cacheFiles);
                    }
                    // Returning here keeps Android/data itself out of emptyFiles and keeps the
                    // walk out of package folders apart from their cache.
                    return;
                }
            } else {
                // An unreadable folder gives null here and so is recorded like an empty one.
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        if (child.isFile()) {
                            handleFile(child);
                        } else if (child.isDirectory() && !isTencentDir(child)) {
                            scanDirectory(child);
                        }
                    }
                    return;
                } else if (cancelled) {
                    return;
                }
            }
            // an empty directory counts as a blank file
            emptyFiles.add(file);
            // The folder's own length is added to the running total and reported like any recorded
            // file.
            totalSize += file.length();
            notifyFileScanned(file, totalSize);
        }
    }

    /**
     * Builds a collapsed group with one item per file, marked checked so cleanGroups will delete
     * it. The icon is chosen by directory, then .apk suffix, then anything else. The summed bytes
     * go to setTotalSize.
     */
    public static CategoryGroup buildFileGroup(Context context, String name, ArrayList<File> files) {
        CategoryGroup categoryGroup = new CategoryGroup();
        categoryGroup.setName(name);
        categoryGroup.setExpanded(false);
        categoryGroup.setSelectState(1);
        long groupSize = 0;
        // A null or empty list returns the group with no items and no total size set.
        if (!(files == null || files.size() == 0)) {
            ArrayList items = new ArrayList();
            for (int i = 0; i < files.size(); i++) {
                ToolItem toolItem = new ToolItem();
                toolItem.setName(files.get(i).getName());
                long length = files.get(i).length();
                groupSize += length;
                toolItem.setSize(length);
                toolItem.setChecked(true);
                // This absolute path is what cleanGroups passes to deleteOlderThan; for an empty
                // folder from emptyFiles that call removes the folder itself.
                toolItem.setPackageName(files.get(i).getAbsolutePath());
                if (files.get(i).isDirectory()) {
                    toolItem.setIcon(context.getResources().getDrawable(R.drawable.ic_folder));
                } else if (files.get(i).getName().endsWith(".apk")) {
                    toolItem.setIcon(context.getResources().getDrawable(R.drawable.ic_apk));
                } else {
                    toolItem.setIcon(context.getResources().getDrawable(R.drawable.ic_file));
                }
                items.add(toolItem);
            }
            categoryGroup.setItems(items);
            if (groupSize > 0) {
                categoryGroup.setTotalSize(groupSize);
            } else {
                categoryGroup.setTotalSize(0);
            }
        }
        return categoryGroup;
    }

    // Sorts a file into the blank, log or apk list; other files only report progress
    public static void classifyFile(File file) {
        ArrayList<File> bucket;
        // Once cancelled is true nothing is recorded or reported, so files reached after that are
        // passed over.
        if (!cancelled) {
            String absolutePath = file.getAbsolutePath();
            long lastModified = file.lastModified();
            long currentTimeMillis = System.currentTimeMillis();
            // Tests run in order, so an empty .log or .apk file is counted as blank, not as log or
            // apk. The second test is lastModified minus now, so only a timestamp in the future by
            // more than the fixed threshold can pass it.
            if (file.length() == 0 || lastModified - currentTimeMillis > 1471228928) {
                bucket = emptyFiles;
            } else if (absolutePath.matches(storageRoot + "/DCIM/.thumbnails(.*?)") || absolutePath.endsWith(".log") || absolutePath.contains("log.txt")) {
                bucket = logFiles;
            } else if (absolutePath.endsWith(".apk")) {
                bucket = apkFiles;
            } else {
                // Files matching no category are not added anywhere but still post a progress
                // event, with the unchanged total.
                notifyFileScanned(file, totalSize);
                return;
            }
            bucket.add(file);
            totalSize += file.length();
            notifyFileScanned(file, totalSize);
        }
    }

    /**
     * Resets the flag, total and all four collections, then either submits the walk or, when
     * external storage is null, absent or lists no entries, calls resetState and reports an empty
     * list straight away on the calling thread.
     */
    public static void startScan(final Context context, final CleanCallback callback) {
        cancelled = false;
        totalSize = 0;
        packageCaches.clear();
        emptyFiles.clear();
        logFiles.clear();
        apkFiles.clear();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        ArrayList<CategoryGroup> groups;
        if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
            final File[] rootFiles = externalStorageDirectory.listFiles();
            if (rootFiles != null && rootFiles.length != 0) {
                if (rootFiles != null && rootFiles.length > 0) {
                    TaskExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Only top-level entries are looped over here; deeper levels come from
                            // scanDir recursing.
                            for (File file : rootFiles) {
                                if (file.isFile()) {
                                    JunkCleaner.scanFile(file);
                                } else if (file.isDirectory() && !JunkCleaner.isSkippedDir(file)) {
                                    JunkCleaner.scanDir(file);
                                }
                            }
                            // Marks the walk done, so notifyFileScanned posts nothing more until
                            // the next startScan clears the flag.
                            JunkCleaner.setCancelled(true);
                            ArrayList<CategoryGroup> resultGroups = new ArrayList<>();
                            // The group names are the escaped literals as given; the order they
                            // are added below is the order the callback receives.
                            CategoryGroup cacheGroup = JunkCleaner.createCacheGroup(context, "\u7f13\u5b58\u5783\u573e", JunkCleaner.getPackageCaches());
                            CategoryGroup emptyGroup = JunkCleaner.createFileGroup(context, "\u7a7a\u767d\u6587\u4ef6", JunkCleaner.getEmptyFiles());
                            CategoryGroup logGroup = JunkCleaner.createFileGroup(context, "\u7cfb\u7edf\u65e5\u5fd7", JunkCleaner.getLogFiles());
                            CategoryGroup apkGroup = JunkCleaner.createFileGroup(context, "\u65e0\u7528\u5b89\u88c5\u5305", JunkCleaner.getApkFiles());
                            resultGroups.add(cacheGroup);
                            resultGroups.add(emptyGroup);
                            resultGroups.add(logGroup);
                            resultGroups.add(apkGroup);
                            callback.onFinished(resultGroups);
                        }
                    });
                }
                return;
            }
            // resetState also sets cancelled and calls TaskExecutor.cancelAll, so this
            // empty-result path cancels whatever tasks the executor still holds.
            resetState();
            groups = new ArrayList<>();
        } else {
            resetState();
            groups = new ArrayList<>();
        }
        callback.onFinished(groups);
    }

    /**
     * Posts an EventMessage with code 1010 and a Pair of the file and the running total, only
     * while cancelled is false.
     */
    public static void notifyFileScanned(File file, long total) {
        if (!cancelled) {
            EventBus.getDefault().post(new EventMessage<>(1010, new Pair<>(file, total)));
        }
    }

    /**
     * Any exception, for example from TaskExecutor.cancelAll, is printed and swallowed, so callers
     * never see it fail.
     */
    public static void resetState() {
        try {
            cancelled = true;
            totalSize = 0;
            packageCaches.clear();
            emptyFiles.clear();
            logFiles.clear();
            apkFiles.clear();
            TaskExecutor.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists breadth first: the top level is read, then queued subfolders are taken from the front,
     * so files come out level by level. Each regular file is added to the list and to totalSize
     * and reported as progress; a missing path gives an empty list. It does not test cancelled
     * itself, though notifyFileScanned does.
     */
    public static List<File> listFilesRecursive(String path) {
        ArrayList<File> files = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            LinkedList<File> pendingDirs = new LinkedList<>();
            File[] rootFiles = file.listFiles();
            if (rootFiles != null) {
                for (File child : rootFiles) {
                    if (child.isDirectory()) {
                        pendingDirs.add(child);
                    } else {
                        files.add(child);
                        totalSize += child.length();
                        notifyFileScanned(child, totalSize);
                    }
                }
            }
            while (!pendingDirs.isEmpty()) {
                File[] children = pendingDirs.removeFirst().listFiles();
                // An unreadable subfolder is skipped without stopping the rest of the queue.
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    if (child.isDirectory()) {
                        pendingDirs.add(child);
                    } else {
                        files.add(child);
                        totalSize += child.length();
                        notifyFileScanned(child, totalSize);
                    }
                }
            }
        }
        return files;
    }

    // Tencent app folders are left out of the scan
    public static boolean isTencentDir(File file) {
        // The first name test ignores case while the prefix test does not, and the two exact names
        // also satisfy that prefix.
        return file.getName().equalsIgnoreCase("Tencent") || file.getName().equals("com.tencent.mm") || file.getName().equals("com.tencent.mobileqq") || file.getName().startsWith("com.tencent");
    }

    /**
     * scanDir, scanFile and isSkippedDir only forward to the methods the startScan worker needs.
     */
    public static void scanDir(File file) {
        scanDirectory(file);
    }

    public static void scanFile(File file) {
        handleFile(file);
    }

    public static boolean isSkippedDir(File file) {
        return isTencentDir(file);
    }

    /**
     * Returns the value it was given, so a caller can set and test the flag in one expression.
     */
    public static boolean setCancelled(boolean cancel) {
        cancelled = cancel;
        return cancel;
    }
}
