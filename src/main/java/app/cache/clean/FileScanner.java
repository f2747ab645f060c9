package app.cache.clean;

import android.os.Environment;

import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import app.clean.event.EventMessage;

/**
 * Douyin's folder, scanned the way JunkScanner scans Kuaishou's. State is static and shared by
 * every caller; stopped is true once the scan has finished or been reset.
 */
public class FileScanner {
    public static volatile boolean stopped = false;

    private static final Folder DOUYIN = new Folder("com.ss.android.ugc.aweme", 1010) {
        @Override
        protected void setStopped(boolean value) {
            super.setStopped(value);
            stopped = value;
        }
    };

    public interface ScanCallback {
        void onScanResult(long... results);
    }

    public interface Callback {
        void onResult(long... values);
    }

    /**
     * Calls back total, cache, data and files sizes in that order (four zeros at once when the
     * folder is missing or empty).
     */
    public static void startScan(ScanCallback callback) {
        DOUYIN.scan(callback::onScanResult);
    }

    /**
     * Deletes one group: 3001 cache, 3002 data, 3003 the files directory; then calls back a single 0.
     */
    public static void deleteGroup(int type, Callback callback) {
        DOUYIN.delete(type, callback::onResult);
    }

    public static void stopScan() {
        DOUYIN.reset();
    }

    /**
     * One app's folder under Android/data: files under cache/ and files/ and the rest are kept in
     * three groups, and each file found posts EventMessage(eventType, Pair(file, running total)).
     */
    public static class Folder {
        private final String packageName;
        private final int eventType;
        private String root;
        private final ArrayList<File> cacheFiles = new ArrayList<>();
        private final ArrayList<File> dataFiles = new ArrayList<>();
        private final ArrayList<File> internalFiles = new ArrayList<>();
        private long totalSize;
        private volatile boolean scanStopped;

        public Folder(String packageName, int eventType) {
            this.packageName = packageName;
            this.eventType = eventType;
        }

        protected void setStopped(boolean value) {
            scanStopped = value;
        }

        public void scan(JunkScanner.ScanCallback callback) {
            setStopped(false);
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packageName + "/";
            totalSize = 0L;
            cacheFiles.clear();
            dataFiles.clear();
            internalFiles.clear();
            File[] files = new File(root).listFiles();
            if (files == null || files.length == 0) {
                reset();
                callback.onScanFinished(0, 0, 0, 0);
                return;
            }
            TaskExecutor.submit(() -> {
                for (File file : files) {
                    collect(file);
                }
                // Set before summing so no further file-found events are posted.
                setStopped(true);
                long cacheSize = JunkScanner.sumFileSize(cacheFiles);
                long dataSize = JunkScanner.sumFileSize(dataFiles);
                long internalSize = JunkScanner.sumFileSize(internalFiles);
                callback.onScanFinished(totalSize, cacheSize, dataSize, internalSize);
            });
        }

        private void collect(File file) {
            if (scanStopped) {
                return;
            }
            if (file.isDirectory()) {
                if (JunkScanner.isProtectedDirName(file)) {
                    return;
                }
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        collect(child);
                    }
                    return;
                }
                // An empty or unreadable directory is kept with the cache files.
                cacheFiles.add(file);
            } else {
                String path = file.getAbsolutePath();
                if (path.startsWith(root + "cache")) {
                    cacheFiles.add(file);
                } else if (path.startsWith(root + "files")) {
                    internalFiles.add(file);
                } else {
                    dataFiles.add(file);
                }
            }
            totalSize += file.length();
            EventBus.getDefault().post(new EventMessage<>(eventType, new Pair<>(file, totalSize)));
        }

        /**
         * The group is copied first and the delete runs outside TaskExecutor's list, so a reset
         * right after (the scan screen stopping) neither empties it nor cancels the delete.
         */
        public void delete(int type, JunkScanner.ScanCallback callback) {
            ArrayList<File> group;
            switch (type) {
                case 3001:
                    group = cacheFiles;
                    break;
                case 3002:
                    group = dataFiles;
                    break;
                case 3003:
                    group = internalFiles;
                    break;
                default:
                    return;
            }
            ArrayList<File> files = new ArrayList<>(group);
            TaskExecutor.EXECUTOR.execute(() -> {
                for (File file : files) {
                    file.delete();
                }
                callback.onScanFinished(0);
            });
        }

        public void reset() {
            setStopped(true);
            totalSize = 0L;
            cacheFiles.clear();
            dataFiles.clear();
            internalFiles.clear();
            TaskExecutor.cancelAll();
        }
    }
}
