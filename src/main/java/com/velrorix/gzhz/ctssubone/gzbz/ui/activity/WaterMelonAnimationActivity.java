/*
 * Shows a three-second countdown that lowers the scan total from the "size" extra toward zero,
 * then opens FinishAnimationActivity and closes. initView picks a per-tick step from the unit text
 * that FileSizeFormatter returns. It then starts a CountDownTimer whose onTick and onFinish share
 * the size and waitComplete fields. Back presses show the persuade dialog until onFinish runs, and
 * onDestroy cancels the timer.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import app.base.BaseActivity;
import app.cache.clean.FileSizeFormatter;
import main.cleaner.core.common.app.util.scan.SizeMonitor;

public class WaterMelonAnimationActivity extends BaseActivity {

    @BindView(R.id.animation_view)
    public LottieAnimationView cleanAnimation;
    @BindView(R.id.total_size)
    public TextView totalSize;
    /**
     * Bytes still shown: starts as the extra, drops on every tick and is clamped at zero.
     */
    public long size = 0;

    /**
     * Stays 0 when the unit is not B, KB, MB or G, so the shown size does not move until onFinish
     * writes zero.
     */
    public long bytesPerTick = 0;
    /**
     * Set true only in onFinish; until then both back paths show the persuade dialog.
     */
    public boolean waitComplete=false;
    public CountDownTimer countDownTimer;
    // Registers no-op listeners for the three scan result codes
    public final void registerEmptyListeners() {
        SizeMonitor.delete(3001, new SizeMonitor.Listener() {
            @Override
            public void onSizes(long... args) {

            }
        });
        SizeMonitor.delete(3002, new SizeMonitor.Listener() {
            @Override
            public void onSizes(long... args) {

            }
        });
        SizeMonitor.delete(3003, new SizeMonitor.Listener() {
            @Override
            public void onSizes(long... args) {

            }
        });
    }

    public final void openResultAndFinish() {
        FinishAnimationActivity.start(this, "EVENT_TYPE_WATER_MELON");
        finish();
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.water_melon_title));
        size = getIntent().getLongExtra("size", 0);
        String formattedSize = FileSizeFormatter.format(size);
        totalSize.setText(formattedSize.replace("-", " "));
        // Index 1 of the hyphen split is taken as the unit, so the formatted string must contain
        // "-" or this throws.
        String unit = formattedSize.split("-")[1];
        // Decrement step per tick follows the displayed unit
        if(unit.equals("B")){
            bytesPerTick = 1;
        }else if(unit.equals("KB")){
            bytesPerTick = 1000;
        }else if(unit.equals("MB")){
            bytesPerTick = 1000 * 1000;
        }else if(unit.equals("G")){
            bytesPerTick = 1000 * 1000 * 1000;
        }

        registerEmptyListeners();

        waitComplete = false;
        // Asks for a tick every millisecond for 3000 ms. For example, 2,500,000 shown in MB gives
        // a step of 1,000,000, so the display reaches zero after three ticks and stays clamped
        // there.
        countDownTimer = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

                size = size-bytesPerTick;
                if(size<0){
                    size=0;
                }
                totalSize.setText(FileSizeFormatter.format(size).replace("-", " "));
            }

            @Override
            public void onFinish() {
                waitComplete = true;
                cleanAnimation.clearAnimation();
                // Zero is written here because the ticks may stop above zero, for example with a
                // step of 0.
                totalSize.setText(FileSizeFormatter.format(0).replace("-", " "));
                openResultAndFinish();
            }
        }.start();

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_watermelon_animation;
    }

    @Override
    public void onBackPressed() {
        if (!waitComplete) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();

        SizeMonitor.stop();

        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        // Cancelling keeps a pending onFinish from opening the result screen after this activity
        // is destroyed.
        if(countDownTimer!=null){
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
        if (!waitComplete) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }
}
