/*
 * Splash screen that asks GlobalAdsControl to show a splash ad unless it was opened with FROM_HOME
 * set to true; in that case it finishes at once. Through SplashRouter it names MainActivity as its
 * target.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.adstate.GlobalAdsControl;

import mobile.sdk.splash.router.SplashRouter;

public class SplashActivity extends AppCompatActivity implements SplashRouter {

    public boolean fromHome = false;

    @Override
    public Class<? extends Activity> getTargetActivityClass() {
        return MainActivity.class;
    }

    public final void showSplashAd() {
        if (!fromHome) {
            GlobalAdsControl.instance.showSplash(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A missing extra counts as false, so an ordinary launch shows the ad.
        fromHome = getIntent().getBooleanExtra("FROM_HOME", false);
        showSplashAd();
    }

    @Override
    public void onStart() {
        // From Android 5.0 the status bar is made transparent. From 6.0 the layout also extends
        // under it and uses dark status icons. Both are set before super.onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }
}
