/*
 * Fills BatteryOptimizationActivity's annotated view fields from the inflated layout and connects
 * the battery button to startOptimization. unbind later clears those fields again.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.progress.WaterView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatteryOptimizationActivity_ViewBinding implements Unbinder {
    private BatteryOptimizationActivity target;

    public BatteryOptimizationActivity_ViewBinding(final BatteryOptimizationActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of a different type makes the
        // ButterKnife helper throw, with the field name in its message.
        target.mWaterView = Utils.findRequiredViewAsType(source, R.id.wv_battery, "field 'mWaterView'", WaterView.class);
        target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.iv_battery_icon, "field 'batteryIcon'", ImageView.class);
        target.batteryNum = Utils.findRequiredViewAsType(source, R.id.tv_battery_num, "field 'batteryNum'", TextView.class);
        target.batteryDes = Utils.findRequiredViewAsType(source, R.id.tv_battery_des, "field 'batteryDes'", TextView.class);
        target.batteryHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'batteryHealth'", TextView.class);
        target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'batteryStatus'", TextView.class);
        target.batteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'batteryTemperature'", TextView.class);
        View viewbtn_battery = Utils.findRequiredView(source, R.id.btn_battery, "method 'startOptimization'");
        // The debouncing listener ignores further clicks until the current one has been processed
        // on the main thread, so a fast double tap starts the app list only once.
        viewbtn_battery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewObject) {
                target.startOptimization();
            }
        });
    }

    @Override
    public void unbind() {
        BatteryOptimizationActivity target = this.target;
        // unbind can succeed only once, because a second call finds target null and throws. target
        // is cleared first, and then the activity's view references are dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaterView = null;
        target.batteryIcon = null;
        target.batteryNum = null;
        target.batteryDes = null;
        target.batteryHealth = null;
        target.batteryStatus = null;
        target.batteryTemperature = null;
    }
}
