/*
 * Wires WifiSpeedStateResultActivity's fields to views in the inflated layout and connects its two
 * speed-up buttons to their click methods. Each view is found by id and cast to the field's type.
 * The two buttons are fetched once and used both for the field and for a listener that calls back
 * into the activity.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.button.RoundButton;
import com.velrorix.gzhz.ctssubone.gzbz.views.progress.RHorizontalProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws when the id is absent or the view is of another class, naming
     * the quoted field in the message, so a layout missing any of these ids fails here instead of
     * leaving a null field.
     */
    public WifiSpeedStateResultActivity_ViewBinding(WifiSpeedStateResultActivity activity, View view) {
        activity.wifiSpeedResultValue = Utils.findRequiredViewAsType(view, R.id.wifi_speed_result_value, "field 'wifiSpeedResultValue'", TextView.class);
        activity.wifiSpeedResultTitle = Utils.findRequiredViewAsType(view, R.id.wifi_speed_result_title, "field 'wifiSpeedResultTitle'", TextView.class);
        activity.wifiSpeedResultContent = Utils.findRequiredViewAsType(view, R.id.wifi_speed_result_content, "field 'wifiSpeedResultContent'", TextView.class);
        activity.wifiSpeedTotalDelay = Utils.findRequiredViewAsType(view, R.id.wifi_speed_total_delay, "field 'wifiSpeedTotalDelay'", TextView.class);
        activity.tvRouterDelay = Utils.findRequiredViewAsType(view, R.id.tv_router_delay, "field 'tvRouterDelay'", TextView.class);
        activity.tvCommunityDelay = Utils.findRequiredViewAsType(view, R.id.tv_community_delay, "field 'tvCommunityDelay'", TextView.class);
        activity.tvTotalDelay = Utils.findRequiredViewAsType(view, R.id.tv_total_delay, "field 'tvTotalDelay'", TextView.class);
        activity.wifiSpeedDelayContainer = Utils.findRequiredViewAsType(view, R.id.wifi_speed_delay_container, "field 'wifiSpeedDelayContainer'", LinearLayout.class);
        activity.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_speed_result_title, "field 'tvVideoSpeedResultTitle'", TextView.class);
        activity.ivVideoSpeedIcon = Utils.findRequiredViewAsType(view, R.id.iv_video_speed_icon, "field 'ivVideoSpeedIcon'", ImageView.class);
        activity.tvVideoSpeedResultContent = Utils.findRequiredViewAsType(view, R.id.tv_video_speed_result_content, "field 'tvVideoSpeedResultContent'", TextView.class);
        activity.tvVideoSpeedResultValue = Utils.findRequiredViewAsType(view, R.id.tv_video_speed_result_value, "field 'tvVideoSpeedResultValue'", TextView.class);
        activity.videoSpeedContainer = Utils.findRequiredViewAsType(view, R.id.video_speed_container, "field 'videoSpeedContainer'", LinearLayout.class);
        activity.pbVideoSpeedResult = Utils.findRequiredViewAsType(view, R.id.pb_video_speed_result, "field 'pbVideoSpeedResult'", RHorizontalProgressBar.class);
        // Fetched as a plain View first because the same object serves as the cast field and as
        // the listener target; the description names both uses for the error message.
        View gameSpeedUpButton = Utils.findRequiredView(view,
                R.id.btn_game_delay_speed_up, "field 'btnStartSpeedup' and method 'startGameSpeedUpActivity'");
        activity.btnStartSpeedup = Utils.castView(gameSpeedUpButton, R.id.btn_game_delay_speed_up, "field 'btnStartSpeedup'", RoundButton.class);
        // DebouncingOnClickListener ignores further clicks, on any debounced view, until a reset
        // posted to the main thread has run, so a quick double tap reports the click and opens
        // SpeedUpActivity once.
        gameSpeedUpButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.startGameSpeedUpActivity();
            }
        });
        activity.rlWifiSpeedAds = Utils.findRequiredViewAsType(view, R.id.rl_wifi_speed_ads, "field 'rlWifiSpeedAds'", RelativeLayout.class);
        View videoSpeedUpButton = Utils.findRequiredView(view,
                R.id.btn_video_delay_speed_up, "field 'btnVideoDelaySpeedUp' and method 'startVideoSpeedUpActivity'");
        activity.btnVideoDelaySpeedUp = Utils.castView(videoSpeedUpButton, R.id.btn_video_delay_speed_up, "field 'btnVideoDelaySpeedUp'", RoundButton.class);
        // Same pattern as the game button, routed to startVideoSpeedUpActivity.
        videoSpeedUpButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.startVideoSpeedUpActivity();
            }
        });
    }

    @Override public void unbind() {

    }

}
