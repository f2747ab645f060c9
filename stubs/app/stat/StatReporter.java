/* Stand-in for the statistics SDK's reporter (its server is not available here): logs the event
 * and sends nothing. */
package app.stat;

import android.util.Log;

public class StatReporter {
    public static void report(PageEvent<?> event) {
        Log.i("StatReporter", String.valueOf(event));
    }
}
