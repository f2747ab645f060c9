/*
 * Drives SecurityFragment inside MainActivity and SecurityActivity under Robolectric. Each test
 * seeds permission state through app ops, secure settings, the overlay flag and runtime grants,
 * then reads the visible texts as one pipe-joined string. Activities are opened through open,
 * which records each controller so destroy can tear all of them down after the test. tapRow finds
 * a row by its exact title and clicks the title's grandparent view, so the tests rely on that
 * layout depth. The tests check which repair rows show while grants are missing, the
 * dialog-then-settings path of one repair row, and that a use row starts its screen once, from the
 * activity it was tapped in.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.ctssubone.gzbz.service.NotificationCleanListener;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.AppManagerActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MainActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.SecurityFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

/** The security checks of SecurityFragment (MainActivity's tab 1) and SecurityActivity, and their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SecurityTest {
    /**
     * The application whose uid and package name key every app-op mode that setOp writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that open built during the current test, kept so that destroy can end them
     * all afterwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroy() {
        // Each controller was set up and resumed by open, so pause, stop and destroy take it down
        // in lifecycle order.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    /**
     * setup creates, starts and resumes the activity; draining the main looper afterwards lets
     * posted work, such as fragment commits and list refreshes, finish before the caller reads any
     * views.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree, so GONE or INVISIBLE rows never reach the list.
     */
    static void texts(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Appends a '|' after each text, so texts A and B give "A|B|" and a screen without visible
     * texts gives "". The tests compare against this exact form.
     */
    static String shown(View root) {
        List<TextView> out = new ArrayList<>();
        texts(root, out);
        StringBuilder s = new StringBuilder();
        for (TextView t : out) s.append(t.getText()).append('|');
        return s.toString();
    }

    /** Taps the row whose title is this text. */
    static void tapRow(View root, String title) {
        // contentEquals compares the whole text, so a title that only starts a row's text does not
        // match; the first match in view order is the one tapped.
        List<TextView> out = new ArrayList<>();
        texts(root, out);
        for (TextView t : out) {
            if (title.contentEquals(t.getText())) {
                ((View) t.getParent().getParent()).performClick();
                // The click posts its work to the main looper, so the looper is drained before the
                // caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message carries every visible text, so a missing row can be compared with what the
        // screen did show.
        throw new AssertionError("no row " + title + " in " + shown(root));
    }

    /**
     * A non-null opName sets the mode through the op's string name; otherwise the numeric op code
     * is used as given.
     */
    private void setOp(int op, String opName, int mode) {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        if (opName != null) shadowOf(ops).setMode(opName, Process.myUid(), app.getPackageName(), mode);
        else shadowOf(ops).setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void repairRowsFollowTheMissingGrantsAndGoWhenAllAreGranted() {
        // The manufacturer and the denied modes are set before MainActivity opens, so its first
        // check already sees them.
        ShadowBuild.setManufacturer("Xiaomi");
        setOp(10021, null, AppOpsManager.MODE_IGNORED);
        setOp(0, AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED);
        // NotificationManagerCompat keeps the last list it read while the setting is unset.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // MainActivity is built with an explicit intent, and open drains the looper before the
        // fragments are searched.
        ActivityController<MainActivity> main = open(MainActivity.class, new Intent(app, MainActivity.class));
        SecurityFragment tab = null;
        // Scans every fragment the activity holds and keeps the last SecurityFragment found.
        for (Object f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SecurityFragment) tab = (SecurityFragment) f;
        }
        String rows = shown(tab.getView());
        // The first visible text is the item count, six here, matching the six titles checked
        // below.
        assertTrue(rows, rows.startsWith("6项|"));
        for (String title : new String[]{"最高级别防火墙无响应", "手机清理和加速失效", "应用安全防护失效", "风险拦截失效", "通知栏清理失效", "优化提醒失效"}) {
            assertTrue(title, rows.contains(title));
        }
        // While grants are missing, no use-suggestion rows show and the done star stays hidden.
        assertFalse(rows.contains("建议使用"));
        assertEquals(View.GONE, tab.riskDoneStar.getVisibility());

        // Grants each check in turn: storage, usage stats, op 10021, overlay, the notification
        // listener and the accessibility service, each listener and service named by this app's
        // component.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setOp(0, AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        setOp(10021, null, AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        // The pause and resume pair makes the fragment re-read the grants, and the looper drain
        // lets that refresh finish.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With everything granted, every repair row is gone and only the header and the use rows
        // remain, in this exact order.
        assertEquals("您的手机棒呆了|建议使用|微信专清|微信严重占用空间|去清理|应用管理|一站式应用安全管理|立即开启|", shown(tab.getView()));
        assertEquals(View.VISIBLE, tab.riskDoneStar.getVisibility());
    }

    @Test
    public void repairRowShowsItsDialogThenItsSettings() {
        // SecurityActivity is opened on its own here, without MainActivity behind it.
        ActivityController<SecurityActivity> security = open(SecurityActivity.class, new Intent(app, SecurityActivity.class));
        tapRow(security.get().recyclerView, "风险拦截失效");
        // The dialog is looked up through its fragment tag "PermissionRequest".
        DialogFragment dialog = (DialogFragment) security.get().getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals("缺少悬浮窗权限，无法及时拦截并提示风险，无法开启应用锁保护信息安全。", message.getText().toString());
        // The message holds one colour span covering characters 2 to 7, end exclusive; the test
        // checks its position, not the text it covers.
        ForegroundColorSpan span = ((Spanned) message.getText()).getSpans(0, message.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, ((Spanned) message.getText()).getSpanStart(span));
        assertEquals(7, ((Spanned) message.getText()).getSpanEnd(span));
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button starts CustomizePermissionActivity rather than the settings page;
        // that guide, once opened, starts the overlay settings page for this package.
        Intent guideIntent = shadowOf(security.get()).getNextStartedActivity();
        assertEquals(CustomizePermissionActivity.class.getName(), guideIntent.getComponent().getClassName());
        CustomizePermissionActivity guide = open(CustomizePermissionActivity.class, guideIntent).get();
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Overlay is granted before the result arrives, so the guide finishes even though the
        // result code is RESULT_CANCELED.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(guide).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(shown(guide.getWindow().getDecorView()), guide.isFinishing());
        // Resuming SecurityActivity refreshes its list, and the overlay row no longer shows.
        security.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(security.get().recyclerView).contains("风险拦截失效"));
    }

    @Test
    public void useRowOpensItsScreenOnceFromTheScreenTapped() {
        ActivityController<MainActivity> main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // Empties every start MainActivity queued while opening, so the null checks below can only
        // see starts caused by the tap.
        while (shadowOf(main.get()).getNextStartedActivity() != null) { }
        // SecurityActivity, opened from the main badge, covers MainActivity and its security tab.
        main.pause().stop();
        ActivityController<SecurityActivity> security = open(SecurityActivity.class, new Intent(app, SecurityActivity.class));
        // The "应用管理" row belongs to the use rows, not the repair rows.
        tapRow(security.get().recyclerView, "应用管理");
        assertEquals(AppManagerActivity.class.getName(), shadowOf(security.get()).getNextStartedActivity().getComponent().getClassName());
        // After the one AppManagerActivity start, no second start is queued on SecurityActivity,
        // on the stopped MainActivity or on the application.
        assertNull(shadowOf(security.get()).getNextStartedActivity());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
