/*
 * Shows the second guide page in full screen, using the same layout as the first guide with the
 * guide_two image. Tapping the root layout takes the same path as the back key: report a click,
 * return RESULT_OK, store SP_GUIDE_SECOND as true, then close.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import com.mcaqwsx.ql.R;

public class GuideSecondActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        AppCompatImageView guideImage = findViewById(R.id.bgImage);
        guideImage.setImageResource(R.mipmap.guide_two);
        View rootLayout = findViewById(R.id.parentLayout);
        rootLayout.setOnClickListener(this::onLayoutClick);

    }

    @Override
    public void onBackPressed() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "新手引导立即加速");
        // Set before super.onBackPressed, because the result has to be in place when the activity
        // finishes.
        setResult(Activity.RESULT_OK);
        PrefsUtils.putPref(this, "SP_GUIDE_SECOND", true);
        super.onBackPressed();
    }

    private void onLayoutClick(View view) {
        // A tap is routed through onBackPressed so that both exits report, set the result and save
        // the flag in the same way.
        onBackPressed();
    }
}
