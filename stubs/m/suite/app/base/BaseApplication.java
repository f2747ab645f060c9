/*
 * Stand-in for the app framework's BaseApplication (its SDK is not available here): an Application
 * whose onCreate wakes the app once per process, as a real process does.
 */
package m.suite.app.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class BaseApplication extends Application {
    public enum WakeType { LAUNCH }

    private static boolean woken;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (BaseApplication.class) {
            if (woken) return;
            woken = true;
        }
        onWake(WakeType.LAUNCH);
    }

    public void onWake(WakeType wakeType) {
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
