/*
 * Runs app start inside the MainApplication that the test runtime provides. SplashActivity starts
 * DefaultPermissionActivity, which asks for PermissionUtils.PERMISSIONS; whatever the answer, both
 * screens finish and the splash starts MainActivity. startAndAnswer drives that chain for one
 * answer, and the two permission tests differ only in that answer and their final check. A splash
 * opened with FROM_HOME finishes without starting anything.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.velrorix.gzhz.MainApplication;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.permission.request.builder.PermissionRequest;
import lib.perm.core.check.PermissionUtils;

/** App start through MainApplication: the splash's first-run permission flow ends on MainActivity either way. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Controller of the MainActivity reached by startAndAnswer, torn down after each test; it
     * stays null in a test that never gets there.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        // PermissionRequest.pending is static, so clearing it keeps one test's request from
        // reaching the next.
        PermissionRequest.pending = null;
    }

    /**
     * Checks that the runtime is MainApplication with its instance set, then walks from splash to
     * guide to MainActivity. answer is a PackageManager constant given to every requested
     * permission.
     */
    private void startAndAnswer(int answer) {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(MainApplication.instanceHolder.value);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        DefaultPermissionActivity guide = Robolectric.buildActivity(DefaultPermissionActivity.class, guideIntent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertEquals(Arrays.asList(PermissionUtils.PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // For a grant, the app's permission state is changed too, so the later hasPermissions
        // check on MainActivity can pass; a denial leaves it untouched.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // One result per requested permission, all equal to answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, answer);
        // The guide's callback is called directly with the recorded request code, so it runs the
        // same path as a real answer.
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertTrue(guide.isFinishing());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void startEndsOnMainActivityWithPermissionsGranted() {
        startAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertTrue(PermissionUtils.hasPermissions(main.get(), PermissionUtils.PERMISSIONS));
    }

    @Test
    public void startEndsOnMainActivityWithPermissionsDenied() {
        startAndAnswer(PackageManager.PERMISSION_DENIED);
        assertFalse(PermissionUtils.hasStoragePermission(main.get()));
    }

    /**
     * A splash started with FROM_HOME set must finish at once and start nothing, not even the
     * permission guide.
     */
    @Test
    public void fromHomeFinishesAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("FROM_HOME", true)).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
