/*
 * Plays the cleaning animation for four or five seconds while the three scanned groups are
 * deleted, then opens the finish screen and closes. initView starts the deletes first and then a
 * CountDownTimer. The timer's onFinish sets animationDone, which gates both back paths, and calls
 * postResultAndFinish to post event 9002 with the pair (CleanType.KS, 0). onDestroy cancels the
 * timer and resets the scanner, so leaving early does not fire onFinish later.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.CountDownTimer;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.util.Random;

import app.base.BaseActivity;
import app.clean.model.CleanType;
import app.clean.event.EventMessage;
import app.cache.clean.JunkScanner;

import org.greenrobot.eventbus.EventBus;

public class KsAnimationActivity extends BaseActivity {

    @BindView(R.id.animation_view)
    public LottieAnimationView cleanAnimation;

    /**
     * False until the timer finishes; while it is false, back shows the persuade dialog.
     */
    public boolean animationDone = false;

    public CountDownTimer timer;

    @Override
    public int getContentLayout() {
        return R.layout.activity_ks_animation;
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.ks_title));
        deleteScannedFiles();
        animationDone = false;
        // nextInt(2) returns 0 or 1, so the run lasts 4000 or 5000 ms. Ticks arrive every 1000 ms
        // and do nothing.
        int seconds = new Random().nextInt(2) + 4;
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                animationDone = true;
                cleanAnimation.clearAnimation();
                postResultAndFinish();
            }
        };
        timer.start();
    }

    public final void postResultAndFinish() {
        // The finish screen is started before finish(), so it opens while this activity is still
        // valid.
        FinishAnimationActivity.start(this, "EVENT_TYPE_KS");
        EventBus.getDefault().post(new EventMessage<>(9002,
                new Pair<>(CleanType.KS, 0)));
        finish();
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
        dismissDialog();
        JunkScanner.resetScan();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        if (timer != null) {
            // Cancelling stops onFinish from later starting the finish screen after this activity
            // has been destroyed.
            timer.cancel();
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

    /**
     * Starts deleting the three scanned groups (cache, data, files); the callbacks are ignored.
     */
    public final void deleteScannedFiles() {
        // Each group delete is started without waiting; the animation length does not depend on
        // when they end.
        JunkScanner.deleteGroup(3001, new JunkScanner.ScanCallback() {
            @Override
            public void onScanFinished(long... sizes) {

            }
        });

        JunkScanner.deleteGroup(3002, new JunkScanner.ScanCallback() {
            @Override
            public void onScanFinished(long... sizes) {

            }
        });

        JunkScanner.deleteGroup(3003, new JunkScanner.ScanCallback() {
            @Override
            public void onScanFinished(long... sizes) {

            }
        });
    }
}
