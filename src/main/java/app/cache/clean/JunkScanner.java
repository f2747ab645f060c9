/*
 * Scans one fixed app's directory under Android/data on external storage and sorts every file it
 * finds into three static lists by path prefix: cache, files, and everything else. It keeps a
 * running byte total and can later delete a chosen list. startScan lists the top level on the
 * caller's thread, then walks it on a TaskExecutor task: collectFile and collectDirectory feed
 * classifyFile, which posts an EventBus message per file carrying the running total. The lists,
 * the total and the stopped flag are shared static state. startScan and resetScan both clear them,
 * and once stopped is true no further results are recorded or posted.
 */
package app.cache.clean;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.clean.event.EventMessage;
import androidx.core.util.Pair;
import org.greenrobot.eventbus.EventBus;

public class JunkScanner {

    public static ArrayList<File> cacheFiles = new ArrayList<>();   //缓存目录下文件
    public static ArrayList<File> dataFiles = new ArrayList<>();    //data目录下文件
    public static ArrayList<File> internalFiles = new ArrayList<>();   //files目录下文件
    public static long totalSize = 0L;
    /**
     * Set true at the end of each scan and by resetScan. While it is true, classifyFile and the
     * empty-directory branch add nothing and postFileFound posts nothing, though the directory
     * walk itself keeps going.
     */
    public static boolean stopped = false;

    /**
     * Resolved once at class load and used as the literal start of the regular expressions in
     * classifyFile.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public interface ScanCallback {
        /**
         * A finished scan passes four values in this order: total, cache size, data size and
         * internal size. deleteFilesAsync passes a single 0 instead.
         */
        void onScanFinished(long... results);
    }

    /**
     * A missing or empty package directory answers at once on the calling thread with four zeros.
     * Otherwise the callback fires later on an executor thread.
     */
    public static void startScan(final ScanCallback callback) {
        stopped = false;
        totalSize = 0L;
        cacheFiles.clear();
        dataFiles.clear();
        internalFiles.clear();

        String packagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.kuaishou.nebula/";

        File dir = new File(packagePath);

        if (!dir.exists()) {
            resetScan();
            callback.onScanFinished(0, 0, 0, 0);
            return;
        }

        final File[] files = dir.listFiles();

        if (files == null || files.length == 0) {
            resetScan();
            callback.onScanFinished(0, 0, 0, 0);
            return;
        }

        if (files != null && files.length > 0) {
            TaskExecutor.submit(new Runnable() {
                @Override
                public void run() {

                    // Only entries directly under the package directory pass through isProtected
                    // here; deeper entries are checked again in collectDirectory.
                    for (int i = 0; i < files.length; i++) {
                        final File currentFile = files[i];
                        if (currentFile.isFile()) {
                            scanFile(currentFile);
                        } else if (currentFile.isDirectory() && !isProtected(currentFile)) {
                            scanDirectory(currentFile);
                        }
                    }

                    stopped = true;

                    // The per-list sizes are recomputed with File.length at this point, so a file
                    // whose size changed since it was counted gives a different sum than
                    // totalSize.
                    long cacheSize = getFilesSize(getCacheFiles());
                    long dataSize = getFilesSize(getDataFiles());
                    long internalSize = getFilesSize(getInternalFiles());

                    callback.onScanFinished(getTotalSize(), cacheSize, dataSize, internalSize);
                }
            });
        }
    }

    public static void scanFile(File file) {
        collectFile(file);
    }

    public static void scanDirectory(File directory) {
        collectDirectory(directory);
    }

    public static boolean isProtected(File file) {
        return isProtectedDirName(file);
    }

    public static long getFilesSize(ArrayList list) {
        return sumFileSize(list);
    }

    public static ArrayList getCacheFiles() {
        return cacheFiles;
    }

    public static ArrayList getDataFiles() {
        return dataFiles;
    }

    public static ArrayList getInternalFiles() {
        return internalFiles;
    }

    public static long getTotalSize() {
        return totalSize;
    }

    /**
     * Type 3001 deletes cacheFiles, 3002 dataFiles and 3003 internalFiles; any other value returns
     * without calling the callback. The lists must come from a finished startScan, because
     * resetScan or a new scan clears them.
     */
    public static void deleteGroup(final int type, final ScanCallback callback) {
        ArrayList<File> files = null;
        switch (type) {
            case 3001:
                files = getCacheFiles();
                break;
            case 3002:
                files = getDataFiles();
                break;
            case 3003:
                files = getInternalFiles();
                break;
            default:
                return;
        }
        // A copy, run outside TaskExecutor's list: the scan screen's resetScan (onStop) neither
        // empties nor cancels it.
        final ArrayList<File> finalFiles = new ArrayList<>(files);
        deleteFilesAsync(finalFiles, callback);
    }

    /**
     * Walks the tree and deletes every file whose lastModified is earlier than date, then tries to
     * delete rootFile itself. A plain file passed as rootFile has no children, so it is deleted
     * regardless of date. A directory is removed only if it ended up empty, since File.delete
     * fails on a non-empty directory.
     */
    public static void deleteOldFiles(File rootFile, long date) {
        if (rootFile != null && rootFile.exists()) {
            rootFile.setWritable(true);
            File[] children = rootFile.listFiles();
            if (rootFile.isDirectory() && children != null) {
                //取得这个目录下的所有子文件对象
                for (File file : children) {
                    //递归遍历
                    if (file.isDirectory()) {
                        deleteOldFiles(file, date);
                    } else if (file.isFile()) {
                        //文件的最后修改日期早于传递过来的日期,进行删除
                        if (file.lastModified() < date) {
                            file.delete();
                        }
                    }
                }
            }
            //删除该文件或文件夹本身
            rootFile.delete();
        }
    }

    public static void deleteFilesAsync(final ArrayList<File> files, final ScanCallback callback) {
        TaskExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        // With the current time as the cutoff, nearly every file under each listed
                        // entry is older and gets deleted.
                        deleteOldFiles(new File(files.get(i).getAbsolutePath()), System.currentTimeMillis());
                    }
                }

                // Called once after all deletions with a single 0, even when the list was empty.
                callback.onScanFinished(0);
            }
        });
    }

    public static void collectFile(File file) {
        if (file == null) {
            return;
        }
        if (!file.isFile()) {
            return;
        }
        classifyFile(file);
    }

    /**
     * Recurses into subdirectories except those with protected names. An empty directory, or one
     * whose listing returns null, is itself recorded in cacheFiles and its File.length added to
     * the total, wherever it sits under the package.
     */
    public static void collectDirectory(File directory) {
        if (directory == null) {
            return;
        }
        if (!directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();

        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    collectFile(file);
                } else if (file.isDirectory()) {
                    if (!isProtectedDirName(file)) {
                        collectDirectory(file);
                    }
                }
            }
        } else {
            if (stopped) {
                return;
            }
            cacheFiles.add(directory);
            totalSize += directory.length();

            postFileFound(directory, totalSize);
        }

    }

    /**
     * Adds File.length of each entry. Entries that no longer exist count as 0, so after deletion
     * the same list sums to less.
     */
    public static long sumFileSize(ArrayList<File> fileList) {
        long size = 0L;

        if (fileList == null || fileList.size() == 0) {
            return size;
        }

        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            size += file.length();
        }

        return size;
    }

    public static boolean isProtectedDirName(File file) {
        // Compares only the last path segment, exactly and case-sensitively, against three fixed
        // names.
        return file.getName().equals("Tencent") ||
                file.getName().equals("com.tencent.mm") ||
                file.getName().equals("com.tencent.mobileqq");
    }

    public static void classifyFile(File file) {
        if (stopped) {
            return;
        }

        String filePath = file.getAbsolutePath();
        // The generic package pattern also matches cache and files paths, so it must be tested
        // last. Example: <root>/Android/data/<package>/cache/img/a.jpg goes to cacheFiles,
        // .../files/x goes to internalFiles, and .../databases/x goes to dataFiles. No separator
        // follows the prefix, so a sibling named cache2 also counts as cache.
        if (filePath.matches(storageRoot + "/Android/data/com.kuaishou.nebula/cache(.*?)")) {
            cacheFiles.add(file);
            totalSize += file.length();
        } else if (filePath.matches(storageRoot + "/Android/data/com.kuaishou.nebula/files(.*?)")) {
            internalFiles.add(file);
            totalSize += file.length();
        } else if (filePath.matches(storageRoot + "/Android/data/com.kuaishou.nebula/(.*?)")) {
            dataFiles.add(file);
            totalSize += file.length();
        }

        // Posted even when no pattern matched, in which case it carries the unchanged total.
        postFileFound(file, totalSize);
    }

    public static void postFileFound(File file, long size) {
        if (stopped) {
            return;
        }

        // Each message carries the file and the running total, not that file's own size.
        EventBus.getDefault().post(new EventMessage<>(1016, new Pair<>(file, size)));
    }

    /**
     * Exceptions are printed and swallowed. cancelAll only stops tasks that have not started yet;
     * a walk already running continues but records nothing once stopped is true.
     */
    public static void resetScan() {
        try {
            stopped = true;
            totalSize = 0L;
            cacheFiles.clear();
            dataFiles.clear();
            internalFiles.clear();

            TaskExecutor.cancelAll();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
