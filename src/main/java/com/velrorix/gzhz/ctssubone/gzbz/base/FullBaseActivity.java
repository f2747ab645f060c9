/*
 * Activity base that uses a full-screen layout with a ButterKnife-bound top bar and draws under a
 * transparent status bar.
 */
package com.velrorix.gzhz.ctssubone.gzbz.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;

import butterknife.BindView;

import com.mcaqwsx.ql.R;

public abstract class FullBaseActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    public LinearLayout topBar;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_full_base;
    }

    @Override
    public void onStart() {
        // From Lollipop the status bar is made transparent. From Marshmallow, content is also laid
        // out behind it and its icons use the light-bar style, a flag that only exists from that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                getWindow().getDecorView().setSystemUiVisibility(option);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }
}
