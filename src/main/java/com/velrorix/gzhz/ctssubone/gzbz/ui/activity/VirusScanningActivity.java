/*
 * Shows a scan screen whose progress bar is driven only by a timer while a PAG animation plays,
 * and at 100% moves on to the killing screen or to CompleteActivity. initView starts a Timer; each
 * ScanTimerTask tick posts the shared ProgressUpdater to the UI thread, which adds one percent and
 * calls finishScan once the bar reads 100. loadScannableApps subscribes to the user-app list, but
 * onNext does nothing with the list. While the bar is below 100, both back paths open a persuade
 * dialog instead of leaving.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcaqwsx.ql.R;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.base.BaseActivity;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.data.prefs.AppPrefs;
import app.device.vendor.packages.UserAppScanner;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VirusScanningActivity extends BaseActivity {
    /**
     * Keeps firing until finishScan or onDestroy cancels it.
     */
    public Timer scanTimer;
    /**
     * A single instance is reused by every tick.
     */
    public ProgressUpdater progressUpdater;
    /**
     * Created in playScanAnimation; finishScan stops it.
     */
    public PAGView pagView;
    /**
     * Stored in onSubscribe so onDestroy can dispose it.
     */
    public Disposable subscription;
    @BindView(R.id.animation_view)
    public RelativeLayout animationView;
    @BindView(R.id.virus_progress)
    public ProgressBar virusProgress;
    @BindView(R.id.virus_text)
    public TextView virusText;

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.virus_title));
        loadScannableApps(this);
        scanTimer = new Timer();
        progressUpdater = new ProgressUpdater(this);
        ScanTimerTask scanTimerTask = new ScanTimerTask(this);
        // Each tick advances the progress by one percent, every 50 or 60 ms
        int tensOfMs = new Random().nextInt(2) + 5;
        // tensOfMs is 5 or 6, giving a period of 50 or 60 ms with the first tick at once; 100
        // ticks therefore take about 5 to 6 seconds.
        scanTimer.schedule(scanTimerTask, 0, 10 * tensOfMs);
        playScanAnimation();
    }

    /**
     * Runs on the UI thread through the outer instance. The text shows the value after the
     * increment: at 41 it shows "42%" and the bar becomes 42. Once the bar reads 100, the next
     * tick calls finishScan instead of incrementing.
     */
    public class ProgressUpdater implements Runnable {
        public final WeakReference<VirusScanningActivity> activityRef;

        public ProgressUpdater(VirusScanningActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (VirusScanningActivity.this.virusProgress.getProgress() >= 100) {
                finishScan();
                return;
            }
            VirusScanningActivity.this.virusText.setText(MessageFormat.format("{0}%", VirusScanningActivity.this.virusProgress.getProgress() + 1));
            VirusScanningActivity.this.virusProgress.setProgress(VirusScanningActivity.this.virusProgress.getProgress() + 1);
        }

        /**
         * The timer can tick again before cancel takes effect, so finishScan may run more than
         * once; the isFinishing check stops the later calls from starting a second screen.
         */
        public final void finishScan() {
            // Ticks already queued when the scan ended find the screen finishing.
            if (VirusScanningActivity.this.isFinishing()) {
                return;
            }
            VirusScanningActivity.this.scanTimer.cancel();
            VirusScanningActivity.this.pagView.stop();
            // needsVirusKill decides whether the scan continues to VirusKillingActivity or ends at
            // CompleteActivity.
            if (AppPrefs.needsVirusKill(getActivity().getApplicationContext())) {
                getActivity().startActivityAndFinish(VirusKillingActivity.class);
            } else {
                CompleteActivity.startAndFinish(VirusScanningActivity.this, "EVENT_TYPE_VIRUS");
            }
        }

        public final VirusScanningActivity getActivity() {
            return activityRef.get();
        }
    }

    /**
     * run executes on the Timer's background thread, so it only hands the updater to the UI thread
     * and touches no views itself.
     */
    public class ScanTimerTask extends TimerTask {

        public final WeakReference<Activity> activityRef;

        public ScanTimerTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            getActivity().runOnUiThread(VirusScanningActivity.this.progressUpdater);
        }

        public final Activity getActivity() {
            return activityRef.get();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_virus_scanning;
    }

    /**
     * The PAGView is built in code and fills animationView; a repeat count of 0 makes libpag loop
     * the animation until finishScan stops it.
     */
    public final void playScanAnimation() {
        pagView = new PAGView(VirusScanningActivity.this);
        pagView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        animationView.addView(pagView);
        PAGFile pagFile = PAGFile.Load(getAssets(), "virus.pag");
        pagView.setComposition(pagFile);
        pagView.setRepeatCount(0);
        pagView.play();
    }

    /**
     * During the cooling period the scan is skipped and CompleteActivity opens directly; otherwise
     * NEW_TASK lets a context that is not an Activity start this screen.
     */
    public static void start(final Context context) {
        if (CleanCompleteHelper.isVirusCooling(context)) {
            CompleteActivity.startWithType(context, "EVENT_TYPE_VIRUS");
            return;
        }
        Intent intent = new Intent(context, VirusScanningActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The same rule as onBackClick: leaving before 100% opens the persuade dialog.
        if (virusProgress.getProgress() < 100) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Stops further ticks so none of them posts the updater to a destroyed screen.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        dismissDialog();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        if (virusProgress.getProgress() < 100) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    /**
     * The list is delivered on the main thread. onSubscribe keeps the disposable for onDestroy,
     * and errors and completion are ignored.
     */
    public final void loadScannableApps(final Context context) {
        Observable.just(UserAppScanner.getUserApps(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<String>>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }

                    @Override
                    public void onNext(List<String> apps) {
                        subscription.isDisposed();
                    }
                });
    }
}
