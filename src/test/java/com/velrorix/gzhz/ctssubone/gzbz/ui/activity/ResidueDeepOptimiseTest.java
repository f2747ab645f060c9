/*
 * Drives two cleaning screens under Robolectric on a tall display, so the rows the tests tap have
 * view holders. The residue tests reach ResidueCleanActivity through ResidueCleanAction from a
 * plain host activity. They toggle its six category rows and the select-all box, then read the
 * CLEAN_NUM extra of the CompleteActivity intent that the action button starts, with or without
 * the overlay-permission round trip. The deep-optimise test seeds prefs, opens CleanMoreActivity
 * and checks how entry order, score and row text change as each pause and resume re-reads the app
 * state. Every helper advances the same main looper.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.OverlayActivity;

import app.clean.model.ResidueCleanAction;
import app.clean.model.ResidueCleanModel;
import app.clean.util.PrefsUtils;
import app.clean.util.data.prefs.AppPrefs;
import app.security.model.SecurityEntryItem;

/** The residue clean (ResidueCleanActivity) and the deep optimise list (CleanMoreActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ResidueDeepOptimiseTest {
    /**
     * The test application; its shadow queue also collects screens started from activities, so the
     * tests read started intents from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs main-looper tasks due within the next 300 ms of fake time, so posted list layouts and
     * click handlers finish before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Builds a bare host activity and lets ResidueCleanAction start the residue screen from it, so
     * the screen gets the intent the action builds. Reading that intent takes it off the
     * application queue, so later getNextStartedActivity calls see only what the residue screen
     * starts.
     */
    private ActivityController<ResidueCleanActivity> openResidue() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ResidueCleanAction.INSTANCE.invoke(home);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ResidueCleanActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResidueCleanActivity.class, intent).setup();
    }

    /**
     * Checked flag of each row in adapter order; for example, after row 0 is tapped it reads
     * [false, true, true, true, true, true].
     */
    private static List<Boolean> checks(ResidueCleanActivity activity) {
        List<Boolean> checks = new ArrayList<>();
        for (ResidueCleanModel model : activity.getAdapter().getItems()) {
            checks.add(model.isChecked());
        }
        return checks;
    }

    /**
     * Idles before the click so the RecyclerView has laid out and findViewHolderForAdapterPosition
     * returns a holder, not null. Idles again after it so the row's handler has updated the
     * adapter and the select-all box.
     */
    private static void clickRow(ResidueCleanActivity activity, int position) {
        idle();
        activity.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * A one-byte file in the files folder gives the scanner a name to show, and allowed overlays
     * let the action go straight to the result. Trace: all six rows start checked, unchecking row
     * 0 leaves five and clears select-all, and select-all then sets six and a second click sets
     * zero. Checking rows 1 and 4 makes CLEAN_NUM 2.
     */
    @Test
    public void residueTogglesCategoriesAndHandsTheCheckedCountToTheResult() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "residue_blob.tmp"))) {
            out.write(1);
        }
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ResidueCleanActivity> controller = openResidue();
        ResidueCleanActivity activity = controller.get();
        idle();
        // The scanner label ends with the seeded file's name, which shows the scan walked the
        // files folder.
        assertEquals("扫描文件:residue_blob.tmp", activity.getTxtScanner().getText().toString());
        assertEquals(6, activity.countSelected());
        assertTrue(activity.getSelectAll().isChecked());
        clickRow(activity, 0);
        assertEquals(List.of(false, true, true, true, true, true), checks(activity));
        assertFalse(activity.getSelectAll().isChecked());
        // Select-all flips from its own state: it was cleared by row 0, so the first click checks
        // all six and the second unchecks all.
        activity.getSelectAll().performClick();
        assertEquals(6, activity.countSelected());
        activity.getSelectAll().performClick();
        assertEquals(0, activity.countSelected());
        clickRow(activity, 1);
        clickRow(activity, 4);
        activity.getBtnAction().performClick();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("CLEAN_NUM", 0));
        controller.destroy();
    }

    /**
     * With overlays denied, the action starts OverlayActivity for a result with request code 3002
     * and holds the result page back. Only a RESULT_OK answer to that request starts
     * CompleteActivity, here counting all six default rows.
     */
    @Test
    public void residueWaitsForTheOverlayPermissionThenOpensTheResult() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<ResidueCleanActivity> controller = openResidue();
        ResidueCleanActivity activity = controller.get();
        activity.getBtnAction().performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OverlayActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(3002, request.requestCode);
        // The overlay screen is the only one started until its result comes back.
        assertEquals(request.intent, shadowOf(app).getNextStartedActivity());
        // Null here proves the result page has not been started yet.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Delivering the answer to the residue screen is what releases the held start.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("CLEAN_NUM", 0));
        controller.destroy();
    }

    /**
     * Unchecking the six rows one by one drops the count to zero. One select-all click then
     * restores all six, so the result gets CLEAN_NUM 6, not zero.
     */
    @Test
    public void residueSelectAllAfterUncheckingEachRowCleansThemAll() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ResidueCleanActivity> controller = openResidue();
        ResidueCleanActivity activity = controller.get();
        for (int i = 0; i < 6; i++) clickRow(activity, i);
        assertEquals(0, activity.countSelected());
        activity.getSelectAll().performClick();
        activity.getBtnAction().performClick();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("CLEAN_NUM", 0));
        controller.destroy();
    }

    /**
     * Entry titles in adapter order, which follows the sort the screen applies on each resume.
     */
    private static List<String> titles(CleanMoreActivity activity) {
        List<String> titles = new ArrayList<>();
        for (SecurityEntryItem item : activity.getAdapter().getItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * Taps the action button inside the row, not the row itself; the row must be laid out or the
     * holder lookup returns null.
     */
    private static void clickAction(CleanMoreActivity activity, int position) {
        activity.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.security_action).performClick();
    }

    /**
     * Marking memory cleaned and stamping SP_NOTIFICATION with the current time sets the starting
     * state: score 50 and the first order. After the first entry opens the virus scan, the resume
     * moves that entry to third and raises the score by 20 to 70. A done speed entry opens
     * CompleteActivity with EVENT_TYPE_SPEED, while clearing the speed flag moves it to the top
     * and sends it to MemoryCleanActivity.
     */
    @Test
    public void deepOptimiseOrdersEntriesAndScoresFromTheAppStateAndOpensTheirScreens() {
        AppPrefs.markMemoryCleaned(app);
        PrefsUtils.putPref(app, "SP_NOTIFICATION", System.currentTimeMillis());
        ActivityController<CleanMoreActivity> controller = Robolectric.buildActivity(CleanMoreActivity.class).setup();
        CleanMoreActivity activity = controller.get();
        idle();
        assertEquals(List.of("病毒查杀", "应用锁", "手机降温", "手机加速", "通知清理", "微信专清", "垃圾清理", "QQ专清"), titles(activity));
        assertEquals("50", activity.getTxtCleanPercentage().getText().toString());
        clickAction(activity, 0);
        assertEquals(VirusScanningActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Pause and resume make the screen rebuild its list and score from the current prefs; idle
        // lets that rebuild run.
        controller.pause().resume();
        idle();
        assertEquals(List.of("应用锁", "手机降温", "病毒查杀", "手机加速", "通知清理", "微信专清", "垃圾清理", "QQ专清"), titles(activity));
        assertEquals("70", activity.getTxtCleanPercentage().getText().toString());
        // The speed entry, done, shows its result page and stays done.
        clickAction(activity, 3);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("EVENT_TYPE_SPEED", result.getStringExtra("FINISH_TYPE"));
        controller.pause().resume();
        idle();
        assertEquals("已达最佳状态", content(activity, 3));
        // Pending, it opens the memory clean and stays pending until that clean is done.
        AppPrefs.setSpeedCleaned(app, false);
        controller.pause().resume();
        idle();
        assertEquals("手机加速", titles(activity).get(0));
        clickAction(activity, 0);
        assertEquals(MemoryCleanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        idle();
        // On return, row 0 shows its memory reading rather than the done text seen at row 3
        // before.
        assertEquals("内存占用79%", content(activity, 0));
    }

    /**
     * Text of a row's content view, read through its laid-out view holder.
     */
    private static String content(CleanMoreActivity activity, int position) {
        return ((TextView) activity.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.security_content)).getText().toString();
    }
}
