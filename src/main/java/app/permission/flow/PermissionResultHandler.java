package app.permission.flow;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import mobile.sdk.splash.router.SplashRouter;

/**
 * Where the first-run permission flow goes on, granted or not: the splash screen opens its target
 * and closes.
 */
public final class PermissionResultHandler {
    public static final PermissionResultHandler INSTANCE = new PermissionResultHandler();

    public final void handle(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, ((SplashRouter) activity).getTargetActivityClass()));
        activity.finish();
    }
}
