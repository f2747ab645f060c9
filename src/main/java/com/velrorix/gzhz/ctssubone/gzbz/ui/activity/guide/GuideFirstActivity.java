/*
 * Shows the first one-screen guide page in full screen, using the shared guide layout with the
 * guide_one image. A tap anywhere on the root layout goes down the same path as the back key. That
 * path reports a click, sets RESULT_OK, records SP_GUIDE_FIRST as true in preferences and closes
 * the page. Callers launch it through start so that the result comes back.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.guide;

import android.app.Activity;
import android.content.Intent;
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

public class GuideFirstActivity extends AppCompatActivity {


    /**
     * Launched for a result with request code 3100, so the caller's onActivityResult can match
     * this page's RESULT_OK by that code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuideFirstActivity.class);
        activity.startActivityForResult(intent, 3100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        AppCompatImageView guideImage = findViewById(R.id.bgImage);
        guideImage.setImageResource(R.mipmap.guide_one);
        View rootLayout = findViewById(R.id.parentLayout);
        rootLayout.setOnClickListener(this::onLayoutClick);
    }

    @Override
    public void onBackPressed() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "新手引导立即清理");
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        // The stored flag is the persistent record that this guide step was seen.
        PrefsUtils.putPref(this, "SP_GUIDE_FIRST", true);
        super.onBackPressed();
    }

    private void onLayoutClick(View view) {
        onBackPressed();
    }
}
