package app.cache.clean;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public final static ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(30);
    /**
     * Records what the executor queued for every submitted runnable so cancelAll can cancel it. Tasks
     * already running are not interrupted.
     */
    public static ArrayList<Future<?>> tasks = new ArrayList<>();

    static {
        EXECUTOR.setKeepAliveTime(60, TimeUnit.SECONDS);
        // 拒绝的任务直接丢弃
        EXECUTOR.setRejectedExecutionHandler((r, executor) -> {
        });
    }

    public static void submit(Runnable runnable) {
        if (tasks == null) tasks = new ArrayList<>();
        tasks.add(EXECUTOR.submit(runnable));
    }

    public static void cancelAll() {
        if (tasks != null) {
            if (!tasks.isEmpty()) {
                for (int i = 0; i < tasks.size(); i++) {
                    tasks.get(i).cancel(false);
                }
            }
            // Set to null after cancelling, and the next submit creates a fresh list.
            tasks = null;
        }
    }
}
