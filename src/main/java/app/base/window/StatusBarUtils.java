package app.base.window;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {
    public static final void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
