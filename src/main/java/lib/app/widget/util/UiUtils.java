/*
 * Thin static helpers over View and Resources: setting and testing visibility, looking up a
 * dimension, and converting dp to pixels.
 */
package lib.app.widget.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class UiUtils {

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * dp to px.
     */
    public static int toPx(Context context, int dp) {
        // applyDimension scales by the display density and the cast truncates: at density 2.75,
        // 3dp gives 8.25, which becomes 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
