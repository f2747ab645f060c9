/*
 * Shows the deep optimization list with a numeric score and sends each row tap to the matching
 * cleanup screen. onCreate binds the views, sets up the toolbar and routes the adapter's row
 * clicks to onClick. Each time the screen resumes, onResume rebuilds the rows from the view model
 * and then recomputes the score from those same rows. onClick reports the tap with a label chosen
 * by the row's enabled state, clears some view-model flags and starts the target activity. The
 * view getters throw until ButterKnife has filled their fields.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im.QQScanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im.WXScanActivity;

import app.cleanup.adapter.CleanMoreAdapter;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.security.model.SecurityEntryItem;
import app.security.suggest.SecuritySuggestViewModel;
import app.clean.util.PrefsUtils;
import app.clean.util.data.prefs.AppPrefs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deep optimization (深度优化) screen listing the cleanup entries and a score.
 */
public final class CleanMoreActivity extends AppCompatActivity
        implements CleanMoreAdapter.ClickListener {

    /**
     * Built on the first getViewModel call and reused after that. NONE mode skips locking, so this
     * must only be read from the main thread, where the lifecycle and click callbacks here run.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, SuggestViewModelFactory.INSTANCE);

    /**
     * The first getAdapter call in onCreate creates the adapter. onResume, updateCleanPercentage
     * and onClick then all read the same instance and its items.
     */
    public final Lazy adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, AdapterFactory.INSTANCE);

    /**
     * ButterKnife fills these five view fields through CleanMoreActivity_ViewBinding. Until then
     * they are null and their getters throw.
     */
    @BindView(R.id.recyclerView)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recyclerView;

    @BindView(R.id.txt_clean_percentage)
    @SuppressLint("NonConstantResourceId")
    public TextView txtCleanPercentage;

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    @SuppressLint("NonConstantResourceId")
    public TextView toolbarTitle;

    @BindView(R.id.toolbar_back)
    @SuppressLint("NonConstantResourceId")
    public AppCompatImageView toolbarBack;

    /**
     * Reset to 0 and rebuilt on every updateCleanPercentage call, so no score carries over between
     * resumes.
     */
    public int cleanPercentage;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the screen with a plain intent and no extras. A null context fails the parameter
         * check with an exception before any intent is built.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, CleanMoreActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_more);
        // Must run after setContentView so the layout's views exist, and before any view getter,
        // which would otherwise throw.
        ButterKnife.bind(this);
        setSupportActionBar(getToolbar());
        getToolbarTitle().setText("深度优化");
        getRecyclerView().setAdapter(getAdapter());
        // Row taps come back through onClick(position), which reads the row from this same
        // adapter.
        getAdapter().setListener(this);
        getToolbarBack().setOnClickListener(view -> {
            // Goes through onBackPressed so the toolbar arrow is reported the same way as the
            // system back key.
            handleBackClick(this, view);
        });
    }

    public static final void handleBackClick(CleanMoreActivity cleanMoreActivity, View view) {
        Intrinsics.checkNotNullParameter(cleanMoreActivity, "this$0");
        cleanMoreActivity.onBackPressed();
    }

    @Override
    public void onStart() {
        // setStatusBarColor needs API 21 and the light-status-bar flag needs API 23, hence the
        // nested checks; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and
                // LIGHT_STATUS_BAR switches its icons to dark so they stay visible on the
                // transparent bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume makes changes from the screens that onClick opened show on
        // return. This must come before updateCleanPercentage, which reads the adapter's items.
        getAdapter().setItems(getViewModel().buildItems(this));
        updateCleanPercentage();
    }

    @Override
    public void onBackPressed() {
        // The report goes out before super.onBackPressed finishes the activity.
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "深度优化返回按钮");
        super.onBackPressed();
    }

    public final SecuritySuggestViewModel getViewModel() {
        return (SecuritySuggestViewModel) this.viewModelLazy.getValue();
    }

    public final CleanMoreAdapter getAdapter() {
        return (CleanMoreAdapter) this.adapterLazy.getValue();
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        // While the field is null, before bind or after unbind, this helper throws an exception
        // naming the field, so the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final TextView getTxtCleanPercentage() {
        TextView textView = this.txtCleanPercentage;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("txtCleanPercentage");
        throw null;
    }

    /**
     * Adds 10 points per unfinished entry (20 for virus scanning) while the score is at most 90.
     */
    @SuppressLint("SetTextI18n")
    public final void updateCleanPercentage() {
        // Only entries whose isEnabled is false add points, and the 90 limit is checked before
        // each addition, so the total can pass 100. With a disabled virus entry first and nine
        // other disabled entries, the score goes 20, 30, … 100, and the ninth entry is skipped. A
        // virus entry reached at 90 gives 110, so the result depends on item order.
        this.cleanPercentage = 0;
        for (SecurityEntryItem securityEntryItem : getAdapter().getItems()) {
            if (!securityEntryItem.isEnabled()) {
                int current = this.cleanPercentage;
                if (current <= 90) {
                    this.cleanPercentage = current + (Intrinsics.areEqual(securityEntryItem.getTitle(), "病毒查杀") ? 20 : 10);
                }
            }
        }
        getTxtCleanPercentage().setText(String.valueOf(this.cleanPercentage));
    }

    @Override
    public void onClick(int position) {
        SecurityEntryItem securityEntryItem = getAdapter().getItem(position);
        SecurityEntryItem.ItemType type = securityEntryItem.getType();
        // A row without a type is ignored, with no report and no navigation.
        if (type == null) {
            return;
        }
        switch (type) {
            case VIRUS_SCANNER:
                // Each case reports first. An enabled row sends its first label and any other row
                // sends its second (see reportClick).
                reportClick(securityEntryItem.isEnabled(), "完成病毒查杀按钮", "点击查看病毒查杀按钮");
                // The virus-risk flag is cleared before the scan opens. CPU_COOL and PIC_CLEAN
                // clear their own flags the same way, and the other cases leave the view model
                // untouched.
                getViewModel().setVirusRisk(false);
                VirusScanningActivity.start(this);
                return;
            case CPU_COOL:
                reportClick(securityEntryItem.isEnabled(), "完成手机降温按钮", "点击查看手机降温按钮");
                getViewModel().setOverheated(false);
                CPUCoolActivity.launch(this);
                return;
            case WX_CLEAN:
                reportClick(securityEntryItem.isEnabled(), "完成微信专清按钮", "点击查看微信专清按钮");
                WXScanActivity.startScan(this);
                return;
            case RUBBISH_CLEAN:
                reportClick(securityEntryItem.isEnabled(), "完成垃圾清理按钮", "点击查看垃圾清理按钮");
                RubbishActivity.launch(this);
                return;
            case XIGUA_CLEAN:
                reportClick(securityEntryItem.isEnabled(), "完成西瓜专清按钮", "点击查看西瓜专清按钮");
                WaterMelonVideoActivity.start(this);
                return;
            case QQ_CLEAN:
                reportClick(securityEntryItem.isEnabled(), "完成QQ专清按钮", "点击查看QQ专清按钮");
                QQScanActivity.startScan(this);
                return;
            case NOTIFI_CLEAN:
                // Every tap on this row stores the current time in milliseconds under
                // SP_FIRST_NOTIFICATION, before the report and the launch.
                PrefsUtils.putPref(this, "SP_FIRST_NOTIFICATION", System.currentTimeMillis());
                reportClick(securityEntryItem.isEnabled(), "完成通知清理按钮", "点击查看通知清理按钮");
                NotificationActivity.launch(this);
                return;
            case PHONE_SPEED:
                reportClick(securityEntryItem.isEnabled(), "完成手机加速按钮", "点击查看手机加速按钮");
                // Enabled (a speed-up is pending) opens the memory cleaner, which marks it cleaned
                // when done. Otherwise the completion screen opens directly. Each branch writes the
                // cleaned flag back unchanged.
                if (securityEntryItem.isEnabled()) {
                    AppPrefs.setSpeedCleaned(this, false);
                    MemoryCleanActivity.start(this);
                    return;
                }
                AppPrefs.setSpeedCleaned(this, true);
                CompleteActivity.startWithTimeReady(this, "EVENT_TYPE_SPEED", false);
                return;
            case PIC_CLEAN:
                reportClick(securityEntryItem.isEnabled(), "完成图片专清按钮", "点击查看图片专清按钮");
                getViewModel().setSpeedWarning(false);
                PictureScanningActivity.launch(this);
                return;
            case TIKTOK_CLEAN:
                reportClick(securityEntryItem.isEnabled(), "完成抖音专清按钮", "点击查看抖音专清按钮");
                TikTokActivity.start(this);
                return;
            default:
                return;
        }
    }

    /**
     * completed receives the row's isEnabled value. When it is true, doneLabel replaces viewLabel,
     * so each tap sends exactly one APP_CLICK report.
     */
    public final void reportClick(boolean completed, String doneLabel, String viewLabel) {
        if (completed) {
            viewLabel = doneLabel;
        }
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), viewLabel);
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    public final TextView getToolbarTitle() {
        TextView textView = this.toolbarTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
        throw null;
    }

    public final AppCompatImageView getToolbarBack() {
        AppCompatImageView appCompatImageView = this.toolbarBack;
        if (appCompatImageView != null) {
            return appCompatImageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbarBack");
        throw null;
    }
}
