/*
 * Runs the notification clean and a timed wait before the result screen. initView deletes the
 * stored entries of each loaded notification's package, then starts a countdown of 4 or 5 seconds.
 * When it ends, finished is set, the animation is cleared, the SP_NOTIFICATION timestamp is stored
 * and CompleteActivity opens before this screen closes. Until then both system back and toolbar
 * back show a persuade dialog instead of leaving.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.util.List;
import java.util.Random;

import app.base.BaseActivity;
import app.clean.model.TaskItem;
import app.notification.store.NotificationStore;
import app.clean.util.PrefsUtils;

public class NotificationAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;

    private NotificationStore notificationStore;

    private CountDownTimer timer;

    /**
     * Set to true only in onFinish; both back paths read it to choose between the dialog and
     * normal back handling.
     */
    private boolean finished = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notification_animation;
    }

    @Override
    protected void initView() {
        /**
         * 显示返回键 设置页头
         */
        showBackButton();
        setToolbarTitle(getString(R.string.notification_clean_title));
        notificationStore = new NotificationStore(this);
        // Deletion runs synchronously on the main thread before the timer starts, so the store has
        // already changed even if the user later leaves.
        removeNotifications();
        finished = false;
        // nextInt(2) returns 0 or 1, so the wait is 4 or 5 seconds; e.g. 1 gives 5000 ms, ticking
        // every 1000 ms with an empty onTick.
        int seconds = 4 + new Random().nextInt(2);
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finished = true;
                cleanAnimation.clearAnimation();
                finishCleaning();
            }

        };
        timer.start();
    }

    private void finishCleaning() {
        PrefsUtils.putPref(this, "SP_NOTIFICATION", System.currentTimeMillis());
        CompleteActivity.startWithType(this, "EVENT_TYPE_NOTIFICATION");
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!finished) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a persuade dialog left open by a back press, then cancels the timer so onFinish
        // no longer runs after the screen is destroyed.
        dismissDialog();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onBackClick() {
        if (!finished) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    /**
     * An exception from the load or any delete is printed and ends the loop, so later packages
     * keep their entries; an empty or null list deletes nothing.
     */
    private void removeNotifications() {
        try{
            List<TaskItem> datas = notificationStore.loadNotifications();
            if (datas != null && datas.size() > 0) {
                for (TaskItem item : datas) {
                    // Each item's getPackageName value is passed as the key to deleteByPackage.
                    notificationStore.deleteByPackage(item.getPackageName());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
