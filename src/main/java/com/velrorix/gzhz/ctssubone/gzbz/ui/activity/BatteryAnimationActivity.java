/*
 * Runs a timed cleaning screen. initView kills background apps, then starts a countdown of four or
 * five seconds. When the countdown finishes, the screen records the time, opens
 * FinishAnimationActivity with EVENT_TYPE_BATTERY and closes itself. Until then, both the system
 * back key and the toolbar back button show a persuade dialog instead of leaving. onDestroy
 * cancels the timer so a destroyed screen never finishes or launches the next one.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.util.Random;

import app.base.BaseActivity;
import app.clean.util.ProcessUtils;
import app.clean.util.PrefsUtils;

/**
 * 清理中界面
 */
public class BatteryAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    public LottieAnimationView cleanAnimation;

    /**
     * Kept as a field so onDestroy can cancel it; it stays null until initView runs.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Set to true only in onFinish, so back is blocked for the whole countdown.
     */
    public boolean animationDone = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryAnimationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.battery_opt_title));
        killBackgroundApps();

        animationDone = false;
        // nextInt(2) yields 0 or 1, so seconds is 4 or 5 and the timer runs 4000 or 5000 ms in
        // 1000 ms ticks. Each tick is ignored.
        int seconds = new Random().nextInt(2) + 4;
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                animationDone = true;
                cleanAnimation.clearAnimation();
                saveTimeAndFinish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_battery_animation;
    }

    @Override
    public void onBackPressed() {
        if (!animationDone) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and stops the animation and timer before the base teardown. This
        // stops a pending onFinish from calling finish or starting FinishAnimationActivity
        // afterwards.
        dismissDialog();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackClick() {
        if (!animationDone) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    public final void killBackgroundApps() {
        // Any exception from ProcessUtils is printed and swallowed, so the countdown still starts.
        try {
            ProcessUtils.killBackgroundApps(BatteryAnimationActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveTimeAndFinish() {
        // Stores the finish time as epoch milliseconds under SP_BATTERY_OPT before moving to the
        // finish screen.
        PrefsUtils.putPref(this,"SP_BATTERY_OPT", System.currentTimeMillis());
        FinishAnimationActivity.start(this, "EVENT_TYPE_BATTERY");
        finish();
    }
}
