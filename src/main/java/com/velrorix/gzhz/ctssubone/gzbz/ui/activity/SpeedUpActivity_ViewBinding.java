/*
 * Binds fourteen views of SpeedUpActivity by id into its public fields. They are the Lottie result
 * view, the state text, and an icon, a text and a row layout for each of the four steps. Every
 * lookup is required, so a layout missing any of these ids fails when binding instead of leaving a
 * null field. No listeners are attached, so unbind only has to null the target's fields.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class SpeedUpActivity_ViewBinding implements Unbinder {
  private SpeedUpActivity target;

  public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
    this.target = target;

    // Each description string is used only in the exception raised when the id is missing or the
    // view is of another type.
    target.wifiSpeedResultAnimationView = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_animation_view, "field 'wifiSpeedResultAnimationView'", LottieAnimationView.class);
    target.tvWifiSpeedUpState = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speed_up_state, "field 'tvWifiSpeedUpState'", TextView.class);
    target.ivCleanMemory = Utils.findRequiredViewAsType(source, R.id.iv_clean_memory, "field 'ivCleanMemory'", ImageView.class);
    target.ivWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.iv_wifi_signal_enhancement, "field 'ivWifiSignalEnhancement'", ImageView.class);
    target.ivAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.iv_acceleration_channel, "field 'ivAccelerationChannel'", ImageView.class);
    target.tvCleanMemory = Utils.findRequiredViewAsType(source, R.id.tv_clean_memory, "field 'tvCleanMemory'", TextView.class);
    target.llCleanMemory = Utils.findRequiredViewAsType(source, R.id.ll_clean_memory, "field 'llCleanMemory'", LinearLayout.class);
    target.tvWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_enhancement, "field 'tvWifiSignalEnhancement'", TextView.class);
    target.llWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.ll_wifi_signal_enhancement, "field 'llWifiSignalEnhancement'", LinearLayout.class);
    target.tvAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.tv_acceleration_channel, "field 'tvAccelerationChannel'", TextView.class);
    target.llAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.ll_acceleration_channel, "field 'llAccelerationChannel'", LinearLayout.class);
    // The double-channel row is bound in both modes, even though only game mode makes it visible.
    target.ivDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.iv_double_channel_booster, "field 'ivDoubleChannelBooster'", ImageView.class);
    target.tvDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.tv_double_channel_booster, "field 'tvDoubleChannelBooster'", TextView.class);
    target.llDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.ll_double_channel_booster, "field 'llDoubleChannelBooster'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    // Only the activity's references are released here; the views stay in their hierarchy.
    target.wifiSpeedResultAnimationView = null;
    target.tvWifiSpeedUpState = null;
    target.ivCleanMemory = null;
    target.ivWifiSignalEnhancement = null;
    target.ivAccelerationChannel = null;
    target.tvCleanMemory = null;
    target.llCleanMemory = null;
    target.tvWifiSignalEnhancement = null;
    target.llWifiSignalEnhancement = null;
    target.tvAccelerationChannel = null;
    target.llAccelerationChannel = null;
    target.ivDoubleChannelBooster = null;
    target.tvDoubleChannelBooster = null;
    target.llDoubleChannelBooster = null;
  }
}
