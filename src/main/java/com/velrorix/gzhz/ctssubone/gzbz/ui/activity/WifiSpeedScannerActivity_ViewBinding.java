/*
 * Assigns the scanner activity's four view fields from an inflated hierarchy, looking each up by
 * layout id and casting it to the field's type.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class WifiSpeedScannerActivity_ViewBinding implements Unbinder {

  /**
   * Each lookup throws if the id is missing or the view has another class, quoting the field name
   * in the error, so a layout mismatch fails at binding time.
   */
  public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity activity, View view) {
    activity.wifiSpeedAnimationView = Utils.findRequiredViewAsType(view,R.id.wifi_scan_animation_view,"field 'wifiSpeedAnimationView'",LottieAnimationView.class);
    activity.tvWifiSpeedStateChecker = Utils.findRequiredViewAsType(view,R.id.tv_wifi_speed_state_checker,"field 'tvWifiSpeedStateChecker'",TextView.class);
    activity.wifiScanText = Utils.findRequiredViewAsType(view,R.id.wifi_scan_text,"field 'wifiScanText'",TextView.class);
    activity.wifiScanProgress = Utils.findRequiredViewAsType(view,R.id.wifi_scan_progress,"field 'wifiScanProgress'",ProgressBar.class);
  }

  @Override public void unbind() {

  }
}
