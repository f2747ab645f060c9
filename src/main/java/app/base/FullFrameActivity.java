package app.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mcaqwsx.ql.R;

public abstract class FullFrameActivity extends BaseActivity {
    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_full_frame;
    }
}
