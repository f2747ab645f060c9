/*
 * Robolectric tests of requests built by PermissionHelper. A granted runtime permission is
 * reported at once, an ungranted one starts DefaultPermissionActivity, which asks the system or
 * opens a settings screen and reports back, and DialogMode.DIALOG first shows an explanatory
 * dialog. The callbacks append to the granted and denied lists, and tearDown clears the static
 * PermissionRequest.pending so one test's request cannot reach the next.
 */
package app.permission.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.DefaultPermissionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;

/** Permission requests: at once when granted, through the guide when not, and after the explanatory dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private AppCompatActivity host;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        PermissionRequest.pending = null;
    }

    private PermissionRequest request(DialogMode mode, String key) {
        // Request code 7 is checked against what the guide passes to the system; the callbacks
        // append the keys they are given.
        return PermissionHelper.with(host).setMode(mode).setGuideActivity(DefaultPermissionActivity.class).permission(key)
                .setRequestCode(7).onGranted(granted::addAll).onDenied(denied::addAll);
    }

    /** Opens the guide that the request started, as the system would. */
    private DefaultPermissionActivity openGuide() {
        // getNextStartedActivity removes the intent from the queue, so a later call returns the
        // next start or null.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DefaultPermissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DefaultPermissionActivity.class, intent).setup().get();
    }

    @Test
    public void grantedRuntimePermissionCallsOnGrantedAtOnce() {
        // With the permission already granted, the request reports it and starts no guide.
        shadowOf(host.getApplication()).grantPermissions(PHONE);
        request(DialogMode.NONE, PHONE).request();
        assertEquals(Collections.singletonList(PHONE), granted);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void deniedRuntimePermissionCallsOnDenied() {
        // The key STORAGE expands to two permissions, hence the two-entry system request and the
        // two denied entries.
        request(DialogMode.NONE, "STORAGE").request();
        DefaultPermissionActivity guide = openGuide();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);
        // The test feeds the denial back by hand; the guide then finishes and reports both
        // permissions to onDenied.
        guide.onRequestPermissionsResult(7, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(guide.isFinishing());
        assertEquals(2, denied.size());
        assertTrue(granted.isEmpty());
    }

    @Test
    public void specialKeyOpensItsSettingsAndReportsAfterReturn() {
        AppOpsManager appOps = (AppOpsManager) host.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED makes usage access read as not granted, so the request goes to the settings
        // screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.getPackageName(), AppOpsManager.MODE_IGNORED);
        request(DialogMode.NONE, "USAGE_ACCESS_SETTINGS").request();
        DefaultPermissionActivity guide = openGuide();
        ShadowActivity.IntentForResult settings = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        // Nothing is reported while the settings screen is open; the result comes only when the
        // user returns.
        assertTrue(granted.isEmpty() && denied.isEmpty());
        // The user switches usage access on in the settings screen and comes back.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A result code of 0 still yields granted, so the guide judges by the app op's new mode,
        // not by the result code.
        shadowOf(guide).receiveResult(settings.intent, 0, null);
        assertTrue(guide.isFinishing());
        assertEquals(Collections.singletonList("USAGE_ACCESS_SETTINGS"), granted);
    }

    private void press(int button) {
        // Idling the main looper commits the dialog fragment before it is looked up, and after the
        // click it lets the button's handlers run.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogReportsPositiveAndNegative() {
        request(DialogMode.DIALOG, PHONE).request();
        assertNull(shadowOf(host).getNextStartedActivity());
        // The negative button reports denied and starts nothing.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(PHONE), denied);
        assertNull(shadowOf(host).getNextStartedActivity());

        request(DialogMode.DIALOG, PHONE).request();
        // The positive button goes on to the guide instead of reporting, so denied keeps only the
        // entry from the first round.
        press(DialogInterface.BUTTON_POSITIVE);
        openGuide();
        assertEquals(1, denied.size());
    }
}
