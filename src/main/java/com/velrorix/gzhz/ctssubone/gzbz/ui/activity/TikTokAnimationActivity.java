/*
 * Runs a timed cleaning screen. On start it asks FileScanner to delete three scanned groups, shows
 * a Lottie animation and starts a 4 to 5 second countdown; when the countdown ends it opens
 * FinishAnimationActivity with the TikTok event and closes itself. The finished flag is set only
 * by the timer and decides whether back navigation closes the screen or shows the persuade dialog.
 * onDestroy stops the scan, clears the animation and cancels the timer so nothing fires after the
 * screen is gone.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.util.Random;

import app.base.BaseActivity;
import app.cache.clean.FileScanner;

public class TikTokAnimationActivity extends BaseActivity {

    @BindView(R.id.animation_view)
    public LottieAnimationView cleanAnimation;
    /**
     * Created in initView and null before that, which is why onDestroy checks it.
     */
    public CountDownTimer cleanTimer;
    /**
     * False while the countdown runs; set to true in onFinish just before the screen closes.
     */
    public boolean finished = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_tiktok_clean;
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.tiktok_title));
        // The deletions are started before the timer, and the timer does not wait for their
        // callbacks, so both run side by side.
        deleteScannedFiles();
        finished = false;
        // nextInt(2) gives 0 or 1, so seconds is 4 or 5 and the timer runs 4000 or 5000 ms.
        int seconds = new Random().nextInt(2) + 4;

        // onTick is empty, so only onFinish has an effect.
        cleanTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finished = true;
                cleanAnimation.clearAnimation();
                finishWithEvent();
            }
        };
        cleanTimer.start();
    }

    /**
     * Launches the finish screen with this event type, then finishes so back navigation does not
     * return to the animation.
     */
    public final void finishWithEvent() {
        FinishAnimationActivity.start(this, "EVENT_TYPE_TIKTOK");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while the countdown is still running; the user sees the persuade dialog
        // instead of leaving.
        if (!finished) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick() {
        // The toolbar back button follows the same rule as the hardware back key.
        if (!finished) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        FileScanner.stopScan();

        if(cleanAnimation!=null){
            cleanAnimation.clearAnimation();
        }
        if(cleanTimer!=null){
            // Cancelling keeps onFinish from running after destruction, where it would start
            // FinishAnimationActivity from a closed screen.
            cleanTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Starts deleting the three scanned groups (ids 3001, 3002 and 3003); called from initView.
     * onDestroy calls FileScanner.stopScan to pair with this.
     */
    public final void deleteScannedFiles(){
        // Each callback is empty, so the results are ignored and nothing here waits for
        // completion.
        FileScanner.deleteGroup(3001, new FileScanner.Callback()  {
            @Override
            public void onResult(final long... values) {
            }
        });
        FileScanner.deleteGroup(3002, new FileScanner.Callback()  {
            @Override
            public void onResult(final long... values) {
            }
        });
        FileScanner.deleteGroup(3003, new FileScanner.Callback()  {
            @Override
            public void onResult(final long... values) {
            }
        });
    }
}
