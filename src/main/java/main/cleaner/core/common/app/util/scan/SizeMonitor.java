package main.cleaner.core.common.app.util.scan;

import app.cache.clean.FileScanner;

/**
 * Xigua Video's folder, scanned as FileScanner scans Douyin's, with progress events 1018.
 * stopped is true once the scan has finished or been stopped; WaterMelonVideoActivity reads it.
 */
public class SizeMonitor {
    public static volatile boolean stopped = false;

    private static final FileScanner.Folder XIGUA = new FileScanner.Folder("com.ss.android.article.video", 1018) {
        @Override
        protected void setStopped(boolean value) {
            super.setStopped(value);
            stopped = value;
        }
    };

    public interface Listener {
        void onSizes(long... args);
    }

    /**
     * Calls back total, cache, data and files sizes in that order.
     */
    public static void startScan(Listener listener) {
        XIGUA.scan(listener::onSizes);
    }

    /**
     * Deletes one group (3001 cache, 3002 data, 3003 files), then calls back a single 0.
     */
    public static void delete(int type, Listener listener) {
        XIGUA.delete(type, listener::onSizes);
    }

    public static void stop() {
        XIGUA.reset();
    }
}
