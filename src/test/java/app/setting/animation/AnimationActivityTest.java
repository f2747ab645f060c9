/*
 * A single Robolectric test of the vivo background-popup path. A fake vivo permission-manager
 * provider reports the switch off, tapping a SecurityActivity row brings up the PermissionRequest
 * dialog, and accepting it starts CustomizePermissionActivity. That guide starts AnimationActivity
 * over the app-details settings screen. The test checks both intents, checks that a tap closes the
 * animation, and checks that returning with the switch still off ends the request.
 */
package app.setting.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security.SecurityActivity;

import app.permission.request.builder.PermissionRequest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** The vivo background-popup guide that the permission request shows over the OPS settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AnimationActivityTest {
    /** vivo's permission manager, with this app's background popup switched off. */
    public static class VivoPermissions extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"pkgname", "currentstate"});
            // currentstate 1 makes isBackgroundPopupGranted read the switch as off, because only a
            // missing row or a 0 counts as granted.
            cursor.addRow(new Object[]{args[0], 1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void guidePlaysOverTheVivoSettingsAndATapClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The vivo manufacturer and the provider registered under vivo's permission-manager
        // authority make the background-popup check query the fake above.
        ShadowBuild.setManufacturer("vivo");
        Robolectric.setupContentProvider(VivoPermissions.class, "com.vivo.permissionmanager.provider.permission");
        ActivityController<SecurityActivity> security = Robolectric.buildActivity(SecurityActivity.class).setup();
        // Idling lets the list bind its rows before they are searched for text.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> rows = new ArrayList<>();
        security.get().recyclerView.findViewsWithText(rows, "优化提醒失效", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) security.get().getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CustomizePermissionActivity guide = Robolectric.buildActivity(CustomizePermissionActivity.class,
                shadowOf(security.get()).getNextStartedActivity()).setup().get();
        // The guide starts the animation first and the settings screen second, and
        // getNextStartedActivity returns them in that order.
        Intent overlay = shadowOf(guide).getNextStartedActivity();
        assertEquals(AnimationActivity.class.getName(), overlay.getComponent().getClassName());
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        AnimationActivity animation = Robolectric.buildActivity(AnimationActivity.class, overlay).setup().get();
        ((ViewGroup) animation.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(animation.isFinishing());
        // Back from the settings with the switch still off: the guide closes and the request ends.
        shadowOf(guide).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(guide.isFinishing());
        // A null pending shows the request was ended and cleared.
        assertNull(PermissionRequest.pending);
        // SecurityActivity is taken through the rest of its lifecycle so that its teardown runs.
        security.pause().stop().destroy();
    }
}
