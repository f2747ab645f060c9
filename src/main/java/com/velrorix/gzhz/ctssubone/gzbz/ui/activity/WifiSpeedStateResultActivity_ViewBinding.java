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

import k.b.b;
import k.b.c;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
    public WifiSpeedStateResultActivity_ViewBinding(WifiSpeedStateResultActivity activity, View view) {
        activity.wifiSpeedResultValue = c.c(view, R.id.wifi_speed_result_value, "field 'wifiSpeedResultValue'", TextView.class);
        activity.wifiSpeedResultTitle = c.c(view, R.id.wifi_speed_result_title, "field 'wifiSpeedResultTitle'", TextView.class);
        activity.wifiSpeedResultContent = c.c(view, R.id.wifi_speed_result_content, "field 'wifiSpeedResultContent'", TextView.class);
        activity.wifiSpeedTotalDelay = c.c(view, R.id.wifi_speed_total_delay, "field 'wifiSpeedTotalDelay'", TextView.class);
        activity.tvRouterDelay = c.c(view, R.id.tv_router_delay, "field 'tvRouterDelay'", TextView.class);
        activity.tvCommunityDelay = c.c(view, R.id.tv_community_delay, "field 'tvCommunityDelay'", TextView.class);
        activity.tvTotalDelay = c.c(view, R.id.tv_total_delay, "field 'tvTotalDelay'", TextView.class);
        activity.wifiSpeedDelayContainer = c.c(view, R.id.wifi_speed_delay_container, "field 'wifiSpeedDelayContainer'", LinearLayout.class);
        activity.tvVideoSpeedResultTitle = c.c(view, R.id.tv_video_speed_result_title, "field 'tvVideoSpeedResultTitle'", TextView.class);
        activity.ivVideoSpeedIcon = c.c(view, R.id.iv_video_speed_icon, "field 'ivVideoSpeedIcon'", ImageView.class);
        activity.tvVideoSpeedResultContent = c.c(view, R.id.tv_video_speed_result_content, "field 'tvVideoSpeedResultContent'", TextView.class);
        activity.tvVideoSpeedResultValue = c.c(view, R.id.tv_video_speed_result_value, "field 'tvVideoSpeedResultValue'", TextView.class);
        activity.videoSpeedContainer = c.c(view, R.id.video_speed_container, "field 'videoSpeedContainer'", LinearLayout.class);
        activity.pbVideoSpeedResult = c.c(view, R.id.pb_video_speed_result, "field 'pbVideoSpeedResult'", RHorizontalProgressBar.class);
        // The button view is fetched once and used both for the field and for the click listener,
        // so both refer to the same view.
        View view2 = c.b(view,
                R.id.btn_game_delay_speed_up, "field 'btnStartSpeedup' and method 'startGameSpeedUpActivity'");
        activity.btnStartSpeedup = c.a(view2, R.id.btn_game_delay_speed_up, "field 'btnStartSpeedup'", RoundButton.class);
        view2.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                // Forwards the click to the @OnClick method for this id, which reports the click
                // and then calls onSpeedUpClick.
                activity.startGameSpeedUpActivity();
            }
        });
        activity.rlWifiSpeedAds = c.c(view, R.id.rl_wifi_speed_ads, "field 'rlWifiSpeedAds'", RelativeLayout.class);
        View view3 = c.b(view,
                R.id.btn_video_delay_speed_up, "field 'btnVideoDelaySpeedUp' and method 'startVideoSpeedUpActivity'");
        activity.btnVideoDelaySpeedUp = c.a(view3, R.id.btn_video_delay_speed_up, "field 'btnVideoDelaySpeedUp'", RoundButton.class);
        view3.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                // Same forwarding for the video button; both handlers end in the same
                // onSpeedUpClick.
                activity.startVideoSpeedUpActivity();
            }
        });
    }

    @Override public void unbind() {

    }

}
