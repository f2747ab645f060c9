package app.cache.clean;

import java.util.Locale;

public class FileSizeFormatter {

    /**
     * Joins number and unit with "-" on 1000 steps: 512 gives "512-B", 12,500,000 gives "12.5-MB".
     * Callers split on "-" and compare the unit with B, KB, MB and G.
     */
    public static String format(long size) {
        if (size < 1000) {
            return size + "-B";
        }
        String[] units = {"KB", "MB", "G"};
        double value = size / 1000d;
        int unit = 0;
        // 999.95 and up would print as "1000.0", so it moves up a unit.
        while (value >= 999.95 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        return String.format(Locale.US, "%.1f-%s", value, units[unit]);
    }
}
