package app.base;

import android.os.Build;

import com.mcaqwsx.ql.R;

public abstract class FullFrameActivity extends BaseActivity {
    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(9216);
            }
            getWindow().setStatusBarColor(0);
        }
        super.onStart();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_full_frame;
    }
}
