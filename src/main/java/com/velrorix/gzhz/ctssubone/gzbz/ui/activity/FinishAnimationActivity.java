/*
 * Plays a finishing animation for a clean-up task, then records when that task ran and hands over
 * to the completion screen. start stores the task type both in the static eventType and as an
 * intent extra. When the animation ends, the listener set in initView calls onAnimationFinished.
 * That in turn runs recordCleanAndFinish, which writes the timestamp, opens CompleteActivity with
 * the same type and closes this screen.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import app.base.BaseActivity;
import app.clean.util.PrefsUtils;

@SuppressWarnings("ALL")
public class FinishAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    public LottieAnimationView cleanAnimation;

    // 动画类型的key
    public static String animationTypeKey = "FINISH_ANIMATION_TYPE";
    /**
     * The type of the last start() call; recordCleanAndFinish reads each instance's intent extra.
     */
    public static String eventType = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_finish_animation;
    }

    public static void start(Context context, String type) {
        eventType = type;
        Intent intent = new Intent(context, FinishAnimationActivity.class);
        intent.putExtra(animationTypeKey, type);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setToolbarTitle("");
        // Only onAnimationEnd does any work; the start, cancel and repeat callbacks are empty.
        cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished(FinishAnimationActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public static void onAnimationFinished(FinishAnimationActivity activity) {
        activity.recordCleanAndFinish();
    }

    public final void recordCleanAndFinish() {
        // The local copy comes from this instance's intent and hides the static field, so a later
        // start() call with another type cannot change what this screen records.
        String eventType = getIntent().getStringExtra(animationTypeKey);
        // The speed type stamps SP_MEMORY_CLEAN. The three video types share SP_VIDEO_CLEAN, so a
        // run of any of them overwrites the same timestamp. Any other type writes nothing but
        // still goes on to CompleteActivity.
        switch (eventType) {
            case "EVENT_TYPE_SPEED":
                PrefsUtils.putPref(this, "SP_MEMORY_CLEAN", System.currentTimeMillis());
                break;
            case "EVENT_TYPE_TIKTOK":
            case "EVENT_TYPE_KS":
            case "EVENT_TYPE_WATER_MELON":
                PrefsUtils.putPref(this, "SP_VIDEO_CLEAN", System.currentTimeMillis());
                break;
        }
        CompleteActivity.startWithType(this, eventType);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any view animation on the Lottie view when the screen stops.
        if(cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
    }
}
