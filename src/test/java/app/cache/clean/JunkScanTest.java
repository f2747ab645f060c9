/*
 * Robolectric tests of the home junk scan and of the junk clean. Both run against a fresh
 * external-storage root seeded with an installed package's cache, an empty file, a log, an APK and
 * an MP3. Each scan reports through a callback that the test waits on with a latch, and the clean
 * is awaited by polling the seeded files until a deadline.
 */
package app.cache.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.model.CategoryGroup;

import testutil.Storage;

/** The home junk scan (StorageScanner) and the junk clean's scan and delete (JunkCleaner) on seeded storage. */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File root;
    private File cacheFile;
    private File blank;
    private File log;
    private File apk;
    private File music;

    @Before
    public void seedStorage() throws IOException {
        root = Environment.getExternalStorageDirectory();
        // The scanners take the storage root once at class load; each test has a new one.
        StorageScanner.storageRoot = root.getAbsolutePath();
        JunkCleaner.storageRoot = root.getAbsolutePath();
        // The package is registered with the shadow package manager, so the scan sees an installed
        // com.example.game whose Android/data cache the files below fill.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The two cache files total 300 + 700 = 1000 bytes, the cache group's expected size;
        // cacheFile is kept to check that it is deleted.
        cacheFile = write("Android/data/com.example.game/cache/img/a.tmp", 300);
        write("Android/data/com.example.game/cache/b.tmp", 700);
        blank = write("Documents/blank.txt", 0);
        log = write("logs/app.log", 120);
        apk = write("Download/old.apk", 250);
        // The MP3 falls in none of the four checked groups, and the clean test requires it to
        // survive.
        music = write("Music/song.mp3", 90);
    }

    private File write(String path, int bytes) throws IOException {
        return Storage.write(root, path, bytes);
    }

    @Test
    public void storageScanSortsFilesIntoFourGroups() throws InterruptedException {
        List<CategoryGroup> groups = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The callback fills groups and releases the latch; await fails the test if no result
        // comes within 10 seconds.
        StorageScanner.startScan(context, result -> {
            groups.addAll(result);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The groups are checked by index: 0 totals the two cache files, 1 lists the empty file, 2
        // holds the 120-byte log and 3 holds the single 250-byte APK.
        assertEquals(4, groups.size());
        assertEquals("缓存垃圾", groups.get(0).getName());
        assertEquals(1000, groups.get(0).getTotalSize());
        // A cache item carries its folder path, not a package name, even though it is read through
        // getPackageName.
        assertEquals(root + "/Android/data/com.example.game/cache", groups.get(0).getItems().get(0).getPackageName());
        assertEquals("空白文件", groups.get(1).getName());
        assertEquals(blank.getAbsolutePath(), groups.get(1).getItems().get(0).getPackageName());
        assertEquals("系统日志", groups.get(2).getName());
        assertEquals(120, groups.get(2).getTotalSize());
        assertEquals("无用安装包", groups.get(3).getName());
        assertEquals(250, groups.get(3).getTotalSize());
        assertEquals(1, groups.get(3).getItems().size());
    }

    @Test
    public void cleanGroupsDeletesOnlyTheGroupsHandedToIt() throws InterruptedException {
        List<CategoryGroup> groups = new ArrayList<>();
        CountDownLatch scanned = new CountDownLatch(1);
        JunkCleaner.startScan(context, result -> {
            groups.addAll(result);
            scanned.countDown();
        });
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        // Only the cache group (0) and the APK group (3) are handed on, so the log, the blank file
        // and the MP3 must remain.
        ArrayList<CategoryGroup> checked = new ArrayList<>();
        checked.add(groups.get(0));
        checked.add(groups.get(3));
        JunkCleaner.cleanGroups(checked);
        // Deletion is polled every 20 ms for up to 10 seconds; the assertions below fail if the
        // deadline passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while ((apk.exists() || cacheFile.exists()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse(apk.exists());
        assertFalse(cacheFile.exists());
        // The cache folder itself is removed, not only the files in it.
        assertFalse(new File(root, "Android/data/com.example.game/cache").exists());
        assertTrue(log.exists());
        assertTrue(blank.exists());
        assertTrue(music.exists());
    }
}
