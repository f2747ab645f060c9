/*
 * Reports the device maker in upper case and whether it is one of two supported makers.
 */
package app.device.vendor;

import android.os.Build;
import android.util.Log;

public class VendorUtils {
    public static final String TAG = "VendorUtils";

    public static String getManufacturer() {
        return Build.MANUFACTURER.toUpperCase();
    }

    public static boolean isSupportedManufacturer() {
        String manufacturer = VendorUtils.getManufacturer();
        // Only XIAOMI and VIVO pass. Any other maker is logged at debug level and returns false.
        switch (manufacturer.toUpperCase()) {
            case "XIAOMI":
            case "VIVO":
                return true;
            default:
                Log.d(TAG, "Manufacturer not support: " + manufacturer);
                return false;
        }
    }
}
