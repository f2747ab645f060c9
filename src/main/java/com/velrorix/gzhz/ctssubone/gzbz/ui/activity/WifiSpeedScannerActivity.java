/*
 * Runs a network speed test, shows its progress, then opens WifiSpeedStateResultActivity with the
 * results. initView registers with EventBus. Unless ConductActivity is started first, it asks
 * SpeedTestService to begin the ping test and starts a looping animation. Service messages drive
 * the rest: types 8001, 8002 and 8005 update the progress text and bar, 8003 records each finished
 * test, and 8004 shows a retry dialog. The upload result calls showResult, which sets testComplete
 * and so allows back navigation.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.service.SpeedTestService;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.ConductActivity;

import app.base.BaseActivity;
import app.clean.util.IntentUtils;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.uikit.DialogBuilder;
import app.uikit.type.DialogResult;
import app.clean.core.feature.common.util.speed.SpeedTestType;
import app.clean.core.feature.common.util.speed.SpeedResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiSpeedScannerActivity extends BaseActivity {
    @BindView(R.id.wifi_scan_animation_view)
    public LottieAnimationView wifiSpeedAnimationView;

    @BindView(R.id.wifi_scan_progress)
    public ProgressBar wifiScanProgress;

    @BindView(R.id.tv_wifi_speed_state_checker)
    public TextView tvWifiSpeedStateChecker;

    @BindView(R.id.wifi_scan_text)
    public TextView wifiScanText;

    /**
     * pingResult, downloadResult and uploadResult are filled from type 8003 messages and read only
     * in showResult.
     */
    public double pingResult;

    public double downloadResult;

    public double uploadResult;

    /**
     * Set true in showResult and false on a network error; while it is false, both back paths show
     * the persuade dialog.
     */
    public boolean testComplete;

    public final static String TAG = WifiSpeedScannerActivity.class.getCanonicalName();


    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.wifi_speed));
        // Registration comes before the ConductActivity check, so the activity is already
        // subscribed when onActivityResult starts the test later.
        EventBus.getDefault().register(this);


        // When this returns true the test is not started here; onActivityResult starts it when
        // request 3001 returns RESULT_OK.
        if (ConductActivity.startIfNotActive(this)) return;
        SpeedTestService.startPingTest(this);
        startAnimation();
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_wifi_speed_scanner;
    }

    public final void startAnimation() {
        wifiSpeedAnimationView.playAnimation();
        wifiSpeedAnimationView.setSpeed(1.8f);
        wifiSpeedAnimationView.loop(true);
        // Each call adds one more listener, and this one only forwards onAnimationEnd to its
        // parent.
        wifiSpeedAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (!testComplete) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissDialog();
        if (wifiSpeedAnimationView != null) {
            wifiSpeedAnimationView.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}


    public static void start(Context context) {
        Intent intent = new Intent(context, WifiSpeedScannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackClick() {
        if (!testComplete) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    @Keep
    public void receivePingProgress(EventMessage message) {
        if (message.getType() == 8001) {
            Pair payload = message.getMessage();
            if (payload == null || payload.first == null || payload.second == null)
                return;
            // Type 8001 carries the ping count in payload.first as an Integer; the cast throws for
            // any other type.
            int pingNumber = (Integer) payload.first;
            Log.v(TAG, "正在ping第" + pingNumber + "次");
            // Each ping adds 25 percent, so pingNumber 4 gives 100.
            wifiScanText.setText(pingNumber * 25 + "%");
            wifiScanProgress.setProgress(pingNumber * 25);
            tvWifiSpeedStateChecker.setText("正在测试网络延迟");
        } else if (message.getType() == 8002) {
            Pair payload = message.getMessage();
            if (payload == null || payload.first == null)
                return;
            // Only first is null-checked above, and a missing second is caught on the next check.
            SpeedResult result = (SpeedResult) payload.second;
            if (result == null)
                return;
            // The bar and the text both use the SpeedResult's download percentage, truncated to an
            // int.
            tvWifiSpeedStateChecker.setText("下载速度测试中");
            wifiScanText.setText(result.getDownloadProgress().intValue() + "%");
            wifiScanProgress.setProgress(result.getDownloadProgress().intValue());
        } else if (message.getType() == 8003) {
            Pair payload = message.getMessage();
            if (payload == null || payload.first == null || payload.second == null)
                return;
            // Type 8003 marks one finished test: payload.first is a SpeedTestType value and
            // payload.second is its SpeedResult.
            int testType = (Integer) payload.first;
            SpeedResult result = (SpeedResult) payload.second;
            if (testType == SpeedTestType.PING.getValue()) {
                // The ping time is read as a float and widened to double for the field.
                pingResult = result.getPingTime().floatValue();
                Log.v(TAG, "[Ping 测试完成] 转换后数值" + pingResult);
            } else if (testType == SpeedTestType.DOWNLOAD.getValue()) {
                downloadResult = result.getDownloadRate().doubleValue();
                Log.v(TAG, "[下载速度测试完成] 转换后数值" + downloadResult);
            } else if (testType == SpeedTestType.UPLOAD.getValue()) {
                uploadResult = result.getUploadRate().doubleValue();
                Log.v(TAG, "[上传速度测试完成] 转换后数值" + uploadResult);
                // Only upload completion moves on, so ping and download carry whatever earlier
                // 8003 messages stored, or 0 if none arrived.
                showResult();
            }
        } else if (message.getType() == 8004) {
            Pair payload = message.getMessage();
            if (payload == null || payload.first == null || payload.second == null)
                return;
            String errorText = (String) payload.second;
            Log.e(TAG, errorText);

            // Clearing testComplete keeps back navigation behind the persuade dialog while the
            // error dialog is up.
            testComplete = false;

            // Both buttons show, and a press closes the dialog.
            DialogBuilder dialog = DialogBuilder.create("当前网络不可用，请稍后重试");
            dialog.setPositiveText("重试");
            dialog.setNegativeText("取消");
            // Not cancelable, so the user must choose retry or cancel.
            dialog.setCancelable(false);
            dialog.setOnResultListener(this::onDialogAction);
            dialog.build().show(getSupportFragmentManager(), "WIFI_TEST");

        } else if (message.getType() == 8005) {
            Pair payload = message.getMessage();
            if (payload == null || payload.first == null)
                return;
            SpeedResult result = (SpeedResult) payload.second;
            if (result == null)
                return;
            tvWifiSpeedStateChecker.setText("上传速度测试中");
            wifiScanText.setText(result.getUploadProgress().intValue() + "%");
            wifiScanProgress.setProgress(result.getUploadProgress().intValue());
        }
    }

    /**
     * Retry restarts the whole test from ping, cancel finishes the activity, and any other result
     * does nothing.
     */
    private void onDialogAction(DialogResult action) {
        if (action == DialogResult.POSITIVE) {
            SpeedTestService.startPingTest(WifiSpeedScannerActivity.this);
        }
        if (action == DialogResult.NEGATIVE) {
            this.finish();
        }
    }

    public final void showResult() {
        // Stores the time the test finished under SP_WIFI_SPEED.
        PrefsUtils.putPref(this, "SP_WIFI_SPEED", System.currentTimeMillis());
        testComplete = true;

        wifiSpeedAnimationView.cancelAnimation();
        Intent intent = new Intent(this, WifiSpeedStateResultActivity.class);
        IntentUtils.putAnyExtra(intent, "KEY_PING", pingResult);
        IntentUtils.putAnyExtra(intent, "KEY_DOWNLOAD", downloadResult);
        IntentUtils.putAnyExtra(intent, "KEY_UPLOAD", uploadResult);
        startActivity(intent);
        // Finishing removes the scanner, so back from the result screen does not return to a
        // finished test.
        WifiSpeedScannerActivity.this.finish();
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The animation is started here too, since initView skipped it when ConductActivity was
        // started.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            SpeedTestService.startPingTest(WifiSpeedScannerActivity.this);
            startAnimation();
        }
    }
}
