/*
 * Robolectric tests of the WeChat and QQ cleaning tasks, which report through EventBus. The test
 * registers itself, keeps the latest message for each type, and waits on a latch for the type that
 * ends a step: 4011 for a scan and 6001 for the clean. size() reads a type's first value, and the
 * second value holds a sample file or a total.
 */
package app.clean.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clean.event.EventMessage;

/** The WeChat and QQ scans on seeded Tencent folders, and the cache clean that follows. */
@RunWith(RobolectricTestRunner.class)
public class ImScanTest {
    private final Map<Integer, EventMessage<?, ?>> events = new ConcurrentHashMap<>();
    private volatile CountDownLatch waitFor;
    private volatile int waitType;
    private File root;

    @Subscribe
    public void onEvent(EventMessage<?, ?> message) {
        // A later message of the same type replaces the earlier one.
        events.put(message.getType(), message);
        if (message.getType() == waitType) waitFor.countDown();
    }

    @Before
    public void register() {
        root = Environment.getExternalStorageDirectory();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private File write(String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * waitType and waitFor are set before the task runs, so an end event raised during run is
     * already counted.
     */
    private void run(Runnable task, int endType) throws InterruptedException {
        waitType = endType;
        waitFor = new CountDownLatch(1);
        task.run();
        assertTrue(waitFor.await(10, TimeUnit.SECONDS));
    }

    private Object size(int type) {
        return events.get(type).getMessage().first;
    }

    @Test
    public void wechatScanReportsEachCategoryAndCleansTheCache() throws Exception {
        String profile = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef/";
        File cache = write("Android/data/com.tencent.mm/cache/c1.jpg", 100);
        File firstImage = write(profile + "image2/ab/i1.jpg", 200);
        write(profile + "image2/ab/i2.png", 300);
        write(profile + "video/v1.jpg", 400);
        write("Android/data/com.tencent.mm/MicroMsg/Download/d1.png", 500);
        write(profile + "emoji/e1.png", 60);
        // This 999-byte non-picture file sits in image2 but appears in no expected size or total,
        // so only picture files count.
        write(profile + "image2/notes.txt", 999);

        WechatCleanTask task = WechatCleanTask.getInstance();
        run(task::startScan, 4011);
        // 4002 sums the two image2 pictures, 200 + 300 = 500, and carries one of them as its
        // second value.
        assertEquals(500L, size(4002));
        assertTrue(((File) events.get(4002).getMessage().second).getName().startsWith("i"));
        assertEquals(400L, size(4003));
        assertEquals(500L, size(4004));
        // Nothing was seeded for 4005, so its size is 0 and its file is null.
        assertEquals(0L, size(4005));
        assertNull(events.get(4005).getMessage().second);
        assertEquals(60L, size(4006));
        assertEquals(100L, size(4008));
        // 4007 carries the total 100 + 500 + 400 + 500 + 60 = 1560, which includes the 100-byte
        // cache reported under 4008.
        assertEquals(1560L, events.get(4007).getMessage().second);

        run(task::startClean, 6001);
        assertFalse(cache.exists());
        assertTrue(firstImage.exists());
        // 6001 reports 1460, the 1560 total less the 100-byte cache just removed; the image is
        // left in place.
        assertEquals(1460L, events.get(6001).getMessage().second);
    }

    @Test
    public void qqScanReadsItsOwnFolders() throws Exception {
        String qq = "Android/data/com.tencent.mobileqq/Tencent/";
        write("Android/data/com.tencent.mobileqq/cache/q.jpg", 10);
        write(qq + "MobileQQ/chatpic/chatimg/p.jpg", 700);
        write(qq + "QQfile_recv/r.jpg", 90);
        write(qq + "QQ_Favorite/f.png", 80);

        // QQ's own folders feed the same event types: chat pictures go to 4002, received files to
        // 4004, favourites to 4006 and the cache to 4008, while 4003 has nothing seeded.
        run(QqCleanTask.getInstance()::startScan, 4011);
        assertEquals(700L, size(4002));
        assertEquals(0L, size(4003));
        assertEquals(90L, size(4004));
        assertEquals(80L, size(4006));
        assertEquals(10L, size(4008));
    }
}
