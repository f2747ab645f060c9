/*
 * Shows live battery readings and a one-time estimate of extra usage time, then hands off to the
 * app list screen. launch opens this screen unless CleanCompleteHelper reports the battery task
 * still cooling down, in which case it goes straight to the completion screen. initView registers
 * batteryReceiver, and each battery-changed broadcast passes through the static refresh methods
 * into the bind methods that update the bound views. The static batteryLevelState lets bindLevel
 * write the description only once per screen.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.progress.WaterView;

import java.math.BigDecimal;
import java.util.Random;

import app.base.BaseActivity;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.CleanCompleteHelper;

public class BatteryOptimizationActivity extends BaseActivity {
    @BindView(R.id.tv_temperature)
    public TextView batteryTemperature;
    @BindView(R.id.tv_health)
    public TextView batteryHealth;
    @BindView(R.id.tv_status)
    public TextView batteryStatus;
    @BindView(R.id.tv_battery_num)
    public TextView batteryNum;
    @BindView(R.id.tv_battery_des)
    public TextView batteryDes;
    @BindView(R.id.iv_battery_icon)
    public ImageView batteryIcon;
    @BindView(R.id.wv_battery)
    public WaterView mWaterView;

    /**
     * Static, so it is shared by every instance. initView sets it to 1, and bindLevel raises it to
     * 2 after its first pass, so later broadcasts skip the description.
     */
    public static int batteryLevelState = -1; //用于标识电量改变状态

    /**
     * Receives the current sticky battery state right after registration and then every change.
     * Any exception is swallowed, so a failure in an earlier bind skips the later ones for that
     * broadcast, and those views keep their old values.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (BatteryOptimizationActivity.this == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                try {
                    refreshLevel(BatteryOptimizationActivity.this, intent);
                    refreshTemperature(BatteryOptimizationActivity.this, intent);
                    refreshStatus(BatteryOptimizationActivity.this, intent);
                    refreshHealth(BatteryOptimizationActivity.this, intent);
                } catch (Exception ignored) {
                }
            }
        }
    };

    public static void launch(Context context) {
        if (CleanCompleteHelper.isBatteryOptCooling(context)) {
                CompleteActivity.startWithTimeReady(context, "EVENT_TYPE_BATTERY", false);
            return;
        }
        Intent intent = new Intent(context, BatteryOptimizationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void refreshLevel(BatteryOptimizationActivity batteryOptimizationActivity, Intent intent) {
        batteryOptimizationActivity.bindLevel(intent);
    }


    public static void refreshTemperature(BatteryOptimizationActivity batteryOptimizationActivity, Intent intent) {
        batteryOptimizationActivity.bindTemperature(intent);
    }


    public static void refreshStatus(BatteryOptimizationActivity batteryOptimizationActivity, Intent intent) {
        batteryOptimizationActivity.bindStatus(intent);
    }

    public static void refreshHealth(BatteryOptimizationActivity batteryOptimizationActivity, Intent intent) {
        batteryOptimizationActivity.bindHealth(intent);
    }


    /**
     * Only BATTERY_HEALTH_GOOD gets the first label in green. Every other value, including the
     * unknown default used when the extra is absent, gets the second label in red.
     */
    public final void bindHealth(Intent intent) {
        switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                batteryHealth.setText("健康");
                batteryHealth.setTextColor(Color.parseColor("#229E48"));
                break;
            default:
                batteryHealth.setText("超负荷");
                batteryHealth.setTextColor(Color.parseColor("#D0331B"));
                break;
        }
    }

    public final void bindLevel(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division truncates. Level 57 of scale 100 gives 57%, and level 199 of scale 200
        // gives 99%.
        int percent = (level * 100) / scale;
        String percentString = String.valueOf(percent) + "%";
        batteryNum.setText(percentString);

        // The fill fraction is rounded half up to one decimal, so 57/100 = 0.57 becomes 0.6 and
        // the water view moves in tenths.
        BigDecimal decimal = new BigDecimal((float) level / scale);
        float value = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        mWaterView.setKeepPercent(value);

        // The first call after initView sees 1, passes and leaves 2. Later calls return here after
        // the level and fill have already been updated.
        if (batteryLevelState > 1) {
            return;
        }
        // The extra hours are random: a base of 0, 1, 2 or 3 chosen by band, plus nextFloat in
        // [0,1), rounded half up to one decimal. For example, 2 + 0.96 gives 3.0. A percent of 0
        // or above 100 matches no band, so the text stays unchanged, but the state still advances.
        float extraHours;
        if (percent > 0 && percent <= 10) { //0-10
            //开启省电模式
            Random random = new Random();
            extraHours = new BigDecimal(random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + extraHours + "小时");
        } else if (percent > 10 && percent < 30) {
            //开启省电模式
            Random random = new Random();
            extraHours = new BigDecimal(1 + random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + extraHours + "小时");
        } else if (percent >= 30 && percent < 70) {
            Random random = new Random();
            extraHours = new BigDecimal(2 + random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + extraHours + "小时");
        } else if (percent >= 70 && percent <= 100) {
            Random random = new Random();
            extraHours = new BigDecimal(3 + random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + extraHours + "小时");
        }
        batteryLevelState++;
    }

    public final void bindStatus(Intent intent) {
        // Only BATTERY_STATUS_CHARGING shows the icon. Full, discharging, not-charging and unknown
        // all show the second text.
        if (BatteryManager.BATTERY_STATUS_CHARGING == intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            batteryIcon.setVisibility(View.VISIBLE);
            batteryStatus.setText("充电");
        } else {
            batteryIcon.setVisibility(View.GONE);
            batteryStatus.setText("放电");
        }
    }

    public final void bindTemperature(Intent intent) {
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The extra is in tenths of a degree Celsius. Integer division drops the fraction, so 312
        // shows 31 ℃, and the -1 default shows 0 ℃.
        temperature = temperature / 10;
        String temperatureVal = String.valueOf(temperature) + " ℃";
        batteryTemperature.setText(temperatureVal);
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.battery_opt_title));
        // Resetting the static state here re-enables the one-time description each time the screen
        // is created, even if an earlier instance left it at 2.
        batteryLevelState = 1;
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_battery_opt;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. Unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(batteryReceiver);
    }

    @OnClick(R.id.btn_battery)
    public void startOptimization() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "超强省电的开启省电模式按钮");
        BatteryAppListActivity.start(this);
        // Finishing here means Back from the app list does not return to this screen.
        finish();
    }
}
