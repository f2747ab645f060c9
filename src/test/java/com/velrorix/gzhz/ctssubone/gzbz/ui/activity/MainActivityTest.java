/*
 * Robolectric tests drive MainActivity through its lifecycle. Each test sets prefs or secure
 * settings first, then calls start(), which closes any open screen and builds a fresh one, so
 * onCreate and onResume read the new state. Tab index 2 is the Me tab throughout. Assertions read
 * the activity's view fields directly after the main looper has been drained. tearDown closes the
 * last screen and empties the listener setting, so granted access does not leak into the next
 * test.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.ctssubone.gzbz.service.NotificationCleanListener;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security.SecurityActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clean.util.PrefsUtils;
import lib.perm.core.check.PermissionUtils;

/** The main screen: the Me tab's red dot, the security badge and num_tip, the toolbar title and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefs and secure settings written through this application are what the next start() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The open screen's controller, or null; close() and start() keep at most one screen alive at
     * a time.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // The screen is destroyed before the listener setting is reset, so it never sees the empty
        // value while running.
        close();
        // androidx keeps the last listener list in a static: leave it empty for the next test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(app);
    }

    private void close() {
        // Steps down in lifecycle order (pause, stop, destroy), so teardown callbacks run as they
        // would on a device; a null controller is skipped.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    private MainActivity start() {
        close();
        // setup() runs create, start, postCreate, resume and visible in one call, so the returned
        // screen is fully shown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work posted during startup, so badges and tab views hold their final state before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int dot(MainActivity main) {
        // Returns the visibility of the red circle inside the Me tab's custom view, as
        // View.VISIBLE or View.GONE.
        return main.mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tabCircle).getVisibility();
    }

    private static void back(MainActivity main) {
        // A full press, down then up, is sent, so the screen sees the back key whichever event it
        // acts on.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void redDotStaysHiddenFor30MinutesAfterTheMeTabIsSelected() {
        // 20 minutes ago is inside the 30-minute window, so the dot must stay hidden.
        PrefsUtils.putPref(app, "SP_MAIN_RED_CIRCLE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20));
        assertEquals(View.GONE, dot(start()));
        // 31 minutes ago is past the window, so a new screen shows the dot again.
        PrefsUtils.putPref(app, "SP_MAIN_RED_CIRCLE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        MainActivity main = start();
        assertEquals(View.VISIBLE, dot(main));
        // Selecting the Me tab hides the dot and writes the current time back under the same key,
        // restarting the window.
        main.mTabLayout.getTabAt(2).view.performClick();
        assertEquals(View.GONE, dot(main));
        long stored = (long) PrefsUtils.getPref(app, "SP_MAIN_RED_CIRCLE", 0L);
        // The stored time must be under a minute old, which proves the click wrote "now" and not
        // the older value.
        assertTrue(System.currentTimeMillis() - stored < TimeUnit.MINUTES.toMillis(1));
    }

    @Test
    public void badgeWarnsUntilAllSixChecksPass() {
        // Nothing is granted yet, so the warning badge and the num_tip are both shown.
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.securityWarning.getVisibility());
        assertEquals(View.GONE, main.securityNoWarning.getVisibility());
        assertEquals(View.VISIBLE, main.numTip.getVisibility());
        main.securityWarning.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SecurityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The grants below each set up one of the conditions the badge checks; the screen is only
        // rebuilt afterwards.
        shadowOf(app).grantPermissions(PermissionUtils.PERMISSIONS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        // A false MAIN_TOP_NUM is what hides num_tip, as the assertion after the restart shows.
        PrefsUtils.putPref(app, "MAIN_TOP_NUM", false);
        // The screen is rebuilt, because the badge state is read when the screen starts, not when
        // settings change.
        main = start();
        assertEquals(View.GONE, main.securityWarning.getVisibility());
        assertEquals(View.VISIBLE, main.securityNoWarning.getVisibility());
        assertEquals(View.GONE, main.numTip.getVisibility());
        // The no-warning badge leads to the same SecurityActivity as the warning badge.
        main.securityNoWarning.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SecurityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesFromTheMeTabToTheFirstTabThenFinishes() {
        MainActivity main = start();
        // On the first tab the toolbar shows the app name.
        assertEquals(main.getString(R.string.app_name), main.toolbarTitle.getText().toString());
        main.mTabLayout.getTabAt(2).view.performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
        // Selecting the Me tab moves the pager to page 2 and sets the title to the tab5 string.
        assertEquals(main.getString(R.string.tab5), main.toolbarTitle.getText().toString());
        // The first back press from the Me tab returns to page 0 and restores the app name,
        // without finishing.
        back(main);
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertEquals(main.getString(R.string.app_name), main.toolbarTitle.getText().toString());
        assertFalse(main.isFinishing());
        // A second back press on the first tab finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }
}
