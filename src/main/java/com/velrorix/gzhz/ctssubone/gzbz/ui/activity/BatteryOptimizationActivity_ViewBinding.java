package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.progress.WaterView;

import k.b.b;
import k.b.c;

/**
 * Wires the layout views into the activity's bound fields and connects the button's click to its
 * handler.
 */
public class BatteryOptimizationActivity_ViewBinding implements Unbinder {
    public BatteryOptimizationActivity_ViewBinding(final BatteryOptimizationActivity target, View source) {
        target.mWaterView = c.c(source, R.id.wv_battery, "field 'mWaterView'", WaterView.class);
        target.batteryIcon = c.c(source, R.id.iv_battery_icon, "field 'batteryIcon'", ImageView.class);
        target.batteryNum = c.c(source, R.id.tv_battery_num, "field 'batteryNum'", TextView.class);
        target.batteryDes = c.c(source, R.id.tv_battery_des, "field 'batteryDes'", TextView.class);
        target.batteryHealth = c.c(source, R.id.tv_health, "field 'batteryHealth'", TextView.class);
        target.batteryStatus = c.c(source, R.id.tv_status, "field 'batteryStatus'", TextView.class);
        target.batteryTemperature = c.c(source, R.id.tv_temperature, "field 'batteryTemperature'", TextView.class);
        // Only btn_battery gets a listener. Tapping it calls startOptimization, which reports the
        // click and leaves the screen.
        View viewbtn_battery = c.b(source, R.id.btn_battery, "method 'startOptimization'");
        viewbtn_battery.setOnClickListener(new b() {
            @Override
            public void a(View viewObject) {
                target.startOptimization();
            }
        });
    }
}
