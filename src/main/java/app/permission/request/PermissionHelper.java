package app.permission.request;

import androidx.fragment.app.FragmentActivity;

import app.permission.request.builder.PermissionRequest;

/**
 * Entry point of a permission request: PermissionHelper.with(activity), then the request's setters
 * and request().
 */
public class PermissionHelper {
    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }
}
