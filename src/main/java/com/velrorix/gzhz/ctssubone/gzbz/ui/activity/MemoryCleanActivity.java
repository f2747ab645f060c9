/*
 * Runs the memory-clean screen. It records the available memory, kills background apps, measures
 * again and keeps the difference as the amount freed, falling back to the last saved amount when
 * nothing changed. A Lottie animation then counts that amount down to zero while an airplane image
 * shakes; when it ends the airplane moves out, and when that ends the clean is marked done, an
 * event of type 1007 is posted and the finish screen opens. Back shows a persuade dialog while the
 * Lottie animation runs, and onDestroy detaches the listeners and cancels the animations.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.BaseActivity;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.ProcessUtils;
import app.clean.event.EventMessage;
import app.clean.util.data.prefs.AppPrefs;
import lib.app.widget.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

public class MemoryCleanActivity extends BaseActivity {

    public static final String TAG = MemoryCleanActivity.class.getSimpleName();

    @BindView(R.id.ram_animation_view)
    public LottieAnimationView exhaustAnimationView;
    @BindView(R.id.current_memory_text)
    public TextView currentMemoryText;
    @BindView(R.id.ic_airplane)
    public ImageView airplaneImageView;

    /**
     * Set by performCleanup before startAnimations runs, and read on every animation frame by
     * updateMemoryText.
     */
    public long freedBytes;
    public Animation shakeAnimation;
    public Random random = new Random();
    public Animation moveUpOutAnimation;

    @Override
    public int getContentLayout() {
        return R.layout.activity_memory_clean;
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.ram_title));
        // performCleanup must run first so freedBytes holds its value before any frame update
        // reads it.
        performCleanup();
        startAnimations();
    }

    @Override
    public void onBackClick() {
        // While exhaustAnimationView.isAnimating() is true, back shows the persuade dialog instead of
        // leaving. onBackPressed applies the same rule.
        if (null != exhaustAnimationView && exhaustAnimationView.isAnimating()) {
            showPersuadeDialog();
            return;
        }
        super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        if (null != exhaustAnimationView && exhaustAnimationView.isAnimating()) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        dismissDialog();

        if (exhaustAnimationView != null) {
            // Listeners are removed before clearing so no callback from this view reaches the
            // activity afterwards; the field is then nulled, which the back handlers check for.
            exhaustAnimationView.removeAllAnimatorListeners();
            exhaustAnimationView.clearAnimation();
            exhaustAnimationView = null;
        }

        airplaneImageView.clearAnimation();

        if (shakeAnimation != null) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }

        if (moveUpOutAnimation != null) {
            moveUpOutAnimation.cancel();
            moveUpOutAnimation = null;
        }

        super.onDestroy();
    }

    /**
     * Divides 4 by a duration of 2 to 4 seconds, giving a speed of 2.0, about 1.33 or 1.0.
     */
    public final float calcSpeed() {
        return 4f / randomDurationSeconds();
    }

    public final long randomDurationSeconds() {
        // nextInt(4) gives 0 to 3, and % 3 maps these to 0, 1, 2 and 0, so after adding 2 the
        // result is 2 twice as often as 3 or 4.
        return random.nextInt(4) % 3 + 2;
    }

    public final void startAnimations() {

        // Loaded before the Lottie listener is attached, because that listener's end callback
        // starts this animation.
        moveUpOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_up_out);
        moveUpOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The clean is marked, the event with an empty pair is posted and the finish
                // screen is started, all before this activity finishes.
                AppPrefs.markMemoryCleaned(getApplicationContext());
                EventBus.getDefault().post(new EventMessage<>(1007, new Pair<>("", "")));
                FinishAnimationActivity.start(MemoryCleanActivity.this, "EVENT_TYPE_SPEED");
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        float speed = calcSpeed();
        exhaustAnimationView.setSpeed(speed);
        exhaustAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "+++++++onAnimationStart++++++");
                super.onAnimationStart(animation);
                // A fresh shake animation is stored on each start so that the end callback and
                // onDestroy can cancel it.
                shakeAnimation = AnimationUtils.loadAnimation(MemoryCleanActivity.this, R.anim.anim_shake);
                airplaneImageView.startAnimation(shakeAnimation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "+++++++onAnimationEnd++++++");
                shakeAnimation.cancel();
                airplaneImageView.startAnimation(moveUpOutAnimation);
            }

        });
        exhaustAnimationView.addAnimatorUpdateListener(animation -> updateMemoryText(animation));
    }

    private void updateMemoryText(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        Log.d(TAG, "animatedValue: " + animatedValue);
        // Rounds up to two decimals and snaps anything at or above 0.99 to 1, so the last frames
        // show zero. Example: 500,000,000 freed bytes at value 0.503 gives 0.51 and shows
        // 245,000,000 bytes; at 0.985 it rounds to 0.99, becomes 1 and shows 0.
        double scaled = BigDecimal.valueOf(animatedValue).setScale(2, BigDecimal.ROUND_UP)
                .doubleValue();
        if (scaled >= 0.99) {
            scaled = 1;
        }
        Log.d(TAG, "scaled: " + scaled);
        showMemorySize(Formatter.formatShortFileSize(MemoryCleanActivity.this,
                (long) (freedBytes - (freedBytes * scaled))));
    }

    /**
     * 展示内存大小值，单位之前的数字部分使用指定字号。
     */
    public final void showMemorySize(String memorySize) {
        // The first Latin letter marks where the unit starts. For "245 MB" the letter is at index
        // 4, so the span covers indexes 0 to 3, which is the number. With no letter, the text view
        // is left unchanged.
        Matcher letterMatcher = Pattern.compile("[A-Za-z]").matcher(memorySize);
        if (letterMatcher.find()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(memorySize);
            int numberEnd = letterMatcher.start() - 1;
            int textSizePx = UiUtils.getDimensionPixelSize(MemoryCleanActivity.this, R.dimen.memory_clean_text_size);
            Log.d(TAG, "textSizePx: " + textSizePx);
            builder.setSpan(new AbsoluteSizeSpan(textSizePx), 0, numberEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            currentMemoryText.setText(builder);
        }
    }

    // 清理内存
    public final void cleanMemory() {
        ProcessUtils.killBackgroundApps(this);
    }

    public final void performCleanup() {
        long memoryBeforeOptimization = ProcessUtils.getAvailableMemory(this);
        // Only this first value is uppercased; the per-frame updates show the formatter's output
        // as it is.
        showMemorySize(Formatter.formatShortFileSize(this, memoryBeforeOptimization).toUpperCase());
        cleanMemory();
        long memoryAfterOptimization = ProcessUtils.getAvailableMemory(this);
        // Math.abs keeps the freed amount non-negative even if available memory dropped. A
        // non-zero difference is saved; a zero difference reuses the last saved size, so the
        // countdown still has a value to show.
        long diff = Math.abs(memoryBeforeOptimization - memoryAfterOptimization);
        freedBytes = diff;
        // 存储进偏好设置
        if (diff != 0) {
            AppPrefs.saveMemoryCleanSize(this, diff);
        } else {
            freedBytes = AppPrefs.getMemoryCleanSize(this);
        }
    }

    public static void start(Context context) {
        // During the cooldown the finish screen opens directly; otherwise the activity starts with
        // FLAG_ACTIVITY_NEW_TASK, so callers that are not activities can launch it.
        if (CleanCompleteHelper.isMemoryCleanCooling(context)) {
            FinishAnimationActivity.start(context, "EVENT_TYPE_SPEED");
        } else {
            Intent intent = new Intent(context, MemoryCleanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
