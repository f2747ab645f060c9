/*
 * Shows a clean-up animation screen for a random 4 or 5 seconds, then saves the time, opens the
 * finish screen, posts a completion event and closes itself. The finished flag is set only by the
 * timer's onFinish. That flag decides whether a back press or the toolbar back button leaves the
 * screen or shows the persuade dialog. onDestroy cancels the timer so onFinish does not run for a
 * screen that is already gone.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.util.Random;

import app.base.BaseActivity;
import app.clean.model.CleanType;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import org.greenrobot.eventbus.EventBus;

public class RubbishAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    public LottieAnimationView cleanAnimation;

    public CountDownTimer countDownTimer;
    public boolean finished = false;

    /**
     * NEW_TASK lets this start from a Context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RubbishAnimationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.cache_title));
        setupAnimation();
        finished = false;
        // nextInt(2) gives 0 or 1, so delay is 4 or 5 and the timer runs 4000 or 5000 ms. The 1000
        // ms interval only drives the empty onTick.
        int delay = new Random().nextInt(2) + 4; // 4-5 sec
        countDownTimer = new CountDownTimer(delay * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finished = true;
                cleanAnimation.clearAnimation();
                completeClean();
            }
        }.start();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rubbish_animation;
    }

    public final void setupAnimation() {
    }

    public final void completeClean() {
        // Saves the completion time in milliseconds under SP_RUBBISH before the finish screen
        // opens and event 9002 carries CleanType.CLEAN with 0.
        PrefsUtils.putPref(this, "SP_RUBBISH", System.currentTimeMillis());
        FinishAnimationActivity.start(this, "EVENT_TYPE_JUNK");
        EventBus.getDefault().post(new EventMessage<>(9002, new Pair<>(CleanType.CLEAN, 0)));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!finished){
            showPersuadeDialog();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        if (cleanAnimation!= null) {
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
        if (!finished){
            showPersuadeDialog();
        }else {
            super.onBackClick();
        }
    }
}
