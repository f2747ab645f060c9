/*
 * Tests the memory boost, CPU cool and battery saver flows in Robolectric, from their static start
 * methods through to the screen each one hands on to. FreeingActivityManager makes killing
 * background processes raise available memory by a known amount. The test object subscribes to
 * EventBus to record event types, and setUp installs two packages for the battery app list. next
 * pulls the latest started intent off the application and checks its target class. Timed
 * animations are driven by advancing the main looper's clock.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import com.mcaqwsx.ql.R;

import app.clean.event.EventMessage;
import app.clean.model.CleanFileItem;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.clean.util.data.prefs.AppPrefs;

/** Memory boost, CPU cool and battery saver, from their start calls to the screens they hand on to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostCoolBatteryTest.FreeingActivityManager.class)
public class BoostCoolBatteryTest {
    /**
     * 30 shifted left by 20 is 31,457,280 bytes, which is 30 MiB.
     */
    private static final long FREED = 30L << 20;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects each EventMessage type received while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    /** Killing background processes frees 30 MB of the 1 GB available. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Each kill sets available memory to a fixed 1 GiB plus FREED, so repeated kills still
            // leave the same total. With a starting value of exactly 1 GiB, the measured gain is
            // FREED.
            setMemoryInfo(memory((1L << 30) + FREED));
        }
    }

    private static ActivityManager.MemoryInfo memory(long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = available;
        return info;
    }

    @Subscribe
    public void onEvent(EventMessage<?, ?> message) {
        events.add(message.getType());
    }

    @Before
    public void setUp() {
        // Registration happens before any screen runs so its events are caught. tearDown
        // unregisters, so a later test's bus never reaches this instance.
        EventBus.getDefault().register(this);
        // Two installed packages; the battery list is expected to report "2个应用".
        for (String name : new String[]{"com.example.game", "com.example.chat"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private Intent next(Class<?> expected) {
        // The intent is read from the application's shadow because the start and launch methods
        // are given the application context.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** ButterKnife takes one click per main-loop turn: each click is followed by that turn. */
    private static void click(View view) {
        view.performClick();
        idle(0);
    }

    @Test
    public void memoryBoostStoresAndCountsDownTheFreedSize() {
        // Available memory starts at exactly 1 GiB, so after the boost the stored freed size
        // should equal FREED.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory(1L << 30));
        MemoryCleanActivity.start(app);
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class, next(MemoryCleanActivity.class)).setup().get();
        assertEquals(FREED, AppPrefs.getMemoryCleanSize(app));
        // At half progress the counter shows half the freed size, FREED / 2 = 15 MiB, formatted by
        // Formatter.formatShortFileSize.
        activity.exhaustAnimationView.setProgress(0.5f);
        assertEquals(Formatter.formatShortFileSize(app, FREED / 2), activity.currentMemoryText.getText().toString());
        // Ten seconds of looper time finish the animation. The flag is set, event 1007 is posted,
        // FinishAnimationActivity opens with EVENT_TYPE_SPEED, and the boost screen finishes.
        idle(10);
        assertTrue(AppPrefs.isSpeedCleaned(app));
        assertTrue(events.contains(1007));
        assertEquals("EVENT_TYPE_SPEED", next(FinishAnimationActivity.class).getStringExtra("FINISH_ANIMATION_TYPE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cpuCoolDropsTheTemperatureThenOpensTheResult() {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 415 means 41.5 ℃ in the sticky
        // battery broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 415));
        CPUCoolActivity.launch(app);
        CPUCoolActivity activity = Robolectric.buildActivity(CPUCoolActivity.class, next(CPUCoolActivity.class)).setup().get();
        float start = AppPrefs.getCpuTemperature(app);
        assertEquals(start, activity.startTemperature, 0);
        // The planned drop, as a share of the start temperature, must fall between 5% and 14%. The
        // bounds are widened by 0.01 to allow for float rounding.
        float percent = activity.temperatureDrop * 100 / start;
        assertTrue(percent > 4.99 && percent < 14.01);
        idle(10);
        String shown = activity.textTemperature.getText().toString();
        // The shown text loses its last character, the unit, before parsing. The end value must be
        // below the start and no more than 0.05 under start minus the planned drop.
        float end = Float.parseFloat(shown.substring(0, shown.length() - 1));
        assertTrue(end < start && end >= start - activity.temperatureDrop - 0.05);
        assertTrue(CleanCompleteHelper.isCpuCoolCooling(app));
        assertEquals("EVENT_TYPE_CPU", next(CompleteActivity.class).getStringExtra("FINISH_TYPE"));
    }

    @Test
    public void batterySaverShowsTheStickyBroadcastAndHandsOnToTheAppList() {
        // Level 47 of scale 100 reads "47%". Temperature 317 tenths is shown as "31 ℃", charging
        // as "充电" with the icon visible, and good health as "健康".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 47).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 317)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        BatteryOptimizationActivity.launch(app);
        BatteryOptimizationActivity activity = Robolectric.buildActivity(BatteryOptimizationActivity.class, next(BatteryOptimizationActivity.class)).setup().get();
        // One second of looper time lets the screen read the sticky broadcast and fill its views.
        idle(1);
        assertEquals("47%", activity.batteryNum.getText().toString());
        assertEquals("31 ℃", activity.batteryTemperature.getText().toString());
        assertEquals("充电", activity.batteryStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.batteryIcon.getVisibility());
        assertEquals("健康", activity.batteryHealth.getText().toString());
        // 47% falls in the 30-70 band: 2 to 3 more hours.
        String hours = activity.batteryDes.getText().toString().replace("开启省电模式\n手机多用", "").replace("小时", "");
        assertEquals(2.5, Float.parseFloat(hours), 0.5);
        click(activity.findViewById(R.id.btn_battery));
        next(BatteryAppListActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appListTogglesAppsThenTheAnimationHandsOnToFinish() throws InterruptedException {
        BatteryAppListActivity list = Robolectric.buildActivity(BatteryAppListActivity.class).setup().get();
        // Polls up to 100 times with a 50 ms real sleep until the app list adapter has been set.
        for (int i = 0; i < 100 && list.mAdapter == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals("已为您查找到2个应用正在偷偷耗电", list.mTotalApp.getText().toString());
        // The extra second lays out the rows so findViewByPosition can return row 0.
        idle(1);
        list.mRecyclerView.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(1, checkedCount(list));
        // rl_top toggles everything: starting from 1 checked, the first press clears all and the
        // second checks both.
        click(list.findViewById(R.id.rl_top));
        assertEquals(0, checkedCount(list));
        click(list.findViewById(R.id.rl_top));
        assertEquals(2, checkedCount(list));
        // Uninstall opens BatteryAnimationActivity. Six seconds on it set the battery cooling flag
        // and hand on to FinishAnimationActivity with EVENT_TYPE_BATTERY.
        click(list.findViewById(R.id.uninstall));
        BatteryAnimationActivity animation = Robolectric.buildActivity(BatteryAnimationActivity.class, next(BatteryAnimationActivity.class)).setup().get();
        idle(6);
        assertTrue(CleanCompleteHelper.isBatteryOptCooling(app));
        assertEquals("EVENT_TYPE_BATTERY", next(FinishAnimationActivity.class).getStringExtra("FINISH_ANIMATION_TYPE"));
        assertTrue(animation.isFinishing());
    }

    private static int checkedCount(BatteryAppListActivity list) {
        int count = 0;
        for (CleanFileItem item : list.mAdapter.getItems()) {
            if (item.isChecked()) count++;
        }
        return count;
    }

    @Test
    public void eachScreenWithinItsCoolingTimeOpensItsResult() {
        // Writing the current time under all three cooling keys makes each start call skip its
        // screen. Memory boost goes to FinishAnimationActivity, while CPU cool and battery saver
        // go straight to CompleteActivity.
        for (String key : new String[]{"SP_MEMORY_CLEAN", "SP_CPU_COOL", "SP_BATTERY_OPT"}) {
            PrefsUtils.putPref(app, key, System.currentTimeMillis());
        }
        MemoryCleanActivity.start(app);
        assertEquals("EVENT_TYPE_SPEED", next(FinishAnimationActivity.class).getStringExtra("FINISH_ANIMATION_TYPE"));
        CPUCoolActivity.launch(app);
        assertEquals("EVENT_TYPE_CPU", next(CompleteActivity.class).getStringExtra("FINISH_TYPE"));
        BatteryOptimizationActivity.launch(app);
        assertEquals("EVENT_TYPE_BATTERY", next(CompleteActivity.class).getStringExtra("FINISH_TYPE"));
    }
}
