package app.base.window;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {
    public static final void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(9216);
            }
            activity.getWindow().setStatusBarColor(0);
        }
    }
}
