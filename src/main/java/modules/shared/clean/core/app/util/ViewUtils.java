package modules.shared.clean.core.app.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtils {

    /** Sets the background and keeps the view's own padding, which a drawable's padding would replace. */
    public static void setBackground(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
