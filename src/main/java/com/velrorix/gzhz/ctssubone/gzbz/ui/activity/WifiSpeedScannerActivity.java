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

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.service.SpeedTestService;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.ConductActivity;

import app.base.BaseActivity;
import app.clean.util.IntentUtils;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import main.cleaner.core.common.app.util.speed.SpeedStage;
import main.cleaner.core.common.app.util.speed.SpeedTestResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs the ping, download and upload tests through SpeedTestService and shows progress from
 * EventBus events. It then opens WifiSpeedStateResultActivity with the three results.
 */
public class WifiSpeedScannerActivity extends BaseActivity {
    @BindView
    public LottieAnimationView wifiSpeedAnimationView;

    @BindView
    public ProgressBar wifiScanProgress;

    @BindView
    public TextView tvWifiSpeedStateChecker;

    @BindView
    public TextView wifiScanText;

    public double pingResult;

    public double downloadResult;

    public double uploadResult;

    /**
     * Set to true only in showResult, and until then back shows the persuade dialog. Event type
     * 8004 sets it back to false.
     */
    public boolean testComplete;

    public final static String TAG = WifiSpeedScannerActivity.class.getCanonicalName();


    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.wifi_speed));
        // Registered before the early return, so events still arrive once the test starts from
        // onActivityResult. onDestroy always unregisters.
        EventBus.getDefault().register(this);


        // When this returns true, the test starts later from onActivityResult, on request code
        // 3001 with RESULT_OK.
        if (ConductActivity.startIfNotActive(this)) return;
        SpeedTestService.startPingTest(this);
        startAnimation();
    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_wifi_speed_scanner;
    }

    public final void startAnimation() {
        wifiSpeedAnimationView.u();
        wifiSpeedAnimationView.setSpeed(1.8f);
        wifiSpeedAnimationView.s(true);
        wifiSpeedAnimationView.g(new AnimatorListenerAdapter() {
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
            j.j.i.d msg = message.getMessage();
            if (msg == null || msg.a == null || msg.b == null)
                return;
            int curTime = (Integer) msg.a;
            Log.v(TAG, "正在ping第" + curTime + "次");
            // Each ping adds 25 percent, so curTime 4 gives 100.
            wifiScanText.setText(curTime * 25 + "%");
            wifiScanProgress.setProgress(curTime * 25);
            tvWifiSpeedStateChecker.setText("正在测试网络延迟");
        } else if (message.getType() == 8002) {
            j.j.i.d msg = message.getMessage();
            if (msg == null || msg.a == null)
                return;
            // Only a is null-checked above, and a missing b is caught on the next check.
            SpeedTestResult result = (SpeedTestResult) msg.b;
            if (result == null)
                return;
            tvWifiSpeedStateChecker.setText("下载速度测试中");
            wifiScanText.setText(result.getDownloadProgress().intValue() + "%");
            wifiScanProgress.setProgress(result.getDownloadProgress().intValue());
        } else if (message.getType() == 8003) {
            j.j.i.d msg = message.getMessage();
            if (msg == null || msg.a == null || msg.b == null)
                return;
            int curIndex = (Integer) msg.a;
            SpeedTestResult result = (SpeedTestResult) msg.b;
            // Only the upload stage opens the result screen. Any stage not yet reported is sent as
            // 0.
            if (curIndex == SpeedStage.PING.getCode()) {
                // pingResult keeps only the float precision of the ping value.
                pingResult = result.getPingValue().floatValue();
                Log.v(TAG, "[Ping 测试完成] 转换后数值" + pingResult);
            } else if (curIndex == SpeedStage.DOWNLOAD.getCode()) {
                downloadResult = result.getDownloadSpeed().doubleValue();
                Log.v(TAG, "[下载速度测试完成] 转换后数值" + downloadResult);
            } else if (curIndex == SpeedStage.UPLOAD.getCode()) {
                uploadResult = result.getUploadSpeed().doubleValue();
                Log.v(TAG, "[上传速度测试完成] 转换后数值" + uploadResult);
                showResult();
            }
        } else if (message.getType() == 8004) {
            j.j.i.d msg = message.getMessage();
            if (msg == null || msg.a == null || msg.b == null)
                return;
            String msg_result = (String) msg.b;
            Log.e(TAG, msg_result);

            // Keeps back navigation guarded while the retry dialog is up.
            testComplete = false;

            m.e.a.a.a dialog = m.e.a.a.a.c("当前网络不可用，请稍后重试");
            dialog.b(m.e.a.a.e.a.BOTH);
            dialog.i("重试");
            dialog.f("取消");
            dialog.j(false);
            dialog.g(true);
            dialog.d(this::onDialogAction);
            dialog.a().show(getSupportFragmentManager(), "WIFI_TEST");

        } else if (message.getType() == 8005) {
            j.j.i.d msg = message.getMessage();
            if (msg == null || msg.a == null)
                return;
            SpeedTestResult result = (SpeedTestResult) msg.b;
            if (result == null)
                return;
            tvWifiSpeedStateChecker.setText("上传速度测试中");
            wifiScanText.setText(result.getUploadProgress().intValue() + "%");
            wifiScanProgress.setProgress(result.getUploadProgress().intValue());
        }
    }

    private void onDialogAction(m.e.a.a.e.c action) {
        // Retry restarts from the ping test, and cancel closes the activity.
        if (action == m.e.a.a.e.c.POSITIVE) {
            SpeedTestService.startPingTest(WifiSpeedScannerActivity.this);
        }
        if (action == m.e.a.a.e.c.NEGATIVE) {
            this.finish();
        }
    }

    public final void showResult() {
        PrefsUtils.putPref(this, "SP_WIFI_SPEED", System.currentTimeMillis());
        // Set before the result screen starts, so back is no longer intercepted.
        testComplete = true;

        wifiSpeedAnimationView.j();
        Intent intent = new Intent(this, WifiSpeedStateResultActivity.class);
        IntentUtils.putAnyExtra(intent, "KEY_PING", pingResult);
        IntentUtils.putAnyExtra(intent, "KEY_DOWNLOAD", downloadResult);
        IntentUtils.putAnyExtra(intent, "KEY_UPLOAD", uploadResult);
        startActivity(intent);
        WifiSpeedScannerActivity.this.finish();
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same start path as initView, taken after ConductActivity returns.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            SpeedTestService.startPingTest(WifiSpeedScannerActivity.this);
            startAnimation();
        }
    }
}
