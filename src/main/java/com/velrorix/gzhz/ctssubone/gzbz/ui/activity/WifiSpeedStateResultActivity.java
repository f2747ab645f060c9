/*
 * Shows the outcome of a WiFi check from the ping, download and upload figures passed in the
 * launching Intent. initView reads those extras, adds a random 15–20 ms community delay to the
 * ping, and hands the sum to the game-delay section and the rates to the video section. Each
 * section picks a message, text color and level from fixed thresholds. Two pulsing buttons report
 * a click and open SpeedUpActivity, and Back posts an EventBus message before leaving.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.button.RoundButton;
import com.velrorix.gzhz.ctssubone.gzbz.views.progress.RHorizontalProgressBar;

import java.text.DecimalFormat;
import java.util.Random;

import app.base.BaseActivity;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * wifi质量检测结果页面
 */

public class WifiSpeedStateResultActivity extends BaseActivity {

    /**
     * Each field below is assigned by WifiSpeedStateResultActivity_ViewBinding from the id in its
     * annotation, which also attaches the two buttons' click handlers.
     */
    @BindView(R.id.wifi_speed_result_value)
    public TextView wifiSpeedResultValue;
    @BindView(R.id.wifi_speed_result_title)
    public TextView wifiSpeedResultTitle;
    @BindView(R.id.wifi_speed_result_content)
    public TextView wifiSpeedResultContent;
    @BindView(R.id.wifi_speed_total_delay)
    public TextView wifiSpeedTotalDelay;
    @BindView(R.id.tv_router_delay)
    public TextView tvRouterDelay;
    @BindView(R.id.tv_community_delay)
    public TextView tvCommunityDelay;
    @BindView(R.id.tv_total_delay)
    public TextView tvTotalDelay;
    @BindView(R.id.wifi_speed_delay_container)
    public LinearLayout wifiSpeedDelayContainer;
    @BindView(R.id.tv_video_speed_result_title)
    public TextView tvVideoSpeedResultTitle;
    @BindView(R.id.iv_video_speed_icon)
    public ImageView ivVideoSpeedIcon;
    @BindView(R.id.tv_video_speed_result_content)
    public TextView tvVideoSpeedResultContent;
    @BindView(R.id.tv_video_speed_result_value)
    public TextView tvVideoSpeedResultValue;
    @BindView(R.id.video_speed_container)
    public LinearLayout videoSpeedContainer;
    @BindView(R.id.pb_video_speed_result)
    public RHorizontalProgressBar pbVideoSpeedResult;
    @BindView(R.id.btn_game_delay_speed_up)
    public RoundButton btnStartSpeedup;
    @BindView(R.id.rl_wifi_speed_ads)
    public RelativeLayout rlWifiSpeedAds;
    @BindView(R.id.btn_video_delay_speed_up)
    public RoundButton btnVideoDelaySpeedUp;

    public final void startButtonAnimation() {
        // Scales from full size to 80% about the view's center; with REVERSE and INFINITE it
        // shrinks over 500 ms, grows back over 500 ms, and repeats without end.
        Animation animation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);// 设置动画持续时间
        // 这里采用无限循环播放 播放值为 -1或 Animation.INFINITE
        animation.setRepeatCount(Animation.INFINITE);
        //设置动画重复模式：逆序
        animation.setRepeatMode(Animation.REVERSE);
        //设置动画的变化速率 动画缓动有关
        animation.setInterpolator(new LinearInterpolator());
        // One Animation instance drives both buttons, so they pulse in step.
        btnStartSpeedup.setAnimation(animation);
        btnVideoDelaySpeedUp.setAnimation(animation);
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.wifi_speed));
        btnStartSpeedup.setChangeAlphaWhenPress(true);
        showResultFromIntent();
        startButtonAnimation();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wifi_speed_result;
    }


    @Override
    public void onBackPressed() {
        //返回待检测的标识
        EventMessage<Integer, Integer> eventMessage =
                new EventMessage<Integer, Integer>(1051,
                        new Pair<Integer, Integer>(1, 1));
        // Posted before super.onBackPressed() hands off to the default back handling.
        EventBus.getDefault().post(eventMessage);
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @SuppressLint("SetTextI18n")
    public final void showGameDelayResult(double totalDelay) {
        // Bands are tested high to low with strict >, so exactly 100 falls in the >50 band.
        // Example: ping 12 plus community delay 17 gives 29.0, the no-delay text. The two lowest
        // branches set no color, so the content keeps its previous one.
        String internetDelayContent;
        if (totalDelay > 100) {
            //延时很大
            internetDelayContent = getString(R.string.internet_significant_delay);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else if (totalDelay > 50) {
            //延时较大
            internetDelayContent = getString(R.string.internet_little_delay);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else if (totalDelay > 30) {
            //延时较小
            internetDelayContent = getString(R.string.internet_no_noticeable_delay);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (totalDelay > 0) {
            //延时很小
            internetDelayContent = getString(R.string.internet_no_delay);
        } else {
            internetDelayContent = getString(R.string.internet_significant_delay);
        }
        wifiSpeedResultContent.setText(internetDelayContent);
        // totalDelay is a double, so concatenation prints a decimal, such as 29.0ms, even for a
        // whole number.
        tvTotalDelay.setText(totalDelay + "ms");
        wifiSpeedTotalDelay.setText(getString(R.string.internet_total_game_delay) + totalDelay + "ms");
    }

    public final void showVideoSpeedResult(double downloadRate, double uploadRate) {
        // Rates are bytes per second, as in formatSpeed. Example: 1,572,864 B/s misses the
        // 2,097,152 bound, passes 1,048,576, and gives the ultra-clear text, index 2 and 1.50
        // MB/s.
        String videoSpeedContent;
        // Stays -1 only when downloadRate is zero or negative, for instance when the download
        // extra was absent.
        int progress = -1;
        //下载速率 >2MB/s 蓝光, >1MB/s 超清, >512KB/s 高清, >0 标清
        if (downloadRate > 2 * 1024 * 1024) {
            videoSpeedContent = getString(R.string.wifi_state_video_blue_ray);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            progress = 3;
        } else if (downloadRate > 1024 * 1024) {
            videoSpeedContent = getString(R.string.wifi_state_video_ultra_clear);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            progress = 2;
        } else if (downloadRate > 512 * 1024) {
            videoSpeedContent = getString(R.string.wifi_state_video_hd);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            progress = 1;
        } else if (downloadRate > 0) {
            videoSpeedContent = getString(R.string.wifi_state_video_sd);
            progress = 0;
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else {
            videoSpeedContent = getString(R.string.video_speed_zero);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        }
        wifiSpeedResultValue.setText(formatSpeed(downloadRate));
        tvVideoSpeedResultValue.setText(getString(R.string.video_speed_result, formatSpeed(downloadRate), formatSpeed(uploadRate)));
        // The int cast truncates the fraction and clamps rates above Integer.MAX_VALUE.
        PrefsUtils.putPref(this, "SP_CACHE_DOWNLOAD_SPEED", (int) downloadRate);
        tvVideoSpeedResultContent.setText(videoSpeedContent);
        pbVideoSpeedResult.setCurIndex(progress);
    }

    @OnClick(R.id.btn_game_delay_speed_up)
    public void startGameSpeedUpActivity() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "wifi游戏流畅度的看视频，双倍加速按钮");
        onSpeedUpClick();
    }

    @OnClick(R.id.btn_video_delay_speed_up)
    public void startVideoSpeedUpActivity() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "wifi视频加速的加速看视频，双倍加速按钮");
        onSpeedUpClick();
    }

    public final void onSpeedUpClick() {
        // Both speed-up buttons end here after reporting their own click label, so a change to
        // this extra affects both.
        startActivity(new Intent(this, SpeedUpActivity.class).putExtra("MODULE_TYPE", "wifi"));
    }

    /**
     * 对网速格式化
     */
    public final String formatSpeed(double bytesPerSecond) {
        //每秒的KB值
        double srcKB = bytesPerSecond / 1024;
        //每秒的MB
        double srcMB = srcKB / 1024;
        //每秒的GB
        double srcGB = srcMB / 1024;
        //每秒的TB
        double srcTB = srcGB / 1024;
        // Each unit is the previous divided by 1024, and the largest whose value is strictly above
        // 1 wins. Example: 1536 B/s gives 1.50 KB/s, but exactly 1024 B/s gives KB of 1.00, not
        // above 1, and falls through. The pattern uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00");
        if (srcTB > 1) {
            return df.format(srcTB) + " TB/s";
        }
        if (srcGB > 1) {
            return df.format(srcGB) + " GB/s";
        }
        if (srcMB > 1) {
            return df.format(srcMB) + " MB/s";
        }
        if (srcKB > 1) {
            return df.format(srcKB) + " KB/s";
        }
        // Rates of 1024 B/s or less come back as a bare number with no unit suffix.
        return df.format(bytesPerSecond);
    }

    /**
     * 随机社区时延 15—20ms
     */
    public final int randomCommunityDelay() {
        // nextInt(20) yields 0–19, % 6 maps that to 0–5, and +15 gives 15–20; for example 13 % 6 =
        // 1 gives 16. Residues 0 and 1 each come from four of the twenty draws, so 15 and 16
        // appear more often.
        return new Random().nextInt(20) % 6 + 15;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public final void showResultFromIntent() {
        Intent intent = getIntent();
        // Absent extras default to 0, which sends the video section to its zero-speed branch.
        double downloadSpeed = intent.getDoubleExtra("KEY_DOWNLOAD", 0);
        double uploadSpeed = intent.getDoubleExtra("KEY_UPLOAD", 0);
        double pingDelay = intent.getDoubleExtra("KEY_PING", 0);
        // The int cast drops the fraction, so 12.7 shows as 12 ms.
        tvRouterDelay.setText((int) pingDelay + " ms");
        int communityDelay = randomCommunityDelay();
        tvCommunityDelay.setText(communityDelay + "ms");
        // The sum is truncated to an int and widened back to double; with a non-negative ping it
        // is at least 15, so the game section's last fallback branch needs a ping of -15 or less.
        showGameDelayResult((int) (pingDelay + communityDelay));
        showVideoSpeedResult(downloadSpeed, uploadSpeed);
    }

}
