/*
 * IntentService that runs a network speed test as one chain: a ping, then a download, then an
 * upload, reporting each stage over EventBus. One SpeedResult is created when the ping starts and
 * filled in by each later stage. That same object travels in every progress and completion event:
 * 8002 and 8005 for download and upload progress, 8003 for each stage's completion. Errors post
 * 8004 with a text instead. The upload starts only from the download's completion callback, so a
 * download error ends the chain. The service registers with EventBus in its constructor and
 * unregisters in onDestroy.
 */
package com.velrorix.gzhz.ctssubone.gzbz.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import app.clean.event.EventMessage;
import app.clean.core.feature.common.util.speed.PingRunner;
import app.clean.core.feature.common.util.speed.PingTask;
import app.clean.core.feature.common.util.speed.SpeedResult;
import app.clean.core.feature.common.util.speed.SpeedTestType;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedTestService extends IntentService {
    /**
     * The canonical class name, used as the log tag.
     */
    public static final String TAG = SpeedTestService.class.getCanonicalName();

    public static String getTag() {
        return TAG;
    }

    public SpeedResult speedResult;

    public SpeedTestService() {
        super("SpeedTestService");
        // Registering here subscribes the service as soon as the instance exists; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent, or any other action, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.storm.kingclean.service.action.ACTION_PING_TEST".equals(action)) {
                runPingTest();
            }
        }
    }

    public static void startPingTest(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.storm.kingclean.service.action.ACTION_PING_TEST");
        // setPackage makes the intent explicit to this app. From Lollipop, the platform rejects
        // implicit intents for starting services.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * 测试PING，结束后，启动下载测试
     */
    public final void runPingTest() {
        // Each ping run starts a new SpeedResult, which the download and upload callbacks then
        // fill.
        speedResult = new SpeedResult();
        // The host comes from a system property and falls back to a built-in default.
        String pingHost = System.getProperty("speedtest.ping.host", "www.163.com");
        PingTask pingTask = new PingTask(pingHost, 5, 5, new StringBuffer());
        PingRunner.run(pingTask);
        Log.e("[Ping 测试]", pingTask.getOutput());
        Log.e("[Ping 测试]", "time=" + pingTask.getTime());
        Log.e("[Ping 测试]", pingTask.getStatus() + "");
        // The time is read after run returns and is the only value in the PING completion event.
        speedResult.setPingTime(pingTask.getTime());
        EventBus.getDefault().post(new EventMessage<>(8003, new Pair<>(SpeedTestType.PING.getValue(), speedResult)));
        // The download is started right after the ping event is posted.
        runDownloadTest();
    }

    /**
     * 测试下载
     */
    public final void runDownloadTest() {
        SpeedTestSocket downloadClient = new SpeedTestSocket();
        downloadClient.addSpeedTestListener(new ISpeedTestListener() {

            @Override
            public void onError(SpeedTestError errorCode, String errorMessage) {
                String result = "下载速度测试发生错误 : " + errorCode + "请重新测试";
                // An error posts only a text, not speedResult, and does not start the upload.
                EventBus.getDefault().post(new EventMessage<>(8004, new Pair<>(SpeedTestType.DOWNLOAD.getValue(), result)));
            }

            @Override
            public void onCompletion(SpeedTestReport report) {
                Log.v(TAG, "[下载速度测试完成] rate in octet/s : " + report.getTransferRateOctet());
                Log.v(TAG, "[下载速度测试完成] rate in bit/s   : " + report.getTransferRateBit());
                // On completion, the final rate overwrites the last progress rate before the 8003
                // event.
                speedResult.setDownloadRate(report.getTransferRateOctet());
                EventBus.getDefault().post(new EventMessage<>(8003, new Pair<>(SpeedTestType.DOWNLOAD.getValue(), speedResult)));
                // Starting the upload here means it follows only a completed download.
                startUploadTest(SpeedTestService.this);
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Log.v(TAG, "[下载速度测试中] progress : " + percent + "%");
                Log.v(TAG, "[下载速度测试中] rate in octet/s : " + report.getTransferRateOctet());
                Log.v(TAG, "[下载速度测试中] rate in bit/s   : " + report.getTransferRateBit());
                // Stores the rate in octet/s, together with the percent, before each 8002
                // progress event.
                speedResult.setDownloadRate(report.getTransferRateOctet());
                speedResult.setDownloadProgress(percent);
                EventBus.getDefault().post(new EventMessage<>(8002, new Pair<>(SpeedTestType.DOWNLOAD.getValue(), speedResult)));
            }
        });
        // The URL comes from a system property and falls back to a built-in default.
        downloadClient.startDownload(System.getProperty("speedtest.download.url", "http://ipv4.ikoula.testdebit.info/1M.iso"));
    }


    /**
     * Static bridge that lets the download listener start the upload on the given service.
     */
    public static void startUploadTest(SpeedTestService service) {
        service.runUploadTest();
    }

    /**
     * > 测试上传速度
     */
    public final void runUploadTest() {
        SpeedTestSocket uploadClient = new SpeedTestSocket();
        uploadClient.addSpeedTestListener(new ISpeedTestListener() {

            @Override
            public void onError(SpeedTestError errorCode, String errorMessage) {
                // The event text joins the error code's text with the library's message, then
                // prefixes a fixed label.
                errorMessage = errorCode + errorMessage;
                String result = "[上传速度测试错误] : " + errorMessage;
                EventBus.getDefault().post(new EventMessage<>(8004, new Pair<>(SpeedTestType.UPLOAD.getValue(), result)));
            }

            @Override
            public void onCompletion(SpeedTestReport report) {
                Log.v(TAG, "[上传速度测试完成] rate in octet/s : " + report.getTransferRateOctet());
                Log.v(TAG, "[上传速度测试完成] rate in bit/s   : " + report.getTransferRateBit());
                speedResult.setUploadRate(report.getTransferRateOctet());
                // Last step of the chain; no further test is started.
                EventBus.getDefault().post(new EventMessage<>(8003, new Pair<>(SpeedTestType.UPLOAD.getValue(), speedResult)));
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Log.v(TAG, "[上传速度测试中] progress : " + percent + "%");
                Log.v(TAG, "[上传速度测试中] rate in octet/s : " + report.getTransferRateOctet());
                Log.v(TAG, "[上传速度测试中] rate in bit/s   : " + report.getTransferRateBit());
                speedResult.setUploadProgress(percent);
                speedResult.setUploadRate(report.getTransferRateOctet());
                EventBus.getDefault().post(new EventMessage<>(8005, new Pair<>(SpeedTestType.UPLOAD.getValue(), speedResult)));
            }
        });
        // The URL comes from a property with a default. 1000 * 1000 gives 1,000,000 for the upload
        // size argument.
        uploadClient.startUpload(System.getProperty("speedtest.upload.url", "http://ipv4.ikoula.testdebit.info/"), 1000 * 1000, 10000);
    }


    /**
     * @param msg 停止服务
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @SuppressLint("SetTextI18n")
    public void stopService(EventMessage msg) {
        // Runs on a background thread through EventBus. Type 8006 only writes a log line, and
        // every other type is ignored.
        switch (msg.getType()) {
            case 8006:
                Log.e(TAG, "stopService");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so that no events are delivered once teardown begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static SpeedResult getSpeedResult(SpeedTestService speedTestService) {
        // Returns the current run's result, or null if no ping test has run on this instance.
        return speedTestService.speedResult;
    }

}
