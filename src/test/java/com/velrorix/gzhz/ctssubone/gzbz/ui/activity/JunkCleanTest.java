/*
 * Tests RubbishActivity scanning and cleaning files seeded under Robolectric's external storage,
 * the two animation screens, and every CompleteActivity result type. reset points JunkCleaner at
 * that storage root, clears the static junkItems, sets autoScan, re-enables ButterKnife clicks,
 * and registers for EventBus, because all of this is static state that would otherwise leak
 * between tests. open records each controller for teardown and advances the looper 100 ms. scanned
 * installs the package whose Android/data folder is seeded, then waits for the scan. Cooling-time
 * prefs decide whether a launch opens a tool screen or its result page.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.MainFragment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.cache.clean.FileSizeFormatter;
import app.cache.clean.JunkCleaner;
import app.cleanup.adapter.ExpandableCleanAdapter;
import app.clean.event.EventMessage;
import app.clean.model.CategoryGroup;
import app.clean.model.ToolItem;
import app.clean.util.PrefsUtils;

import testutil.Storage;

/** Junk clean (RubbishActivity), its animations and the result page (CompleteActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class JunkCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Collects each EventMessage type, which the clean test checks for 1011 and 1014.
     */
    private final List<Integer> events = new ArrayList<>();
    private File root;

    @Subscribe
    public void onEvent(EventMessage<?, ?> message) {
        events.add(message.getType());
    }

    /** ButterKnife re-enables clicks through a main-looper post, which a test's end drops. */
    private static void enableClicks() throws Exception {
        // "enabled" is a static field, so if one test leaves it false, clicks in the next test
        // would be ignored; it is forced true before and after each test.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    @Before
    public void reset() throws Exception {
        enableClicks();
        root = Environment.getExternalStorageDirectory();
        // storageRoot is static, so every test re-points it at this run's external storage
        // directory.
        JunkCleaner.storageRoot = root.getAbsolutePath();
        MainFragment.junkItems.clear();
        RubbishActivity.autoScan = true;
        EventBus.getDefault().register(this);
    }

    @After
    public void close() throws Exception {
        enableClicks();
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        idle(100);
        return controller.get();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by the given milliseconds and runs every task
        // that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent assertOpens(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails with a message naming the expected screen when nothing was started, then checks
        // the target class.
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private File write(String path, int bytes) throws IOException {
        return Storage.write(root, path, bytes);
    }

    private RubbishActivity scanned() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        RubbishActivity activity = open(RubbishActivity.class, new Intent(app, RubbishActivity.class));
        // Polls up to 200 times, sleeping 10 ms of real time and advancing the looper 50 ms each
        // round, until autoScan reads true. It then idles another 100 ms so the groups are bound.
        for (int i = 0; i < 200 && !RubbishActivity.autoScan; i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertTrue(RubbishActivity.autoScan);
        idle(100);
        return activity;
    }

    private static ExpandableCleanAdapter.GroupViewHolder group(RubbishActivity activity, int index) {
        // Group i sits at adapter position i + 1 in the scan list.
        return (ExpandableCleanAdapter.GroupViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(index + 1);
    }

    @Test
    public void scanSortsSeededFilesIntoFourGroupsAndBackAsksFirst() throws Exception {
        // One file per group. The thumbnail under DCIM/.thumbnails is expected in the system log
        // group, and the empty file gives that group a size of 0.
        write("Android/data/com.example.game/cache/a.tmp", 300);
        write("Documents/blank.txt", 0);
        write("DCIM/.thumbnails/t.jpg", 120);
        write("Download/old.apk", 250);
        RubbishActivity activity = scanned();
        ArrayList<CategoryGroup> groups = activity.adapter.getAllGroups();
        assertEquals(4, groups.size());
        String[] names = {"缓存垃圾", "空白文件", "系统日志", "无用安装包"};
        long[] sizes = {300, 0, 120, 250};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], groups.get(i).getName());
            assertEquals(sizes[i], groups.get(i).getTotalSize());
            assertEquals(names[i], group(activity, i).title.getText().toString());
        }
        // The total is 300 + 0 + 120 + 250 = 670. The size label shows the part of
        // FileSizeFormatter.format before the first "-".
        assertEquals(670, activity.totalJunkSize);
        assertEquals(FileSizeFormatter.format(670).split("-")[0], activity.sizeText.getText().toString());

        // Back during a finished scan shows the persuade dialog instead of leaving.
        activity.onBackPressed();
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.persuade_dialog_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearDeletesOnlyTheCheckedFilesAndRecordsTheirSize() throws Exception {
        File cache = write("Android/data/com.example.game/cache/a.tmp", 300);
        File firstLog = write("logs/a.log", 120);
        File secondLog = write("logs/b.log", 80);
        File apk = write("Download/old.apk", 250);
        RubbishActivity activity = scanned();
        // The starting total is 300 + 120 + 80 + 250 = 750.
        assertEquals(750, activity.totalJunkSize);

        // Group 3's select button unchecks the installer group, taking the total from 750 - 250 to
        // 500.
        group(activity, 3).selectButton.performClick();
        assertEquals(500, activity.totalJunkSize);
        assertEquals(FileSizeFormatter.format(500).split("-")[0], activity.sizeText.getText().toString());

        ExpandableCleanAdapter.GroupViewHolder logs = group(activity, 2);
        assertEquals(View.GONE, logs.childList.getVisibility());
        // The log group starts collapsed. Tapping its header expands the child list so its first
        // row can be tapped.
        logs.header.performClick();
        idle(100);
        assertEquals(View.VISIBLE, logs.childList.getVisibility());
        ToolItem kept = activity.adapter.getAllGroups().get(2).getItems().get(0);
        logs.childList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(kept.isChecked());
        // Unchecking one log leaves the cache plus the other log. If the kept log is a.log (120
        // bytes), the total is 300 + 200 - 120 = 380.
        long checked = 300 + 200 - kept.getSize();
        assertEquals(checked, activity.totalJunkSize);

        events.clear();
        activity.mClearButton.performClick();
        // Clear writes the checked total to SP_CACHE_SETTING_SIZE, posts events 1011 and 1014,
        // opens RubbishAnimationActivity, and finishes the scan screen.
        assertEquals(checked, (long) PrefsUtils.getPref(app, "SP_CACHE_SETTING_SIZE", 0L));
        assertTrue(events.contains(1011) && events.contains(1014));
        assertOpens(RubbishAnimationActivity.class);
        assertTrue(activity.isFinishing());
        // In this test the item's package name holds the file path, so the log that was not kept
        // is the one expected to be deleted.
        File deleted = kept.getPackageName().equals(firstLog.getAbsolutePath()) ? secondLog : firstLog;
        // Deletion finishes asynchronously, so this polls up to 500 × 10 ms until both checked
        // files are gone. The kept log and the unchecked installer must survive.
        for (int i = 0; i < 500 && (cache.exists() || deleted.exists()); i++) Thread.sleep(10);
        assertFalse(cache.exists());
        assertFalse(deleted.exists());
        assertTrue(new File(kept.getPackageName()).exists());
        assertTrue(apk.exists());
    }

    @Test
    public void withinFifteenMinutesOfACleanTheResultPageOpensInstead() {
        RubbishActivity.launch(app);
        assertOpens(RubbishActivity.class);
        // Once SP_RUBBISH holds the current time, launch opens CompleteActivity with
        // EVENT_TYPE_JUNK instead of the scan screen.
        PrefsUtils.putPref(app, "SP_RUBBISH", System.currentTimeMillis());
        RubbishActivity.launch(app);
        Intent result = assertOpens(CompleteActivity.class);
        assertEquals("EVENT_TYPE_JUNK", result.getStringExtra("FINISH_TYPE"));
    }

    @Test
    public void animationsRecordTheCleanAndHandOnToTheJunkResult() throws Exception {
        open(RubbishAnimationActivity.class, new Intent(app, RubbishAnimationActivity.class));
        // Six seconds on RubbishAnimationActivity record a clean time in SP_RUBBISH and hand on to
        // FinishAnimationActivity, with the type under animationTypeKey.
        idle(6000);
        assertTrue((long) PrefsUtils.getPref(app, "SP_RUBBISH", 0L) > 0);
        Intent finish = assertOpens(FinishAnimationActivity.class);
        assertEquals("EVENT_TYPE_JUNK", finish.getStringExtra(FinishAnimationActivity.animationTypeKey));
        FinishAnimationActivity activity = open(FinishAnimationActivity.class, finish);
        // Polls up to 100 times, sleeping 20 ms of real time and advancing the looper 200 ms each
        // round, until the finish animation closes and opens the result page.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle(200);
        }
        Intent result = assertOpens(CompleteActivity.class);
        assertEquals("EVENT_TYPE_JUNK", result.getStringExtra("FINISH_TYPE"));
    }

    private CompleteActivity result(String type) {
        Intent intent = new Intent(app, CompleteActivity.class).putExtra("FINISH_TYPE", type);
        return open(CompleteActivity.class, intent);
    }

    @Test
    public void eachResultTypeFillsItsPageAndItsCardOpensTheTarget() {
        // 2048 stored bytes make the junk result's top title start with the formatted size before
        // its "-".
        PrefsUtils.putPref(app, "SP_CACHE_SETTING_SIZE", 2048L);
        // The three arrays are parallel by index: result type i shows title i and its card opens
        // target i. For example, EVENT_TYPE_CPU shows cpu_title and opens NotificationActivity.
        String[] types = {"EVENT_TYPE_CPU", "EVENT_TYPE_JUNK", "EVENT_TYPE_BATTERY", "EVENT_TYPE_VIRUS", "EVENT_TYPE_SPEED",
                "EVENT_TYPE_CLEAN", "EVENT_TYPE_NOTIFICATION", "EVENT_TYPE_GAME_SPEED", "EVENT_TYPE_TIKTOK",
                "EVENT_TYPE_WATER_MELON", "EVENT_TYPE_KS"};
        int[] titles = {R.string.cpu_title, R.string.cache_title, R.string.battery_opt_title, R.string.virus_title,
                R.string.ram_title, R.string.clean_cache_title, R.string.notification_clean_title, R.string.game_speed_up,
                R.string.tiktok_title, R.string.water_melon_title, R.string.ks_title};
        Class<?>[] targets = {NotificationActivity.class, ResidueCleanActivity.class, MemoryCleanActivity.class,
                RubbishActivity.class, VirusScanningActivity.class, VirusScanningActivity.class,
                BatteryOptimizationActivity.class, WifiSpeedScannerActivity.class, CPUCoolActivity.class,
                CPUCoolActivity.class, CPUCoolActivity.class};
        for (int i = 0; i < types.length; i++) {
            CompleteActivity page = result(types[i]);
            assertEquals(app.getString(titles[i]), page.parentTitle.getText().toString());
            assertTrue(page.topTitle.getText().length() > 0);
            page.findViewById(R.id.contentBtn).performClick();
            assertOpens(targets[i]);
            // Each card tap both opens the target and finishes the result page.
            assertTrue(page.isFinishing());
        }
        assertTrue(result("EVENT_TYPE_JUNK").topTitle.getText().toString().startsWith(FileSizeFormatter.format(2048).split("-")[0]));
        // EVENT_TYPE_CLEAN_DUST has its own title, and its Wi-Fi card opens the Wi-Fi speed
        // scanner.
        CompleteActivity dust = result("EVENT_TYPE_CLEAN_DUST");
        assertEquals("手机除尘", dust.parentTitle.getText().toString());
        dust.againWifiLayout.performClick();
        assertOpens(WifiSpeedScannerActivity.class);
        CompleteActivity speed = result("EVENT_TYPE_SPEED");
        speed.findViewById(R.id.back).performClick();
        assertTrue(speed.isFinishing());
    }

    @Test
    public void whileTheDefaultCardCoolsTheHelperCardIsShownAndOpens() {
        long now = System.currentTimeMillis();
        // The current time under all six keys puts those helper cards in their cooling time.
        for (String key : new String[]{"SP_VIRUS", "SP_MEMORY_CLEAN", "SP_RUBBISH", "SP_CPU_COOL", "SP_NOTIFICATION", "SP_BATTERY_OPT"}) {
            PrefsUtils.putPref(app, key, now);
        }
        // Every helper card but WeChat (case 2) and the game booster (case 7) is cooling.
        CompleteActivity page = null;
        // Reopens the speed result up to 100 times until its helper card is GameBoosterActivity.
        // Each attempt must land on one of the three allowed finish types.
        for (int i = 0; i < 100 && (page == null || !"GameBoosterActivity".equals(page.finishType)); i++) {
            page = result("EVENT_TYPE_SPEED");
            assertTrue(page.finishType, page.finishType.matches("VirusScanningActivity|WXScanActivity|GameBoosterActivity"));
        }
        assertEquals("GameBoosterActivity", page.finishType);
        // The game booster card shows its own title and text, and its button opens
        // GameBoosterActivity.
        assertEquals(app.getString(R.string.game_speed_up), page.contentTitle.getText().toString());
        assertEquals(app.getString(R.string.complete_game_booster_text), page.contentText.getText().toString());
        page.findViewById(R.id.contentBtn).performClick();
        assertOpens(GameBoosterActivity.class);
    }
}
