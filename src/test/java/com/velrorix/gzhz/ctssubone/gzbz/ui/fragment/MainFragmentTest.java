/*
 * Tests the home tab of MainActivity under Robolectric: the header's text and button in each
 * state, the storage junk scan and one-key clean, the speed and virus buttons, and the card list.
 * reset restores the static scan state (storage root, junkItems, sizeReady) before each test,
 * because static fields keep their values from one test to the next. home opens MainActivity, runs
 * 100 ms of posted work, empties the started-activity queue and returns its MainFragment, so
 * assertOpens only sees starts that a test itself causes. Header states are driven by the storage
 * grant, a sticky battery broadcast, the time prefs "SP_RUBBISH", "SP_CPU_COOL" and
 * "SP_SPEED_CLEANED", and an EventBus message with code 1014.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.BatteryOptimizationActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CPUCoolActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CleanMoreActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CompleteActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.FinishAnimationActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MainActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MemoryCleanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ResidueCleanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.RubbishActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.VirusScanningActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.cache.clean.FileSizeFormatter;
import app.cache.clean.StorageScanner;
import app.cleanup.adapter.MainMenuAdapter;
import app.clean.event.EventMessage;
import app.clean.util.PrefsUtils;
import app.clean.util.data.prefs.AppPrefs;

/** The home tab: header states, junk scan and one-key clean, speed and virus buttons, card list. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // Points the scanner at Robolectric's external storage directory, the same root that the
        // scan test writes its files into.
        StorageScanner.storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Clearing junkItems and setting sizeReady keeps an earlier test's scan results out of the
        // header.
        MainFragment.junkItems.clear();
        MainFragment.sizeReady = true;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainFragment home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs 100 ms of main-looper work, then discards every activity started during startup, so
        // the queue is empty when a test begins.
        idle(100);
        while (next() != null) ;
        // Returns the first MainFragment among the activity's fragments and fails if there is
        // none.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) return (MainFragment) fragment;
        }
        throw new AssertionError("no MainFragment");
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs the tasks due in that span; later delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent assertOpens(Class<?> screen) {
        // Each call removes one start from the queue, so two checks for the same screen need two
        // starts.
        Intent intent = next();
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void withoutPermissionTheButtonAsksForItThenTheHeaderScans() {
        MainFragment home = home();
        // Without storage permission, the header asks for it and the button stays visible.
        assertEquals("开启存储权限后可扫描手机垃圾", text(home.tipTextView));
        assertEquals(View.VISIBLE, home.actionButton.getVisibility());
        home.actionButton.performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button opens the guide activity.
        idle(100);
        // Set up from that intent, the guide requests the permissions under request code 7.
        Intent guide = assertOpens(CustomizePermissionActivity.class);
        CustomizePermissionActivity activity = Robolectric.buildActivity(CustomizePermissionActivity.class, guide).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        // Grants what was asked, then reports the result directly; a new int[] holds only zeros,
        // and zero is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle(100);
        // The guide finishes, and the still-open home tab already shows the junk header and the
        // clean button.
        assertTrue(activity.isFinishing());
        assertEquals("手机垃圾较多，建议立即清理", text(home.tipTextView));
        assertEquals("立即清理", text(home.actionButton));
    }

    @Test
    public void junkScanShowsTheSeededSizeAndOneKeyCleanOpensTheJunkClean() throws Exception {
        // Writes 3000 bytes of log, a 2000-byte apk, a 1500-byte thumbnail and one empty file:
        // 6500 bytes in total.
        File root = Environment.getExternalStorageDirectory();
        long total = write(root, "logs/app.log", 3000) + write(root, "Download/old.apk", 2000)
                + write(root, "DCIM/.thumbnails/t1.jpg", 1500) + write(root, "Documents/blank.txt", 0);
        grantStorage();
        MainFragment home = home();
        // The scan runs off the main thread, so each round both advances the looper by 50 ms and
        // sleeps 10 ms of real time, for up to 200 rounds, until scanning clears.
        for (int i = 0; i < 200 && home.scanning; i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertFalse(home.scanning);
        // Four junk groups are expected; group 2 holds the log and the thumbnail, 3000 + 1500 =
        // 4500 bytes.
        assertEquals(4, MainFragment.junkItems.size());
        assertEquals(3000 + 1500, MainFragment.junkItems.get(2).getTotalSize());
        // The formatted size carries number and unit split by '-', and the header shows the two
        // parts in separate views.
        String size = FileSizeFormatter.format(total);
        assertEquals(size.split("-")[0], text(home.sizeTextView));
        assertEquals(size.split("-")[1], text(home.unitTextView));
        // Once junk is found, the button opens RubbishActivity.
        home.actionButton.performClick();
        assertOpens(RubbishActivity.class);
    }

    /**
     * Creates any missing parent folders, writes that many zero bytes and returns the count, so
     * callers can add up totals.
     */
    private static long write(File root, String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return bytes;
    }

    @Test
    public void headerFollowsTheJunkCleanAndCpuCoolTimes() {
        grantStorage();
        // Temperature is in tenths of a degree as BatteryManager reports it: 365 is 36.5 °C, which
        // the header later shows as "36".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        MainFragment home = home();
        assertEquals("手机垃圾较多，建议立即清理", text(home.tipTextView));

        // Marks the junk clean as done now; event 1014 then makes the header re-read its state.
        PrefsUtils.putPref(app, "SP_RUBBISH", System.currentTimeMillis());
        EventBus.getDefault().post(new EventMessage<>(1014, null));
        idle(100);
        // With junk cleaned and the temperature high, the header switches to cooling and its
        // button opens CPUCoolActivity.
        assertEquals("当前温度过高", text(home.tipTextView));
        assertEquals("36", text(home.sizeTextView));
        assertEquals("℃", text(home.unitTextView));
        assertEquals("立即降温", text(home.actionButton));
        home.actionButton.performClick();
        assertOpens(CPUCoolActivity.class);

        // Once CPU cooling is also marked done, the header shows the good text and its button
        // opens CleanMoreActivity.
        PrefsUtils.putPref(app, "SP_CPU_COOL", System.currentTimeMillis());
        EventBus.getDefault().post(new EventMessage<>(1014, null));
        idle(100);
        assertEquals(app.getString(R.string.cache_good), text(home.tipTextView));
        assertEquals(View.VISIBLE, home.actionButton.getVisibility());
        assertEquals("深度优化", text(home.actionButton));
        home.actionButton.performClick();
        assertOpens(CleanMoreActivity.class);
    }

    @Test
    public void speedOpensTheMemoryCleanUntilOneIsDoneThenTheResultUntilItCools() {
        MainFragment home = home();
        // The speed and virus buttons are found by id in the list's header row.
        View speed = home.mRecyclerView.findViewById(R.id.header_item_left);
        View waitTip = home.mRecyclerView.findViewById(R.id.tv_wait_clean);
        // The first tap opens the memory clean, hides the wait tip and stores MAIN_WAIT_CLEAN as
        // false.
        speed.performClick();
        Intent clean = assertOpens(MemoryCleanActivity.class);
        assertEquals(View.GONE, waitTip.getVisibility());
        assertEquals(false, PrefsUtils.getPref(app, "MAIN_WAIT_CLEAN", true));

        // Lets MemoryCleanActivity run, up to 100 rounds of 200 ms, until the speed-cleaned flag
        // is set, then expects the finish animation.
        Robolectric.buildActivity(MemoryCleanActivity.class, clean).setup();
        for (int i = 0; i < 100 && !AppPrefs.isSpeedCleaned(app); i++) idle(200);
        assertOpens(FinishAnimationActivity.class);

        // After a clean, both the header button and the card's button open CompleteActivity with
        // type EVENT_TYPE_SPEED and TIME_READY false.
        speed.performClick();
        Intent result = assertOpens(CompleteActivity.class);
        assertEquals("EVENT_TYPE_SPEED", result.getStringExtra("FINISH_TYPE"));
        assertFalse(result.getBooleanExtra("TIME_READY", true));
        clickCard(home, 2, false);
        assertOpens(CompleteActivity.class);

        // Backdating the clean by 16 minutes makes the card row open the memory clean again.
        PrefsUtils.putPref(app, "SP_SPEED_CLEANED", System.currentTimeMillis() - 16 * 60_000L);
        clickCard(home, 2, true);
        assertOpens(MemoryCleanActivity.class);
    }

    /**
     * Builds and binds a fresh holder for the position outside the RecyclerView's own layout, then
     * clicks the whole row or its button. Holders of other types, such as the ad at position 0,
     * are only bound.
     */
    private static RecyclerView.ViewHolder clickCard(MainFragment home, int position, boolean row) {
        RecyclerView.ViewHolder holder = home.adapter.createViewHolder(home.mRecyclerView, home.adapter.getItemViewType(position));
        home.adapter.bindViewHolder(holder, position);
        if (holder instanceof MainMenuAdapter.ItemHolder) {
            (row ? holder.itemView : ((MainMenuAdapter.ItemHolder) holder).button).performClick();
        }
        return holder;
    }

    @Test
    public void virusButtonAndEachCardOpenTheirScreens() {
        MainFragment home = home();
        // The right-hand header button opens the virus scan.
        home.mRecyclerView.findViewById(R.id.header_item_right).performClick();
        assertOpens(VirusScanningActivity.class);

        // Position 0 is the ad card, and it gets no ad views here.
        RecyclerView.ViewHolder ad = clickCard(home, 0, true);
        assertEquals(0, ((MainMenuAdapter.AdsHolder) ad).adsLayout.getChildCount());
        // Positions 1 to 4 hold these cards in this order; each is clicked on its row and on its
        // button, and both clicks must open the same screen.
        String[] titles = {"病毒查杀", "手机加速", "超强省电", "通知专清"};
        Class<?>[] screens = {VirusScanningActivity.class, MemoryCleanActivity.class, BatteryOptimizationActivity.class, ResidueCleanActivity.class};
        for (int i = 0; i < titles.length; i++) {
            for (boolean row : new boolean[]{true, false}) {
                RecyclerView.ViewHolder card = clickCard(home, i + 1, row);
                assertEquals(titles[i], text(((MainMenuAdapter.ItemHolder) card).title));
                assertOpens(screens[i]);
            }
        }
    }
}
