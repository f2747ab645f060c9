package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import lib.perm.core.check.PermissionUtils;

/**
 * Opens the overlay settings and answers RESULT_OK when the permission was granted there.
 */
public class OverlayActivity extends AppCompatActivity {

    /**
     * True when the overlay permission is granted. Otherwise this screen opens for result 3002 and
     * false is returned.
     */
    public static boolean checkOverlayPermission(Activity activity) {
        if (PermissionUtils.isOverlayGranted(activity)) {
            return true;
        }
        activity.startActivityForResult(new Intent(activity, OverlayActivity.class), 3002);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.fromParts("package", getPackageName(), null)), 3002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(PermissionUtils.isOverlayGranted(this) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
