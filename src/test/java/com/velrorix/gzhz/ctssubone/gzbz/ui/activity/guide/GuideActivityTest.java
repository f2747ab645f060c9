/*
 * Tests the guide screens. Posting EventMessage 1051 to a set-up MainActivity opens
 * GuideFirstActivity for a result with request code 3100, and a click on the guide's parent layout
 * finishes it with RESULT_OK and logs an app_click stat. Posting the event again opens nothing,
 * and handing the result back makes the main screen start RubbishActivity. GuideSecondActivity is
 * checked on its own: a back press finishes it with RESULT_OK and stores SP_GUIDE_SECOND as true.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.core.util.Pair;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MainActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.RubbishActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.clean.event.EventMessage;
import app.clean.util.PrefsUtils;

/** The first guide opens once from the main screen (event 1051) and its result opens the junk clean. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // The controller is null if setup threw before it was assigned, so the check keeps
        // tearDown from failing as well.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void firstGuideOpensOnceAndItsResultOpensTheJunkClean() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idles so the work MainActivity posted during startup runs before the event is posted.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new EventMessage(1051, new Pair<>(1, 1)));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3100, opened.requestCode);
        GuideFirstActivity guide = Robolectric.buildActivity(GuideFirstActivity.class, opened.intent).setup().get();
        guide.findViewById(R.id.parentLayout).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // The click is reported as a log line tagged StatReporter, read back through ShadowLog.
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(log -> log.msg.contains("eventType=app_click")));

        // The same event a second time must start nothing for a result.
        EventBus.getDefault().post(new EventMessage(1051, new Pair<>(1, 1)));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Handing RESULT_OK back for the guide's intent makes the main screen start
        // RubbishActivity.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals(RubbishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondGuideStartedByNameReturnsOk() {
        GuideSecondActivity guide = Robolectric.buildActivity(GuideSecondActivity.class).setup().get();
        // A back press alone is enough to finish the screen with RESULT_OK and store the flag.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue((boolean) PrefsUtils.getPref(guide, "SP_GUIDE_SECOND", false));
    }
}
