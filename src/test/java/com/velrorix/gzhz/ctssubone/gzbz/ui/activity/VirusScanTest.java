/*
 * Drives the virus-scan flow under Robolectric: scan() starts VirusScanningActivity and waits
 * through next() for the screen it launches at full progress, and the deal-all tests walk
 * VirusKillingActivity through to its permission dialog and then to the finish animation. open()
 * records every activity it builds in opened, so tearDown can pause, stop and destroy each one in
 * that order. await() alternates a short real sleep with advancing the main looper, because the
 * scan's timer needs wall-clock time while posted work needs looper time. Each test relies on the
 * fresh application and preferences Robolectric builds per test, where two risks are still stored.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import app.clean.util.PrefsUtils;
import app.clean.util.data.prefs.AppPrefs;

/** The virus scan (VirusScanningActivity) and the risk handling (VirusKillingActivity). */
@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity built through open(), in build order; tearDown walks this list
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife re-enables clicks through a main-looper post, which a test's end drops.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so reflection must lift access, and set(null, true)
        // flips it for every listener at once.
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * JUnit runs this even after a failed assertion, so a screen left registered on the event bus
     * does not leak into the next test.
     */
    @After
    public void tearDown() {
        // VirusKillingActivity unregisters from EventBus when destroyed.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /** Runs the main looper until done; the scan's timer ticks in real time (5 to 6 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that already holds returns at once
        // without idling.
        for (int i = 0; !done.getAsBoolean(); i++) {
            // Caps the wait at 1000 rounds, about 10 s of real sleep and 100 s of looper time,
            // then fails the test.
            assertTrue(i < 1000);
            Thread.sleep(10);
            // Each 10 ms of real sleep advances 100 ms of looper time, so delayed posts run ahead
            // of the clock while the real-time timer still gets room to fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Polls until some activity start is queued, then fails if its class differs from expected;
     * the intent is taken off the queue and returned.
     */
    private Intent next(Class<?> expected) throws InterruptedException {
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /**
     * setup() drives the activity through create, start, resume and visible before it is recorded
     * for tearDown.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Returns the intent of the screen the scan ends on, after checking that the progress bar
     * reached 100 and the label reads 100%.
     */
    private Intent scan(Class<?> expected) throws InterruptedException {
        // The start goes through the application, which is why next() reads it from the
        // application's queue before open() builds it.
        VirusScanningActivity.start(app);
        VirusScanningActivity scanning = open(VirusScanningActivity.class, next(VirusScanningActivity.class));
        Intent after = next(expected);
        assertEquals(100, scanning.virusProgress.getProgress());
        assertEquals("100%", scanning.virusText.getText().toString());
        assertTrue(scanning.isFinishing());
        // Ticks queued on the main thread before the timer stopped end the scan the same way.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains those extra launches so the next scan's next() call cannot read a stale one; each
        // must still name the same screen.
        for (Intent again; (again = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(expected.getName(), again.getComponent().getClassName());
        }
        return after;
    }

    /**
     * Two scans in one test: with the fresh stored risks the first ends on VirusKillingActivity,
     * and once both risk kinds are cleared the second ends on CompleteActivity with the virus
     * finish type.
     */
    @Test
    public void scanEndsOnRiskHandlingWhileRisksAreLeftElseOnResultPage() throws InterruptedException {
        assertTrue(AppPrefs.needsVirusKill(app));
        scan(VirusKillingActivity.class);
        AppPrefs.clearAppRisk(app);
        AppPrefs.clearSystemRisk(app);
        assertEquals("EVENT_TYPE_VIRUS", scan(CompleteActivity.class).getStringExtra("FINISH_TYPE"));
    }

    /** Opens the risk list, checks its rows and runs "deal all" up to the permission dialog. */
    private VirusKillingActivity dealAll() throws InterruptedException {
        // Built from an explicit intent rather than through scan(), so the risk list starts from
        // the two stored risks.
        VirusKillingActivity activity = open(VirusKillingActivity.class, new Intent(app, VirusKillingActivity.class));
        assertEquals("发现2项风险", activity.riskText.getText().toString());
        // The header, the app risk, the system risk and the accessibility row.
        assertEquals(4, activity.virusResultList.getAdapter().getItemCount());
        activity.findViewById(R.id.deal_all_btn).performClick();
        // Deal-all works in timed steps: after one second only the app risk is gone and the label
        // counts 1, after another both are gone and it counts 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppPrefs.hasAppRisk(app));
        assertEquals("发现1项风险", activity.riskText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, AppPrefs.getRiskCount(app));
        assertEquals("发现0项风险", activity.riskText.getText().toString());
        // The list shows the header and the accessibility row (type 2) left.
        LRecyclerView list = activity.virusResultList;
        // getChildCount counts laid-out rows, unlike the adapter count checked above, so it shows
        // what remains on screen.
        assertEquals(2, list.getChildCount());
        assertEquals(2, list.getChildViewHolder(list.getChildAt(1)).getItemViewType());
        // A third second gives the permission dialog time to appear so press() can find it by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Finds the dialog by its PermissionRequest fragment tag and clicks the button given as one of
     * AlertDialog's BUTTON_ constants.
     */
    private static void press(VirusKillingActivity activity, int button) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
    }

    @Test
    public void dealAllGrantedRecordsTheCleanAndEndsOnFinishScreen() throws InterruptedException {
        VirusKillingActivity activity = dealAll();
        press(activity, AlertDialog.BUTTON_POSITIVE);
        // The accessibility service is off: its settings open, and it is switched on there.
        DefaultPermissionActivity guide = open(DefaultPermissionActivity.class, next(DefaultPermissionActivity.class));
        // The guide launches the system accessibility settings by action, with no component, so
        // the action is what is checked.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Marks IAccessibilityService enabled in the secure setting before the guide is handed its
        // result.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        // Calls onActivityResult directly with request code 0 and RESULT_OK to stand for the
        // return from settings.
        guide.onActivityResult(0, Activity.RESULT_OK, null);

        assertEquals("EVENT_TYPE_VIRUS", next(FinishAnimationActivity.class).getStringExtra(FinishAnimationActivity.animationTypeKey));
        assertTrue(activity.isFinishing());
        // Only the granted path records the scan as done, which the cooling-time check below
        // depends on.
        assertTrue(AppPrefs.isScanDone(app));
        // Within SP_VIRUS's cooling time a new scan opens the result page.
        VirusScanningActivity.start(app);
        next(CompleteActivity.class);
    }

    @Test
    public void dealAllDeniedEndsOnFinishScreenWithoutTheRecord() throws InterruptedException {
        // The denied path still ends on the finish animation, but no scan is recorded and SP_VIRUS
        // keeps its default of 0.
        VirusKillingActivity activity = dealAll();
        press(activity, AlertDialog.BUTTON_NEGATIVE);
        next(FinishAnimationActivity.class);
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.isScanDone(app));
        assertEquals(0L, PrefsUtils.getPref(app, "SP_VIRUS", 0L));
    }
}
