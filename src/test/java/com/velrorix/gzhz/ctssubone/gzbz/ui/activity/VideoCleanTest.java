/*
 * Seeds three files under a package folder in Android/data of the shadow external storage and
 * drives a clean screen from its scan, through the deleting animation, FinishAnimationActivity and
 * CompleteActivity. It then checks that the files are gone. Scans and deletes run on
 * TaskExecutor.EXECUTOR, so await mixes real sleeps with looper idling. Tests fill the executor's
 * core threads with a held task to control when queued work runs. Started screens are found
 * through next, which reads the activity's queue before the application's.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.cache.clean.JunkScanner;
import app.cache.clean.TaskExecutor;
import app.clean.model.SimpleItem;
import app.clean.util.PrefsUtils;
import app.security.model.SecurityEntryItem;

import testutil.Storage;

/** Douyin, Kuaishou and Xigua clean on seeded Android/data folders, from scan to the result page. */
@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow external storage directory, which setUp also gives JunkScanner as its scan root.
     */
    private File root;

    /**
     * JunkScanner.storageRoot is static; setting it before any screen scans points the scanner at
     * the folder the tests seed.
     */
    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        JunkScanner.storageRoot = root.getAbsolutePath();
    }

    /**
     * Writes a file of the given byte size at path under the storage root and returns it, so tests
     * can later check it was deleted.
     */
    private File write(String path, int bytes) throws IOException {
        return Storage.write(root, path, bytes);
    }

    /**
     * Polls up to 300 times. Each round sleeps 10 ms of real time for executor threads and idles
     * 100 ms of looper time for posted results, so it gives up with timed out after about 3 s of
     * real time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }

    /** The next screen that the activity (or, with null, the application) starts. */
    private Intent next(Activity activity, Class<?> expected) throws InterruptedException {
        // A one-slot array, because the lambda may only capture effectively final locals yet must
        // hand the found intent back.
        Intent[] found = new Intent[1];
        // The activity's queue is read first; a null activity goes straight to the application
        // queue.
        await(() -> (activity != null && (found[0] = shadowOf(activity).getNextStartedActivity()) != null)
                || (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** Seeds the three groups (cache, other data, files) of one app folder. */
    private File[] seed(String pkg) throws IOException {
        String dir = "Android/data/" + pkg + "/";
        // The sizes 1000, 2000 and 3000 bytes show as rows of 1.0, 2.0 and 3.0 KB with a 6.0 KB
        // total, so a KB here is 1000 bytes.
        return new File[]{write(dir + "cache/a.tmp", 1000), write(dir + "splash/b.dat", 2000),
                write(dir + "files/video/c.mp4", 3000)};
    }

    /**
     * Checks the row count first, then each row's subtitle in order.
     */
    private static void assertRows(List<SimpleItem> rows, String... sizes) {
        assertEquals(sizes.length, rows.size());
        for (int i = 0; i < sizes.length; i++) assertEquals(sizes[i], rows.get(i).getSubtitle());
    }

    /**
     * Opens the animation screen, then stops the scan screen behind it as a device does; the
     * executor is held busy until then, so the queued deletes run after the scan screen's reset.
     */
    private void runAnimation(ActivityController<?> scan, Intent animation, String eventType) throws InterruptedException {
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < TaskExecutor.EXECUTOR.getCorePoolSize(); i++) TaskExecutor.EXECUTOR.submit(() -> { hold.await(); return null; });
        Activity cleaning = Robolectric.buildActivity(animationClass(animation), animation).setup().get();
        scan.pause().stop().destroy();
        hold.countDown();
        // The animation screen passes its event type to FinishAnimationActivity as
        // FINISH_ANIMATION_TYPE, and that screen passes it on to CompleteActivity as FINISH_TYPE.
        Intent finish = next(cleaning, FinishAnimationActivity.class);
        assertEquals(eventType, finish.getStringExtra("FINISH_ANIMATION_TYPE"));
        Activity finishing = Robolectric.buildActivity(FinishAnimationActivity.class, finish).setup().get();
        Intent complete = next(finishing, CompleteActivity.class);
        assertEquals(eventType, complete.getStringExtra("FINISH_TYPE"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> animationClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Enters through the deep-optimise list by clicking each entry of type TIKTOK_CLEAN rather
     * than starting the screen by name. Once the clear button shows, the rows, total and unit are
     * checked, and the byte total is also saved under SP_TIK_TOK_SIZE.
     */
    @Test
    public void douyinScanListsTheGroupsAndTheAnimationDeletesThem() throws Exception {
        File[] files = seed("com.ss.android.ugc.aweme");
        CleanMoreActivity more = Robolectric.setupActivity(CleanMoreActivity.class);
        List<SecurityEntryItem> entries = more.getAdapter().getItems();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getType() == SecurityEntryItem.ItemType.TIKTOK_CLEAN) more.onClick(i);
        }
        ActivityController<TikTokActivity> scan =
                Robolectric.buildActivity(TikTokActivity.class, next(more, TikTokActivity.class)).setup();
        TikTokActivity tiktok = scan.get();
        await(() -> tiktok.mClearButton.getVisibility() == View.VISIBLE);
        assertRows(tiktok.fileItems, "1.0 KB", "2.0 KB", "3.0 KB");
        assertEquals("6.0", tiktok.mTotalSize.getText().toString());
        assertEquals("KB", tiktok.mTotalUnit.getText().toString());
        // 6000 is the raw byte total of the three seeded files: 1000 + 2000 + 3000.
        assertEquals(6000L, PrefsUtils.getPref(app, "SP_TIK_TOK_SIZE", 0L));

        tiktok.mClearButton.performClick();
        runAnimation(scan, next(tiktok, TikTokAnimationActivity.class), "EVENT_TYPE_TIKTOK");
        for (File file : files) assertFalse(file.exists());

        // Within the cooling time the entry opens the result page at once.
        TikTokActivity.start(more);
        // The extra defaults to true here, so only an explicit false passes.
        assertFalse(next(more, CompleteActivity.class).getBooleanExtra("TIME_READY", true));
    }

    /**
     * Follows the same path as the list-entered test, but starts the scan screen by name; its rows
     * are kept in items, not fileItems.
     */
    @Test
    public void kuaishouStartedByNameCleansItsFolder() throws Exception {
        File[] files = seed("com.kuaishou.nebula");
        ActivityController<KSActivity> scan = Robolectric.buildActivity(KSActivity.class).setup();
        KSActivity ks = scan.get();
        await(() -> ks.mClearButton.getVisibility() == View.VISIBLE);
        assertRows(ks.items, "1.0 KB", "2.0 KB", "3.0 KB");
        assertEquals("6.0", ks.mTotalSize.getText().toString());

        ks.mClearButton.performClick();
        runAnimation(scan, next(ks, KsAnimationActivity.class), "EVENT_TYPE_KS");
        for (File file : files) assertFalse(file.exists());
    }

    /**
     * Both scans are queued behind the held executor, then both screens stop before the hold is
     * released. The scans therefore finish while the screens are stopped, and after start and
     * resume each must still show its three rows and the clear button.
     */
    @Test
    public void scansLeftWhileRunningShowTheirResultOnReturn() throws Exception {
        seed("com.kuaishou.nebula");
        seed("com.ss.android.ugc.aweme");
        // The executor is held busy, so both scans are still running when their screens stop.
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < TaskExecutor.EXECUTOR.getCorePoolSize(); i++) TaskExecutor.EXECUTOR.submit(() -> { hold.await(); return null; });
        ActivityController<KSActivity> ks = Robolectric.buildActivity(KSActivity.class).setup();
        ActivityController<TikTokActivity> douyin = Robolectric.buildActivity(TikTokActivity.class).setup();
        ks.pause().stop();
        douyin.pause().stop();
        // Releasing only after both stops makes each scan complete while its screen is not
        // started.
        hold.countDown();
        ks.start().resume();
        douyin.start().resume();
        await(() -> ks.get().mClearButton.getVisibility() == View.VISIBLE && douyin.get().mClearButton.getVisibility() == View.VISIBLE);
        assertRows(ks.get().items, "1.0 KB", "2.0 KB", "3.0 KB");
        assertRows(douyin.get().fileItems, "1.0 KB", "2.0 KB", "3.0 KB");
        ks.pause().stop().destroy();
        douyin.pause().stop().destroy();
    }

    /**
     * Started through the static start on the application context, so next reads its intent from
     * the application queue when given null. The clear click passes the scanned 6000 bytes to the
     * animation as the size extra.
     */
    @Test
    public void xiguaCountsDownTheScannedSizeAndDeletesIt() throws Exception {
        File[] files = seed("com.ss.android.article.video");
        WaterMelonVideoActivity.start(app);
        ActivityController<WaterMelonVideoActivity> scan = Robolectric.buildActivity(
                WaterMelonVideoActivity.class, next(null, WaterMelonVideoActivity.class)).setup();
        WaterMelonVideoActivity xigua = scan.get();
        await(() -> xigua.mClearButton.getVisibility() == View.VISIBLE);
        assertRows(xigua.items, "1.0 KB", "2.0 KB", "3.0 KB");
        assertEquals("6.0", xigua.mTotalSize.getText().toString());

        xigua.mClearButton.performClick();
        Intent animation = next(xigua, WaterMelonAnimationActivity.class);
        assertEquals(6000L, animation.getLongExtra("size", 0));
        runAnimation(scan, animation, "EVENT_TYPE_WATER_MELON");
        for (File file : files) assertFalse(file.exists());
    }

    /**
     * A stored 2,500,000 bytes shows as 2.5 MB, dividing by 1000 per unit as with the KB rows.
     * Share opens a chooser that wraps a text/plain intent.
     */
    @Test
    public void douyinResultSharesTheCleanedSize() {
        PrefsUtils.putPref(app, "SP_TIK_TOK_SIZE", 2_500_000L);
        TikTokFinishActivity finish = Robolectric.setupActivity(TikTokFinishActivity.class);
        assertEquals("2.5 MB", finish.bigTitle.getText().toString());
        finish.shareButton.performClick();
        // Runs the work the share click posted before the chooser intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
