/*
 * Runs a speed-up screen in one of two modes, chosen by the MODULE_TYPE extra: wifi, or game for
 * any other value, including a missing extra. initView picks the title, the Lottie file and the
 * visible rows, and spins the row icons with one shared endless rotation. It also posts a delayed
 * task that moves to CompleteActivity after a random 2.5 to 4.5 seconds. Back presses and the
 * toolbar back button always show the persuade dialog, and onDestroy drops the pending task so it
 * does not run after the screen is gone.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import java.util.Random;

import app.base.BaseActivity;
import app.clean.util.PrefsUtils;

public class SpeedUpActivity extends BaseActivity {

    @BindView(R.id.wifi_speed_result_animation_view)
    public LottieAnimationView wifiSpeedResultAnimationView;
    @BindView(R.id.iv_clean_memory)
    public ImageView ivCleanMemory;
    @BindView(R.id.ll_clean_memory)
    public LinearLayout llCleanMemory;
    @BindView(R.id.iv_wifi_signal_enhancement)
    public ImageView ivWifiSignalEnhancement;
    @BindView(R.id.ll_wifi_signal_enhancement)
    public LinearLayout llWifiSignalEnhancement;
    @BindView(R.id.iv_acceleration_channel)
    public ImageView ivAccelerationChannel;
    @BindView(R.id.ll_acceleration_channel)
    public LinearLayout llAccelerationChannel;
    @BindView(R.id.tv_wifi_speed_up_state)
    public TextView tvWifiSpeedUpState;
    @BindView(R.id.tv_clean_memory)
    public TextView tvCleanMemory;
    @BindView(R.id.tv_wifi_signal_enhancement)
    public TextView tvWifiSignalEnhancement;
    @BindView(R.id.tv_acceleration_channel)
    public TextView tvAccelerationChannel;
    @BindView(R.id.ll_double_channel_booster)
    public LinearLayout llDoubleChannelBooster;
    @BindView(R.id.iv_double_channel_booster)
    public ImageView ivDoubleChannelBooster;
    @BindView(R.id.tv_double_channel_booster)
    public TextView tvDoubleChannelBooster;
    private final Handler handler = new Handler();

    @Override
    public void initView() {
        showBackButton();
        String moduleType = getIntent().getStringExtra("MODULE_TYPE");
        // equals is called on the literal, so a null extra falls into the game branch instead of
        // throwing.
        if ("wifi".equals(moduleType)) {
            setToolbarTitle(getString(R.string.wifi_speed));
            wifiSpeedResultAnimationView.setAnimation("wifi_speed_up.json");
            llDoubleChannelBooster.setVisibility(View.GONE);
        } else {
            setToolbarTitle(getString(R.string.game_speed_up));
            wifiSpeedResultAnimationView.setAnimation("game_speed.json");
            llDoubleChannelBooster.setVisibility(View.VISIBLE);
            tvCleanMemory.setText("清理闲置内存");
            tvWifiSignalEnhancement.setText("WIFI信号增强");
            tvAccelerationChannel.setText("多节点加速");
            tvDoubleChannelBooster.setText("开启双通道加速");
        }
        // Turns from 0 to 1080 degrees, three full turns, around the view's centre every 1000 ms,
        // restarting forever at constant speed.
        Animation animation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        // One Animation instance is shared by all four icons, so a later change to it affects
        // every icon.
        ivCleanMemory.setAnimation(animation);
        ivWifiSignalEnhancement.setAnimation(animation);
        ivAccelerationChannel.setAnimation(animation);
        ivDoubleChannelBooster.setAnimation(animation);
        // The lambda captures moduleType, so navigateToComplete sees the same extra that chose the
        // mode.
        handler.postDelayed(() -> {
            navigateToComplete(moduleType);
        }, randomDelay());

    }

    public final int randomDelay() {
        // nextInt(4500) gives 0 to 4499, and modulo 2001 maps that to 0 to 2000, so the delay is
        // 2500 to 4500 ms. For example, 3000 % 2001 is 999, which gives 3499 ms.
        return new Random().nextInt(4500) % 2001 + 2500; // 2500- 4500 mill sec
    }
    private void navigateToComplete(String moduleType){
        String eventType;
        if ("wifi".equals(moduleType)) {
            eventType = "EVENT_TYPE_WIFI_SPEED";
        } else {
            // Only game mode saves a timestamp under SP_GAME and removes SelectedAppCacheKey; wifi
            // mode only picks its event type.
            PrefsUtils.putPref(this, "SP_GAME", System.currentTimeMillis());
            PrefsUtils.removePref(SpeedUpActivity.this, "SelectedAppCacheKey");
            eventType = "EVENT_TYPE_GAME_SPEED";
        }
        CompleteActivity.startAndFinish(SpeedUpActivity.this, eventType);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wifi_speed_up;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        showPersuadeDialog();
    }

    @Override
    public void onBackClick() {
        showPersuadeDialog();
    }

    @Override
    public void onDestroy() {
        // A recreated screen posts its own delay again in initView.
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        super.onDestroy();
    }
}
