/*
 * Decides whether each cleaning feature is still inside a 15-minute cooldown by comparing the
 * current time with a timestamp read through PrefsUtils. It also reads a few boolean and long
 * flags and picks a random follow-up card for the completion screen. createCompleteCard draws one
 * of eight cases and builds a ScanResultItem only when that feature's cooldown check is false.
 * Nothing here writes the timestamps; they are only read.
 */
package app.clean.util;

import android.content.Context;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.BatteryOptimizationActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CPUCoolActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.GameBoosterActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MemoryCleanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.NotificationActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.RubbishActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.VirusScanningActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im.WXScanActivity;

import app.clean.model.ScanResultItem;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CleanCompleteHelper {
    /**
     * Cooling means fewer than 900,000 ms have passed since the stored time. Example: a stamp
     * written 10 minutes ago gives 600,000 < 900,000, so the result is true; the default 0 gives
     * false. The 0L default must stay a Long, because getPref then returns a Long that the cast
     * unboxes, while an Integer default would make the cast throw ClassCastException.
     */
    public static boolean isNotificationCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_NOTIFICATION", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean isVirusCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_VIRUS", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean isMemoryCleanCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_MEMORY_CLEAN", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean isRubbishCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_RUBBISH", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean isCpuCoolCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_CPU_COOL", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Applies the same 15-minute rule to the SP_VIDEO_CLEAN key, but createCompleteCard does not
     * consult it.
     */
    public static boolean isVideoCleanCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_VIDEO_CLEAN", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean isBatteryOptCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_BATTERY_OPT", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    public static boolean isGameBoosterCooling(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_GAME", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Boolean flags read as false when the key was never written.
     */
    public static boolean isGuideFirst(Context context) {
        return (boolean) PrefsUtils.getPref(context, "SP_GUIDE_FIRST", false);
    }

    public static boolean isDeviceAdminEnabled(Context context) {
        return (boolean) PrefsUtils.getPref(context, "DEVICE_ADMIN", false);
    }

    /**
     * True once any positive long is stored under the key; the 0L default keeps it false.
     */
    public static boolean isFirstDeviceAdmin(Context context) {
        return (long) PrefsUtils.getPref(context, "SP_FIRST_DEVICE_ADMIN", 0L) > 0;
    }

    /**
     * Draws a value from 0 to 7 with equal chance and returns the matching card. Returns null when
     * that feature is still cooling, so callers must handle
     * null.
     */
    public static ScanResultItem createCompleteCard(Context context) {
        Random random = new Random();
        // Each value from 0 to 7 has a chance of 1/8.
        int which = random.nextInt(8);
        ScanResultItem cardItem = null;
        switch (which) {
            case 0:
                if (!CleanCompleteHelper.isMemoryCleanCooling(context)) {
                    // Each card carries a title string, a text string, an icon drawable and the
                    // target activity's simple class name.
                    cardItem = new ScanResultItem(R.string.ram_title, R.string.complete_phone_acceleration_text,
                            R.drawable.ic_complete_memory_clean, MemoryCleanActivity.class.getSimpleName());
                }
                break;
            case 1:
                if (!CleanCompleteHelper.isRubbishCooling(context)) {
                    cardItem = new ScanResultItem(R.string.cache_title, R.string.complete_rubbish_clean_text,
                            R.drawable.ic_complete_rubbish_clean, RubbishActivity.class.getSimpleName());
                }
                break;
            // This is the only case with no cooldown check, so a draw of 2 always yields a card.
            case 2:
                cardItem = new ScanResultItem(R.string.wechat_title, R.string.complete_wx_text,
                        R.drawable.ic_complete_wx_clean, WXScanActivity.class.getSimpleName());
                break;
            case 3:
                if (!CleanCompleteHelper.isCpuCoolCooling(context)) {
                    cardItem = new ScanResultItem(R.string.cpu_title, R.string.complete_cpu_cool_text,
                            R.drawable.ic_complete_cpu_cool, CPUCoolActivity.class.getSimpleName());
                }
                break;
            case 4:
                if (!CleanCompleteHelper.isNotificationCooling(context)) {
                    cardItem = new ScanResultItem(R.string.notification_clean_title,
                            R.string.complete_notification_clean_text, R.drawable.ic_complete_notification_clean,
                            NotificationActivity.class.getSimpleName());
                }
                break;
            case 5:
                if (!CleanCompleteHelper.isBatteryOptCooling(context)) {
                    cardItem = new ScanResultItem(R.string.battery_opt_title, R.string.complete_battery_opt_text,
                            R.drawable.ic_complete_battery_opt, BatteryOptimizationActivity.class.getSimpleName());
                }
                break;
            // Cases 7 and 6 appear out of order, which has no effect; each drawn value still maps
            // to exactly one card.
            case 7:
                if (!CleanCompleteHelper.isGameBoosterCooling(context)) {
                    cardItem = new ScanResultItem(R.string.game_speed_up, R.string.complete_game_booster_text,
                            R.drawable.ic_complete_game_booster, GameBoosterActivity.class.getSimpleName());
                }
                break;
            case 6:
                if (!CleanCompleteHelper.isVirusCooling(context)) {
                    cardItem = new ScanResultItem(R.string.virus_title, R.string.complete_virus_content_text,
                            R.drawable.ic_complete_virus, VirusScanningActivity.class.getSimpleName());
                }
                break;
        }
        return cardItem;
    }
}
