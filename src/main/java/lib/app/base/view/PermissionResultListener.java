package lib.app.base.view;

/**
 * A screen that shows progress while permissions are handled, and may hear the first-run flow's
 * result.
 */
public interface PermissionResultListener {
    void showLoading();

    void hideLoading();

    default void onPermissionsGranted() {
    }

    default void onPermissionsDenied() {
    }
}
