package app.clean.util.data.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.TimeUnit;

import app.clean.util.PrefsUtils;

/**
 * Feature flags kept in the same preferences file as PrefsUtils ("king_clean").
 */
public class AppPrefs {

    /**
     * The speed-up (memory clean) is one state, the time it was last done: for 15 minutes after it
     * the speed-up counts as cleaned; before any memory clean, and after that, it is pending and
     * the memory clean opens.
     */
    public static boolean isMemoryCleanPending(Context context) {
        return !isSpeedCleaned(context);
    }

    public static void setMemoryCleanPending(Context context, boolean pending) {
        setSpeedCleaned(context, !pending);
    }

    public static boolean isSpeedCleaned(Context context) {
        return System.currentTimeMillis() - (long) PrefsUtils.getPref(context, "SP_SPEED_CLEANED", 0L) < TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Writing back the state it is in keeps its time, so the 15 minutes do not start again.
     */
    public static void setSpeedCleaned(Context context, boolean cleaned) {
        if (cleaned != isSpeedCleaned(context)) {
            PrefsUtils.putPref(context, "SP_SPEED_CLEANED", cleaned ? System.currentTimeMillis() : 0L);
        }
    }

    /**
     * A finished memory clean counts as the speed-up done.
     */
    public static void markMemoryCleaned(Context context) {
        PrefsUtils.putPref(context, "SP_SPEED_CLEANED", System.currentTimeMillis());
    }

    public static void saveMemoryCleanSize(Context context, long size) {
        PrefsUtils.putPref(context, "SP_MEMORY_CLEAN_SIZE", size);
    }

    public static long getMemoryCleanSize(Context context) {
        return (long) PrefsUtils.getPref(context, "SP_MEMORY_CLEAN_SIZE", 0L);
    }

    /**
     * 温度（℃，一位小数）: the first thermal zone (millidegrees on most devices), else the battery
     * temperature of the sticky ACTION_BATTERY_CHANGED (tenths of a degree), else 40.
     */
    public static float getCpuTemperature(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone0/temp"))) {
            float value = Float.parseFloat(reader.readLine().trim());
            if (value > 1000) {
                value /= 1000;
            }
            if (value > 0) {
                return Math.round(value * 10) / 10f;
            }
        } catch (Exception e) {
            // No readable thermal zone: the battery is asked instead.
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        return tenths > 0 ? tenths / 10f : 40f;
    }

    /**
     * Records the cooling under the same stamp CleanCompleteHelper.isCpuCoolCooling reads.
     */
    public static void markCooled(Context context) {
        PrefsUtils.putPref(context, "SP_CPU_COOL", System.currentTimeMillis());
    }

    /**
     * Both risks stand until the virus screen handles them: the app risk by its first step, the
     * system risk by the second.
     */
    public static boolean hasAppRisk(Context context) {
        return (boolean) PrefsUtils.getPref(context, "SP_APP_RISK", true);
    }

    public static boolean hasSystemRisk(Context context) {
        return (boolean) PrefsUtils.getPref(context, "SP_SYSTEM_RISK", true);
    }

    public static void clearAppRisk(Context context) {
        PrefsUtils.putPref(context, "SP_APP_RISK", false);
    }

    public static void clearSystemRisk(Context context) {
        PrefsUtils.putPref(context, "SP_SYSTEM_RISK", false);
    }

    public static int getRiskCount(Context context) {
        return (hasAppRisk(context) ? 1 : 0) + (hasSystemRisk(context) ? 1 : 0);
    }

    public static boolean needsVirusKill(Context context) {
        return getRiskCount(context) > 0;
    }

    public static void recordVirusClean(Context context) {
        PrefsUtils.putPref(context, "SP_VIRUS_SCAN_DONE", true);
    }

    public static boolean isScanDone(Context context) {
        return (boolean) PrefsUtils.getPref(context, "SP_VIRUS_SCAN_DONE", false);
    }

    public static boolean isAmplifyEnabled(Context context) {
        return (boolean) PrefsUtils.getPref(context, "SP_AMPLIFY", false);
    }

    public static void setAmplifyEnabled(Context context, boolean enabled) {
        PrefsUtils.putPref(context, "SP_AMPLIFY", enabled);
    }
}
