/*
 * Robolectric tests cover the notification list, its clean flow through
 * NotificationAnimationActivity to CompleteActivity, and the white list on
 * NotificationSettingActivity. store() writes rows straight into NotificationStore, and
 * grantListenerAccess() writes the secure setting that marks NotificationCleanListener as enabled.
 * Loading and screen starts happen off the test's step, so await() polls a condition while moving
 * the main looper's clock. next() uses await() to take the next activity started anywhere in the
 * application and check its class. Every screen opened through open() is kept in opened, so
 * tearDown can destroy each one and unregister it from EventBus.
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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.core.util.Pair;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.service.NotificationCleanListener;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import app.clean.event.EventMessage;
import app.clean.model.TaskItem;
import app.clean.util.NotificationUtils;
import app.clean.util.PrefsUtils;
import app.notification.store.NotificationStore;

/** The notification list, its clean (NotificationAnimationActivity) and the white list screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {
    /**
     * The test application; settings, prefs and stored notifications written through it are what
     * the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open(), in opening order; tearDown destroys them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife re-enables clicks through a main-looper post, which a test's end drops.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so the instance argument is null.
        clicks.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Stops the screens, which unregister from EventBus.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /**
     * Checks the condition before each wait, so a condition that already holds returns at once.
     * Each round sleeps 10 ms of real time for worker threads, then advances the looper clock by
     * 100 ms to run posted and delayed work. The assertion fails when i reaches 300, after about 3
     * s of real time and 30 s of looper time.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 300);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next screen started (by any activity or the application). */
    private Intent next(Class<?> expected) throws InterruptedException {
        // A one-element array lets the lambda hand the intent it found back out, since a lambda
        // cannot assign a local variable.
        Intent[] found = new Intent[1];
        // The application shadow records starts from every context, including launch(app) and
        // screens opened by other screens.
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Only the class name is compared, so extras and flags are left to the caller to check on
        // the returned intent.
        assertEquals(expected.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Builds the screen from the given intent and runs it through resume before handing it
        // back.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void grantListenerAccess(Application app) {
        // Writes the flattened package/class form of the listener, which is what the listener
        // access checks compare against.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
    }

    static void store(Application app, String pkg, String title, long time) {
        TaskItem item = new TaskItem();
        item.setPackageName(pkg);
        item.setTitle(title);
        // The summary is derived from the title, so each stored row has distinct text without an
        // extra argument.
        item.setSummary(title + "的内容");
        // The timestamp orders the list: in the tests, 3000 is shown above 2000, which is shown
        // above 1000.
        item.setTimestamp(time);
        new NotificationStore(app).saveNotification(item);
    }

    /** The titles of the rows, once the list shows count rows under the header's count. */
    public static List<String> shownRows(NotificationActivity activity, int count) throws InterruptedException {
        LRecyclerView list = activity.lRecyclerView;
        // Child 0 is the header, so count rows means count + 1 children and a header tv_num of
        // count; for example 2 rows need 3 children and the text "2". Only attached views are
        // children, so count must be small enough for every row to be laid out.
        await(() -> activity.mPermissionLayout.getVisibility() == View.VISIBLE && list.getChildCount() == count + 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString().equals(count + ""));
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Reads titles from children 1 to count, skipping the header at 0.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.notification_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listShowsStoredNotificationsNewestFirstAndReloadsOn1013() throws InterruptedException {
        grantListenerAccess(app);
        store(app, "com.example.news", "早间新闻", 1000);
        store(app, "com.example.shop", "限时优惠", 2000);
        // Starting from the application gives an intent that next() picks up, and open() turns it
        // into a running screen.
        NotificationActivity.launch(app);
        NotificationActivity activity = open(NotificationActivity.class, next(NotificationActivity.class));
        // The newer row (2000) is listed above the older one (1000).
        assertEquals(List.of("限时优惠", "早间新闻"), shownRows(activity, 2));

        store(app, "com.example.game", "体力已满", 3000);
        // Event 1013 makes the open list reload from the store, so the row saved after opening
        // appears without a restart.
        EventBus.getDefault().post(new EventMessage<>(1013, new Pair<>(null, 1)));
        assertEquals(List.of("体力已满", "限时优惠", "早间新闻"), shownRows(activity, 3));
        // Four adapter items: the header plus three rows.
        assertEquals(4, activity.lRecyclerView.getAdapter().getItemCount());

        // The settings menu item opens NotificationSettingActivity.
        shadowOf(activity).clickMenuItem(R.id.notification_setting);
        next(NotificationSettingActivity.class);
    }

    @Test
    public void withoutAccessTheRequestOpensListenerSettingsAndLoadsOnReturn() throws InterruptedException {
        // No listener access has been written in this test, so the screen shows its no-permission
        // layout.
        NotificationActivity activity = open(NotificationActivity.class, new Intent(app, NotificationActivity.class));
        assertEquals(View.VISIBLE, activity.mNoPermissionLayout.getVisibility());
        activity.findViewById(R.id.request_permission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request dialog is found by its fragment tag; its positive button opens the
        // permission guide.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CustomizePermissionActivity guide = open(CustomizePermissionActivity.class, next(CustomizePermissionActivity.class));
        // The guide itself sends the user to the system notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());

        grantListenerAccess(app);
        // Simulates coming back from system settings after access was granted: the guide finishes
        // and the list leaves its no-permission state.
        guide.onActivityResult(6, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        assertEquals(View.GONE, activity.mNoPermissionLayout.getVisibility());
        // Nothing stored yet: the sample notifications are listed.
        shownRows(activity, 3);
    }

    @Test
    public void clearDeletesStoredRowsAndEndsOnResultPage() throws InterruptedException {
        grantListenerAccess(app);
        store(app, "com.example.shop", "限时优惠", 2000);
        NotificationActivity activity = open(NotificationActivity.class, new Intent(app, NotificationActivity.class));
        // Waits until the single stored row is shown before clearing.
        shownRows(activity, 1);
        activity.findViewById(R.id.btn_clear_notification).performClick();
        // The clear click records the number of cleaned rows, 1 here, as a string.
        assertEquals("1", PrefsUtils.getPref(app, "SP_NOTIFICATION_CLEAN_NUM", ""));
        // Cleared so the positive value checked after the animation must come from the clean flow
        // itself.
        PrefsUtils.removePref(app, "SP_NOTIFICATION");

        // Opening the animation screen deletes the cleaned package's rows from the store.
        open(NotificationAnimationActivity.class, next(NotificationAnimationActivity.class));
        for (TaskItem item : new NotificationStore(app).loadNotifications()) {
            assertFalse(item.getPackageName().equals("com.example.shop"));
        }
        // The animation ends on CompleteActivity, tagged with the notification finish type.
        Intent result = next(CompleteActivity.class);
        assertEquals("EVENT_TYPE_NOTIFICATION", result.getStringExtra("FINISH_TYPE"));
        // The clean is recorded: within the cooling time the list opens the result page.
        assertTrue((long) PrefsUtils.getPref(app, "SP_NOTIFICATION", 0L) > 0);
        // A second launch within the cooling time goes straight to CompleteActivity instead of the
        // list.
        NotificationActivity.launch(app);
        next(CompleteActivity.class);
    }

    @Test
    public void switchMovesAppBetweenBlockedAndAllowed() throws InterruptedException {
        // Seeds a stored white list first; the next test covers the case where none exists.
        NotificationUtils.initNotificationWhiteList(app);
        NotificationSettingActivity activity = openSettingsWithShop();
        // Child 0 of the list is the blocked section; its inner frame holds one row per blocked
        // app.
        ViewGroup blocked = activity.lRecyclerView.getChildAt(0).findViewById(R.id.frv_notification_inner);
        assertEquals("应用-拦截通知", ((TextView) activity.lRecyclerView.getChildAt(0).findViewById(R.id.notification_inner_title)).getText().toString());
        View row = blocked.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        // Clicking a blocked row moves the app to the white list and shows a toast naming it.
        row.performClick();
        assertTrue(NotificationUtils.isInWhiteList(app, "com.example.shop"));
        assertEquals(name + "的通知不会被拦截", ShadowToast.getTextOfLatestToast());

        // Runs posted UI work before a second click at the same position reverses the switch.
        shadowOf(Looper.getMainLooper()).idle();
        blocked.getChildAt(0).performClick();
        assertFalse(NotificationUtils.isInWhiteList(app, "com.example.shop"));
        assertEquals(name + "的通知会被拦截", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstAllowWithNoStoredWhiteListStartsIt() throws InterruptedException {
        NotificationSettingActivity activity = openSettingsWithShop();
        ((ViewGroup) activity.lRecyclerView.getChildAt(0).findViewById(R.id.frv_notification_inner)).getChildAt(0).performClick();
        assertTrue(NotificationUtils.isInWhiteList(app, "com.example.shop"));
    }

    /** Opens the notification settings with one app, 购物 (com.example.shop), installed. */
    private NotificationSettingActivity openSettingsWithShop() throws InterruptedException {
        // Builds a minimal package record, enough for the package manager to list the app.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.shop";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.name = "购物";
        shadowOf(app.getPackageManager()).installPackage(info);
        NotificationSettingActivity activity = open(NotificationSettingActivity.class, new Intent(app, NotificationSettingActivity.class));
        // Waits until both sections are laid out as children before any row is clicked.
        await(() -> activity.lRecyclerView.getChildCount() == 2);
        return activity;
    }
}
