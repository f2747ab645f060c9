/*
 * Shows the result screen after a cleaning or boost task and offers a card that leads to the next
 * tool. Static starters put a FINISH_TYPE extra, and for some TIME_READY or CLEAN_NUM, into the
 * intent. onCreate inflates the layout, binds views through ButterKnife, then reads those extras
 * and fills the header and card in setupByEventType. The card's target is kept in finishType as a
 * simple class name, set either by a fixed branch or by CleanCompleteHelper through
 * applyContentInfo, and contentBtn maps that name back to a launch call. Views must be bound
 * before setupByEventType runs, since every branch writes to them.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im.WXScanActivity;

import java.math.BigDecimal;
import java.util.Random;

import app.clean.model.ScanResultItem;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.cache.clean.FileSizeFormatter;
import lib.app.widget.util.UiUtils;
import lib.perm.core.check.PermissionUtils;

public class CompleteActivity extends AppCompatActivity {

    @BindView(R.id.parentTitle)
    public AppCompatTextView parentTitle;
    @BindView(R.id.topIcon)
    public AppCompatImageView topIcon;
    @BindView(R.id.topTitle)
    public AppCompatTextView topTitle;
    @BindView(R.id.topContent)
    public AppCompatTextView topContent;
    @BindView(R.id.contentIcon)
    public AppCompatImageView contentIcon;
    @BindView(R.id.contentTitle)
    public AppCompatTextView contentTitle;
    @BindView(R.id.contentText)
    public AppCompatTextView contentText;
    @BindView(R.id.adsLayout)
    public RelativeLayout adsLayout;
    @BindView(R.id.againWifiLayout)
    public LinearLayout againWifiLayout;

    /**
     * Simple class name of the screen the content card opens. It is null until a case in
     * setupByEventType or applyContentInfo sets it, and contentBtn does nothing while it is empty.
     */
    public String finishType;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. No TIME_READY extra is
     * put, so dispatchFinishExtras reads the default true and keeps the type-specific title.
     */
    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra("FINISH_TYPE", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passing timeReady false makes setupByEventType replace the header title with the
     * complete_have_finish text after the type-specific setup.
     */
    public static void startWithTimeReady(Context context, String type, boolean timeReady) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra("FINISH_TYPE", type);
        intent.putExtra("TIME_READY", timeReady);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fixes the type to EVENT_TYPE_CLEAN, whose branch shows count in the title, and finishes the
     * caller so back does not return to it.
     */
    public static void startCleanResult(Activity activity, int count) {
        Intent intent = new Intent(activity, CompleteActivity.class);
        intent.putExtra("CLEAN_NUM", count);
        intent.putExtra("FINISH_TYPE", "EVENT_TYPE_CLEAN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same as startWithType but finishes the calling activity after starting this one.
     */
    public static void startAndFinish(Activity activity, String eventType) {
        Intent intent = new Intent(activity, CompleteActivity.class);
        intent.putExtra("FINISH_TYPE", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * nextInt(max) gives 0..max-1 and the modulo folds it into 0..max-min, so the result lies in
     * [min, max]. For (35, 40), a draw of 17 gives 17 % 6 = 5, plus 35 is 40. max must be positive
     * or nextInt throws.
     */
    public final int randomInt(int min, int max) {
        return new Random().nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Returns a value in [min, max] cut to one decimal place, not rounded: a draw of 3.4718
     * becomes the text 3.4. Draws are 10 times nextFloat, so the range must overlap [0, 10) for
     * the loop to end.
     */
    public final BigDecimal randomTemperature(float min, float max) {
        float value;
        Random random = new Random();
        // draw until the value lies within [min, max]
        while ((value =  10 * random.nextFloat()) < min || value > max){}
        String valueText = String.valueOf(value);
        int index = valueText.indexOf(".");
        valueText = valueText.substring(0,index + 1 + 1);
        return new BigDecimal(valueText);
    }

    /**
     * Makes the part of content that starts at start and runs for subStr.length() characters bold,
     * sized by UiUtils.toPx(this, size). subStr's text is used only for its length, so start plus
     * that length must stay inside content or setSpan throws. Most callers pass the whole title as
     * subStr with start 0, which emphasises all of it.
     */
    public final void setHighlightText(TextView textView, String content, int start, String subStr, int size) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(content);
        titleBuilder.setSpan(new AbsoluteSizeSpan(UiUtils.toPx(this, size)),
                start, start + subStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + subStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(titleBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        // Binding must follow setContentView so the views exist, and must precede
        // dispatchFinishExtras, whose branches write to the bound fields.
        ButterKnife.bind(this);

        setTransparentStatusBar();

        dispatchFinishExtras();
    }

    /**
     * Lets the layout draw under the status bar and, from API 21, makes the bar transparent so the
     * header shows through it.
     */
    public final void setTransparentStatusBar() {
        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public final void dispatchFinishExtras() {
        String eventType = getIntent().getStringExtra("FINISH_TYPE");
        // Defaults to true, so only a caller that puts false (startWithTimeReady) triggers the
        // finished-title override.
        boolean timeReady = getIntent().getBooleanExtra("TIME_READY", true);
        setupByEventType(eventType, timeReady);
        handleFinishType(eventType);
    }

    public final void handleFinishType(String finishType) {

    }

    /**
     * Each case fills the header (parentTitle, topTitle, topContent, topIcon) and then the content
     * card, and sets finishType to match. An empty type returns at once. An unknown type matches
     * no case, so the layout's own text stays and finishType remains null, leaving contentBtn
     * inert; the timeReady override still applies to it.
     */
    public final void setupByEventType(String eventType, boolean timeReady) {
        if (TextUtils.isEmpty(eventType)) return;
        switch (eventType) {
            case "EVENT_TYPE_CPU":
                parentTitle.setText(getString(R.string.cpu_title));
                topContent.setText(getString(R.string.complete_cpu_cool_content));
                topIcon.setImageResource(R.drawable.complete_top_cpu_cool);
                // Yields a value from 2.0 to 5.0 with one decimal, which is formatted into the
                // title.
                float temperature = randomTemperature(2, 5).floatValue();//降低温度
                setHighlightText(topTitle, getString(R.string.complete_temperature_title, String.valueOf(temperature)),
                        0, getString(R.string.complete_temperature_title, String.valueOf(temperature)), 44);

                // If the cooling check passes and the helper supplies a card, that card is used.
                // A null card falls through to the default card below.
                if (CleanCompleteHelper.isNotificationCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_notification_clean);
                contentTitle.setText(getString(R.string.notification_clean_title));
                contentText.setText(getString(R.string.complete_notification_clean_text));
                finishType = NotificationActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_JUNK":
                // The cached size is read as a Long with default 0L. The formatted text is split
                // on '-' and both its first and second parts are used, so it must contain a '-' or
                // index 1 throws.
                String junkSize = FileSizeFormatter.format((Long) PrefsUtils.getPref(this, "SP_CACHE_SETTING_SIZE", 0L));

                parentTitle.setText(getString(R.string.cache_title));
                topContent.setText(getString(R.string.complete_rubbish_clean_content));
                topIcon.setImageResource(R.drawable.complete_top_clean);
                // Only the first part of the size is enlarged and bold, from offset 0, so the
                // formatted title must begin with that part.
                setHighlightText(topTitle, getString(R.string.complete_ram_title, junkSize.split("-")[0], junkSize.split("-")[1]),
                        0, junkSize.split("-")[0], 44);

                // From API 23 the card depends on overlay permission: without it the card leads to
                // ResidueCleanActivity, otherwise to WXScanActivity. Below API 23 the
                // WXScanActivity card is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !PermissionUtils.isOverlayGranted(this)) {
                    contentIcon.setImageResource(R.drawable.icon_clean_cache);
                    contentTitle.setText(getString(R.string.clean_cache_title));
                    contentText.setText(getString(R.string.complete_clean_content_text));
                    finishType = ResidueCleanActivity.class.getSimpleName();
                } else {
                    contentIcon.setImageResource(R.drawable.ic_complete_wx_clean);
                    contentTitle.setText(getString(R.string.wechat_title));
                    contentText.setText(getString(R.string.complete_wx_text));
                    finishType = WXScanActivity.class.getSimpleName();
                }

                break;
            case "EVENT_TYPE_BATTERY":
                // nextInt(20) + 10 gives 10..29.
                int batteryNum = new Random().nextInt(20) + 10;//降低电量
                parentTitle.setText(getString(R.string.battery_opt_title));
                topContent.setText(getString(R.string.complete_battery_opt_content));
                topIcon.setImageResource(R.drawable.complete_top_battery_opt);
                setHighlightText(topTitle, getString(R.string.complete_battery_opt_title, batteryNum),
                        0, getString(R.string.complete_battery_opt_title, batteryNum), 32);

                if (CleanCompleteHelper.isMemoryCleanCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_memory_clean);
                contentTitle.setText(getString(R.string.ram_title));
                contentText.setText(getString(R.string.complete_battery_opt_text));
                finishType = MemoryCleanActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_VIRUS":
                parentTitle.setText(getString(R.string.virus_title));
                topContent.setText(getString(R.string.complete_virus_content_content));
                topIcon.setImageResource(R.drawable.complete_top_virus);
                setHighlightText(topTitle, getString(R.string.complete_virus_content_title),
                        0, getString(R.string.complete_virus_content_title), 32);

                if (CleanCompleteHelper.isRubbishCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_rubbish_clean);
                contentTitle.setText(getString(R.string.cache_title));
                contentText.setText(getString(R.string.complete_rubbish_clean_text));
                finishType = RubbishActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_SPEED":
                parentTitle.setText(getString(R.string.ram_title));
                topContent.setText(getString(R.string.complete_phone_acceleration_content));
                topIcon.setImageResource(R.drawable.complete_top_phone_acceleration);
                // nextInt(10) + 5 gives 5..14.
                int speed = new Random().nextInt(10) + 5;
                // The number is highlighted from offset 3, so the formatted string must place it
                // there. For speed 12 the span covers characters 3 and 4.
                setHighlightText(topTitle, getString(R.string.complete_phone_acceleration_title,
                        speed), 3, String.valueOf(speed), 38);

                if (CleanCompleteHelper.isVirusCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_virus);
                contentTitle.setText(getString(R.string.virus_title));
                contentText.setText(getString(R.string.complete_virus_content_text));
                finishType = VirusScanningActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_CLEAN":
                parentTitle.setText(getString(R.string.clean_cache_title));
                topContent.setText(getString(R.string.complete_phone_residueclean_content));
                topIcon.setImageResource(R.drawable.icon_clean_top);
                // Among the starters here, only startCleanResult puts CLEAN_NUM; reaching this
                // case any other way shows the default 0.
                int count = getIntent().getIntExtra("CLEAN_NUM", 0);
                // Highlights String.valueOf(count) from offset 0, so the formatted title must
                // start with the number.
                setHighlightText(topTitle, getString(R.string.complete_clean_cache_title, count),
                        0, String.valueOf(count), 38);

                // Uses the same check and fallback as EVENT_TYPE_SPEED, and both lead to
                // VirusScanningActivity.
                if (CleanCompleteHelper.isVirusCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_virus);
                contentTitle.setText(getString(R.string.virus_title));
                contentText.setText(getString(R.string.complete_virus_content_text));
                finishType = VirusScanningActivity.class.getSimpleName();
                break;

            case "EVENT_TYPE_NOTIFICATION":
                // Read as a String with default "0", unlike the Long sizes above; a value stored
                // under another type would fail this cast.
                String notificationSize = (String) PrefsUtils.getPref(this, "SP_NOTIFICATION_CLEAN_NUM", "0");
                parentTitle.setText(getString(R.string.notification_clean_title));
                topContent.setText(getString(R.string.complete_notification_clean_content));
                topIcon.setImageResource(R.drawable.complete_top_clean);
                setHighlightText(topTitle, getString(R.string.complete_notification_clean_title, notificationSize),
                        0, getString(R.string.complete_notification_clean_title, notificationSize), 32);

                if (CleanCompleteHelper.isBatteryOptCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_battery_opt);
                contentTitle.setText(getString(R.string.battery_opt_title));
                contentText.setText(getString(R.string.complete_battery_opt_text));
                finishType = BatteryOptimizationActivity.class.getSimpleName();
                break;
            // Sent by SpeedUpActivity for Wi-Fi; the card leads on to the game booster.
            case "EVENT_TYPE_WIFI_SPEED":
                // No helper check here, and the title is plain text without the highlight span.
                parentTitle.setText(getString(R.string.wifi_speed));
                topTitle.setText("网络已加速");
                topContent.setText("网络连接更稳定，上网更流畅");
                topIcon.setImageResource(R.drawable.ic_complete_wifi_speed);

                contentIcon.setImageResource(R.drawable.ic_complete_game_booster);
                contentTitle.setText(getString(R.string.game_speed_up));
                contentText.setText(getString(R.string.complete_game_booster_text));
                finishType = GameBoosterActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_GAME_SPEED":
                // randomInt(35, 40) gives 35..40. With "%" appended, for example "37%", it is
                // highlighted from offset 3.
                int gameSpeedNum = randomInt(35, 40);
                parentTitle.setText(getString(R.string.game_speed_up));
                topContent.setText(getString(R.string.complete_game_booster_content));
                topIcon.setImageResource(R.drawable.complete_top_clean);
                setHighlightText(topTitle, getString(R.string.speed_up_result_title, gameSpeedNum + "%"), 3, gameSpeedNum + "%", 44);

                // The card points to WifiSpeedScannerActivity with no helper check, pairing with
                // the Wi-Fi case that points to the game booster.
                contentIcon.setImageResource(R.drawable.ic_complete_wifi_speed);
                contentTitle.setText(getString(R.string.wifi_speed));
                contentText.setText(getString(R.string.complete_game_booster_text));
                finishType = WifiSpeedScannerActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_TIKTOK":
            case "EVENT_TYPE_WATER_MELON":
            case "EVENT_TYPE_KS":
                // The three video types share one layout. Nested ternaries pick the title and
                // icon, with EVENT_TYPE_KS as the final else.
                parentTitle.setText(getString("EVENT_TYPE_TIKTOK".equals(eventType)
                        ? R.string.tiktok_title
                        : "EVENT_TYPE_WATER_MELON".equals(eventType)
                        ? R.string.water_melon_title
                        : R.string.ks_title));
                topContent.setText(getString(R.string.complete_video_clean_content));
                topIcon.setImageResource("EVENT_TYPE_TIKTOK".equals(eventType)
                        ? R.drawable.complete_top_tiktok
                        : "EVENT_TYPE_WATER_MELON".equals(eventType)
                        ? R.drawable.complete_top_water_melon
                        : R.drawable.complete_top_ks);
                // One stored size key serves all three video types.
                String videoSize = FileSizeFormatter.format((Long) PrefsUtils.getPref(this, "SP_TIK_TOK_SIZE", 0L));
                // Shows the formatted size with the '-' replaced by a space and highlights its
                // first part from offset 0. Text without a '-' is shown whole and fully
                // highlighted, since split then returns the whole string at index 0.
                setHighlightText(topTitle, videoSize.replace("-", " "), 0, videoSize.split("-")[0], 44);

                if (CleanCompleteHelper.isCpuCoolCooling(this)
                        && applyContentInfo() != null) {
                    break;
                }
                contentIcon.setImageResource(R.drawable.ic_complete_cpu_cool);
                contentTitle.setText(getString(R.string.cpu_title));
                contentText.setText(getString(R.string.complete_cpu_cool_text));
                finishType = CPUCoolActivity.class.getSimpleName();
                break;
            case "EVENT_TYPE_CLEAN_DUST":
                // Uses literal text and no helper check, and the card leads to RubbishActivity.
                parentTitle.setText("手机除尘");
                topTitle.setText("手机除尘(" + "有效清理手机主板污垢" + ")");
                topContent.setText("清理完成，您的主板已焕然一新");
                topIcon.setImageResource(R.mipmap.icon_clean_dust);

                contentIcon.setImageResource(R.drawable.ic_complete_rubbish_clean);
                contentTitle.setText(getString(R.string.cache_title));
                contentText.setText(getString(R.string.complete_rubbish_clean_text));
                finishType = RubbishActivity.class.getSimpleName();
                break;
        }
        // Replaces whatever title was set above. An empty eventType skips this step.
        if (!timeReady) {
            setHighlightText(topTitle, getString(R.string.complete_have_finish),
                    0, getString(R.string.complete_have_finish), 32);
        }
    }

    // Fills the content card from the helper's recommendation, if there is one.
    public final ScanResultItem applyContentInfo() {

        // createCompleteCard may return null, in which case no view and no finishType change, and
        // callers fall back to their fixed card. The item's target name should equal one of the
        // simple names contentBtn compares; otherwise a tap only closes this screen.
        ScanResultItem item = CleanCompleteHelper.createCompleteCard(this);
        if (item != null) {
            contentIcon.setImageResource(item.getIconRes());
            contentTitle.setText(getString(item.getTitleRes()));
            contentText.setText(getString(item.getContentRes()));
            finishType = item.getTargetName();
        }
        return item;
    }

    /**
     * Bound to R.id.back by the binding class. It goes through onBackPressed, which only calls the
     * default behaviour.
     */
    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    /**
     * Dispatches on finishType by comparing it to each target's simple class name and calling that
     * screen's static starter. The RubbishActivity and ResidueCleanActivity routes report a click
     * through ClickReporter first.
     */
    @OnClick(R.id.contentBtn)
    public void contentBtn() {
        if (TextUtils.isEmpty(finishType)) return;
        try {
            if (CPUCoolActivity.class.getSimpleName().equals(finishType)) {
                CPUCoolActivity.launch(this);
            } else if (WXScanActivity.class.getSimpleName().equals(finishType)) {
                WXScanActivity.startScan(this);
            } else if (MemoryCleanActivity.class.getSimpleName().equals(finishType)) {
                MemoryCleanActivity.start(this);
            } else if (BatteryOptimizationActivity.class.getSimpleName().equals(finishType)) {
                BatteryOptimizationActivity.launch(this);
            } else if (VirusScanningActivity.class.getSimpleName().equals(finishType)) {
                VirusScanningActivity.start(this);
            } else if (NotificationActivity.class.getSimpleName().equals(finishType)) {
                NotificationActivity.launch(this);
            } else if (RubbishActivity.class.getSimpleName().equals(finishType)) {
                ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "手机清理完成页-立即处理按钮");
                RubbishActivity.launch(this);
            } else if (GameBoosterActivity.class.getSimpleName().equals(finishType)) {
                GameBoosterActivity.start(this);
            } else if (WifiSpeedScannerActivity.class.getSimpleName().equals(finishType)) {
                WifiSpeedScannerActivity.start(this);
            } else if ((ResidueCleanActivity.class.getSimpleName().equals(finishType))) {
                ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "残留清理完成页-立即查杀按钮");
                ResidueCleanActivity.launch(this);
            }
            // Every route except WXScanActivity closes this screen after launching, so back from
            // the scan returns here. A non-empty name that matches no branch still closes it.
            if (!WXScanActivity.class.getSimpleName().equals(finishType)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Wi-Fi scanner and closes this screen, whatever finishType holds.
     */
    @OnClick(R.id.againWifiLayout)
    public void againWifi() {
        WifiSpeedScannerActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
