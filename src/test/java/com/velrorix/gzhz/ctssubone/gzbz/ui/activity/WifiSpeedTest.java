/*
 * Exercises the network speed test and the two speed-up paths under Robolectric. runUntilStarted
 * resolves the service intent a screen started, runs SpeedTestService itself and pumps the main
 * looper until the screen launches another activity or finishes. The tests steer the endpoints
 * through system properties, which stopServer clears, together with stopping any SpeedTestServer,
 * after each test. speedUp() lets SpeedUpActivity's delay run out and builds the CompleteActivity
 * it launches, and a nested shadow answers storage-stats queries for the game picker.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.widget.TextView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.service.SpeedTestService;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.ConductActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.clean.util.PrefsUtils;
import speedtest.SpeedTestServer;

/** The Wi-Fi speed test against the local stand-in server, the speed-up pages and the game booster. */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the test that starts a server and null otherwise, which is why stopServer checks
     * it.
     */
    private SpeedTestServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // System properties last for the whole JVM, so clearing them keeps one test's endpoints
        // out of the next.
        System.clearProperty("speedtest.ping.host");
        System.clearProperty("speedtest.download.url");
        System.clearProperty("speedtest.upload.url");
    }

    /** Runs the service the screen started, as the system would, then lets the screen take its events. */
    private static Intent runUntilStarted(Activity activity, int seconds) throws InterruptedException {
        // Takes the service intent the screen queued and checks its class by resolving it through
        // the package manager rather than by reading a component.
        Intent service = shadowOf((Application) activity.getApplicationContext()).getNextStartedService();
        assertEquals(SpeedTestService.class.getName(), activity.getPackageManager().resolveService(service, 0).serviceInfo.name);
        // Robolectric does not run started services on its own, so the test builds one from the
        // intent and delivers a start command with flags 0 and start id 1.
        Robolectric.buildService(SpeedTestService.class, service).create().startCommand(0, 1);
        // Each round is 100 ms of looper time plus 100 ms of sleep, so seconds * 10 rounds span
        // about the requested seconds; 60 gives 600 rounds, while 0 skips the loop and returns
        // null just after starting the service.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Stops early on a launched activity, or on a screen that finished without launching
            // one, which then yields null.
            if (next != null || activity.isFinishing()) return next;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void speedTestEndsOnResultPageWithRatesInBytesPerSecond() throws Exception {
        // point() returns the server, which is kept in the field so stopServer can stop it.
        server = new SpeedTestServer().point();
        Activity scanner = Robolectric.buildActivity(WifiSpeedScannerActivity.class).setup().get();
        Intent result = runUntilStarted(scanner, 60);

        assertEquals(WifiSpeedStateResultActivity.class.getName(), result.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the range check below.
        double download = result.getDoubleExtra("KEY_DOWNLOAD", 0);
        // 1 MB paced over at least a second: a rate in bit/s would be eight times as high.
        assertTrue("download " + download, download > 50_000 && download < 1_300_000);
        assertTrue(result.getDoubleExtra("KEY_UPLOAD", 0) > 0);
        assertTrue((long) PrefsUtils.getPref(app, "SP_WIFI_SPEED", 0L) > 0);

        Activity page = Robolectric.buildActivity(WifiSpeedStateResultActivity.class, result).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.tv_router_delay)).getText().toString().endsWith(" ms"));
        // The page caches the download rate truncated to an int, so a rate of 123456.7 is stored
        // as 123456, matching the cast.
        assertEquals((int) download, PrefsUtils.getPref(app, "SP_CACHE_DOWNLOAD_SPEED", 0));
    }

    @Test
    public void unreachableServerShowsTheRetryDialog() throws Exception {
        // Points ping at the loopback address and the download at port 9 there, where the test
        // expects nothing to answer.
        System.setProperty("speedtest.ping.host", "127.0.0.1");
        System.setProperty("speedtest.download.url", "http://127.0.0.1:9/1M.iso");
        WifiSpeedScannerActivity scanner = Robolectric.buildActivity(WifiSpeedScannerActivity.class).setup().get();
        // Up to 200 rounds of 100 ms looper time and 100 ms sleep, about 20 s of real time in the
        // worst case, waiting for the WIFI_TEST dialog fragment.
        for (int i = 0; i < 200 && scanner.getSupportFragmentManager().findFragmentByTag("WIFI_TEST") == null; i++) {
            // The service is started only on the first round; with 0 seconds the helper just
            // builds and starts it and returns.
            if (i == 0) runUntilStarted(scanner, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNotNull(scanner.getSupportFragmentManager().findFragmentByTag("WIFI_TEST"));
        // testComplete stays false when the test failed.
        assertFalse(scanner.testComplete);
    }

    @Test
    public void withoutANetworkTheConductPageComesFirst() {
        // With no active network the screen asks ConductActivity for a result, and no service is
        // started yet.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity scanner = Robolectric.buildActivity(WifiSpeedScannerActivity.class).setup().get();
        Intent conduct = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(ConductActivity.class.getName(), conduct.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // Handing RESULT_OK back for that request lets the screen go on and start the service.
        shadowOf(scanner).receiveResult(conduct, Activity.RESULT_OK, null);
        assertEquals(SpeedTestService.class.getName(),
                app.getPackageManager().resolveService(shadowOf(app).getNextStartedService(), 0).serviceInfo.name);
    }

    /** Lets SpeedUpActivity run its 2.5-4.5 s and opens the result page it starts. */
    private CompleteActivity speedUp(Intent intent) {
        // Five seconds of looper time reach past the longest delay named above, so the launch has
        // fired before the started intent is read.
        Activity speedUp = Robolectric.buildActivity(SpeedUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent complete = shadowOf(speedUp).getNextStartedActivity();
        return Robolectric.buildActivity(CompleteActivity.class, complete).setup().get();
    }

    @Test
    public void bothSpeedUpPathsEndOnAFilledResultPage() {
        // Only the ping and download extras are supplied; the page still sets up with them.
        Intent result = new Intent(app, WifiSpeedStateResultActivity.class).putExtra("KEY_PING", 12.0).putExtra("KEY_DOWNLOAD", 3e6);
        Activity page = Robolectric.buildActivity(WifiSpeedStateResultActivity.class, result).setup().get();
        // The theme gives RoundButton a button style: labels centred.
        assertEquals(Gravity.CENTER, ((TextView) page.findViewById(R.id.btn_game_delay_speed_up)).getGravity());
        page.findViewById(R.id.btn_video_delay_speed_up).performClick();
        // The video speed-up button leads into SpeedUpActivity, whose result page carries
        // GameBoosterActivity's simple name as its finish type.
        CompleteActivity wifi = speedUp(shadowOf(page).getNextStartedActivity());
        assertEquals("网络测速", wifi.parentTitle.getText().toString());
        assertEquals(GameBoosterActivity.class.getSimpleName(), wifi.finishType);

        // Stores one selected game in the key's list format so the boost has a game; the boost
        // empties the key, as the last assertion shows.
        PrefsUtils.putPref(app, "SelectedAppCacheKey", "[com.example.game]");
        Activity booster = Robolectric.buildActivity(GameBoosterActivity.class).setup().get();
        booster.findViewById(R.id.btn_game_booster).performClick();
        CompleteActivity game = speedUp(shadowOf(booster).getNextStartedActivity());
        assertEquals("游戏加速", game.parentTitle.getText().toString());
        assertTrue(game.topTitle.getText().toString().startsWith("已提升"));
        assertTrue((long) PrefsUtils.getPref(app, "SP_GAME", 0L) > 0);
        assertEquals("", PrefsUtils.getPref(app, "SelectedAppCacheKey", ""));
    }

    @Test
    public void speedUpLeftBeforeItsDelayOpensNothing() {
        // Finishing and destroying the screen before its delay runs out: five seconds later
        // nothing has started and SP_GAME is still 0.
        ActivityController<SpeedUpActivity> speedUp = Robolectric.buildActivity(SpeedUpActivity.class).setup();
        speedUp.get().finish();
        speedUp.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0L, (long) PrefsUtils.getPref(app, "SP_GAME", 0L));
    }

    /** Robolectric has no storage stats service; the picker only needs an answer from it. */
    @Implements(StorageStatsManager.class)
    public static class StorageStatsShadow {
        /**
         * Answers every query with an empty StorageStats, whatever the volume and uid.
         */
        @Implementation
        protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
            return new StorageStats();
        }
    }

    @Test
    @Config(shadows = StorageStatsShadow.class)
    public void gameBoosterSavesAndShowsTheSelectedGames() throws InterruptedException {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Installed one day (86 400 000 ms) before now.
        game.firstInstallTime = System.currentTimeMillis() - 86_400_000L;
        shadowOf(app.getPackageManager()).installPackage(game);
        long now = System.currentTimeMillis();
        // One yearly usage record covering the last hour and last used a minute ago, so the game
        // has recent usage to show.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(game.packageName)
                        .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).setLastTimeUsed(now - 60_000).build());
        // Grants this app's uid the usage-stats app op, so usage queries are allowed.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        GameBoosterActivity booster = Robolectric.buildActivity(GameBoosterActivity.class).setup().get();
        // With no game saved yet the boost button starts disabled.
        assertFalse(booster.btnBooster.isEnabled());
        booster.findViewById(R.id.ll_game_container).performClick();
        Intent pick = shadowOf(booster).getNextStartedActivity();
        assertEquals(GameBoosterDetailActivity.class.getName(), pick.getComponent().getClassName());

        GameBoosterDetailActivity detail = Robolectric.buildActivity(GameBoosterDetailActivity.class, pick).setup().get();
        // mGameAdapter is still null right after setup; this waits up to 100 rounds, about 5 s
        // real and 10 s of looper time, for it to be built.
        for (int i = 0; i < 100 && detail.mGameAdapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Toggling the first row saves the selection at once under SelectedAppCacheKey.
        detail.toggleSelection(detail.mGameAdapter.getItems(), 0);
        assertEquals("[com.example.game]", PrefsUtils.getPref(app, "SelectedAppCacheKey", ""));

        // Returning to the booster reloads the saved selection: the button enables and the list
        // shows the game and a trailing add slot.
        shadowOf(booster).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(booster.btnBooster.isEnabled());
        // The saved game and the trailing add slot.
        assertEquals(2, booster.rvSelectedGameList.getAdapter().getItemCount());
        // A second return must not stack another item decoration, so the count stays at 1.
        shadowOf(booster).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(1, booster.rvSelectedGameList.getItemDecorationCount());

        // Right after a boost the entry goes straight to the result page.
        PrefsUtils.putPref(app, "SP_GAME", System.currentTimeMillis());
        // With the SP_GAME timestamp just set, start() goes straight to CompleteActivity instead
        // of opening the booster.
        GameBoosterActivity.start(app);
        assertEquals(CompleteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
