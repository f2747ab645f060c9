/*
 * Runs a thumbnail scan behind a looping Lottie animation, shows the growing scanned size, then
 * hands over to PictureCleanActivity. launch first requests the STORAGE permission and opens this
 * screen only if it is granted. initView sets up the size text and subscribes to MediaCleanTask's
 * scanThumbnails stream, whose formatted text items arrive on the main thread. Completion and
 * error both finish this screen and launch the clean screen. While isScanning is true, back opens
 * a persuade dialog; its negative choice clears isActive, so no more sizes are drawn, and
 * finishes.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;

import app.base.BaseActivity;
import app.clean.dialog.DialogFactory;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;
import app.uikit.type.DialogResult;
import app.clean.scan.MediaCleanTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public class PictureScanningActivity extends BaseActivity {
    public static final String TAG = PictureCleanActivity.class.getSimpleName();

    @BindView(R.id.image_scanning_animation_view)
    public LottieAnimationView imageScanningAnimationView;
    @BindView(R.id.text_scanned_size)
    public TextView textScannedSize;

    /**
     * Items reach updateScannedSize through observeOn(mainThread). subscribe is called on the main
     * thread, so they are posted after it returns, and this field is already set when they read
     * it.
     */
    public Disposable scanDisposable;
    public boolean isScanning = false;
    /**
     * Cleared only by the negative persuade choice. Once it is false, updateScannedSize stops
     * writing to the text view even if the scan keeps emitting until onDestroy disposes it.
     */
    public boolean isActive = true;

    /**
     * Only a FragmentActivity context starts anything; any other context is ignored. This screen
     * opens from the onGranted callback, and the onDenied callback does nothing.
     */
    public static void launch(final Context context) {
        if (context instanceof FragmentActivity) {
            PermissionRequest permissionRequest = PermissionHelper.with((FragmentActivity)context);
            // With no dialog mode, no settings redirect and no rationale, the request goes
            // straight to the custom permission activity with request code 6.
            permissionRequest.setMode(DialogMode.NONE);
            permissionRequest.setSettingsEnabled(false);
            permissionRequest.setRationaleEnabled(false);
            permissionRequest.permission("STORAGE");
            permissionRequest.setCustomizeActivity(CustomizePermissionActivity.class);
            permissionRequest.setRequestCode(6);
            permissionRequest.onGranted(permissions -> {
                context.startActivity(new Intent(context, PictureScanningActivity.class));
            });
            permissionRequest.onDenied(permissions -> {

            });
            permissionRequest.request();
        }
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.image_clean_title));
        setupScannedText();
        subscribeScan();

        // Replaces RxJava's process-wide error handler, so from here on any undeliverable error
        // from any stream in the app is only logged under this class's TAG.
        RxJavaPlugins.setErrorHandler((throwable) ->
                Log.d(TAG, "RxJavaPlugins: " + throwable.getMessage())
        );
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_image_picture;
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted while isScanning is set, which subscribeScan does when initView
        // starts the scan.
        if (isScanning) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The scan is disposed here. MediaCleanTask's lists stay for PictureCleanActivity, which
     * clears them when it closes.
     */
    @Override
    public void onDestroy() {
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        if (imageScanningAnimationView != null) {
            imageScanningAnimationView.cancelAnimation();
            imageScanningAnimationView.clearAnimation();
        }
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        if (isScanning) {
            showPersuadeDialog();
        } else {
            super.onBackClick();
        }
    }

    /**
     * Only NEGATIVE acts: it stops size updates and finishes. Any other result leaves this screen
     * open and the scan running.
     */
    private void onPersuadeResult(DialogResult result) {
        switch (result) {
            case NEGATIVE:
                isActive = false;
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPersuadeDialog() {
        persuadeDialog = DialogFactory.createDialogWithResources(
                this,
                R.string.persuade_dialog_title,
                R.string.persuade_dialog_text,
                R.string.persuade_dialog_positive,
                R.string.persuade_dialog_negative,
                PictureScanningActivity.this::onPersuadeResult
        );
        persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public final void subscribeScan() {
        // Set before subscribing, so back presses during the scan go to the persuade dialog.
        isScanning = true;
        scanDisposable = MediaCleanTask.getInstance().scanThumbnails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateScannedSize, this::onScanError, this::onScanComplete);
    }

    public final void updateScannedSize(SpannableStringBuilder builder) {
        // Skips the update once the subscription is disposed or the user has chosen to leave.
        if (!scanDisposable.isDisposed() && isActive) {
            textScannedSize.setText(builder);
        }
    }

    public final void onScanError(Throwable throwable) {
        Log.d(TAG, "onScanError: " + throwable.getMessage());
        // The results found so far are shown, as when the scan completes.
        onScanComplete();
    }

    public final void onScanComplete() {
        // finish only schedules this activity's teardown, so the launch on the next line still
        // runs with this activity as its context.
        finish();
        PictureCleanActivity.launch(this);
    }

    public final void setupScannedText() {
        String text = "已扫描出0B图片";
        SpannableString spannableString = new SpannableString(text);
        // In 已扫描出0B图片 the span covers indices 4 up to 6 exclusive, the two characters "0B". They
        // are drawn at 72 px while the rest keeps the view's text size.
        spannableString.setSpan(new AbsoluteSizeSpan(72), 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textScannedSize.setText(spannableString);
        // With Integer.MAX_VALUE repeats the animation keeps looping for as long as it plays.
        imageScanningAnimationView.setRepeatCount(Integer.MAX_VALUE);
    }
}
