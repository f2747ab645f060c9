package modules.shared.clean.core.app.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.mcaqwsx.ql.R;

/**
 * The rounded background of a RoundButton: fill, border and corner radius from the RoundButton
 * attributes. Without rb_radius the corners are round (a pill).
 */
public class RoundButtonDrawable extends GradientDrawable {
    private int strokeWidth;

    public static RoundButtonDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyleAttr, 0);
        RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setBgData(array.getColorStateList(R.styleable.RoundButton_rb_backgroundColor));
        drawable.strokeWidth = array.getDimensionPixelSize(R.styleable.RoundButton_rb_borderWidth, 0);
        drawable.setStrokeColors(array.getColorStateList(R.styleable.RoundButton_rb_borderColor));
        // A radius over half the height draws a pill.
        drawable.setCornerRadius(array.getDimensionPixelSize(R.styleable.RoundButton_rb_radius, Integer.MAX_VALUE));
        array.recycle();
        return drawable;
    }

    /** The fill colours by state; null leaves it transparent. */
    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    public void setStrokeColors(ColorStateList colors) {
        setStroke(strokeWidth, colors == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colors);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
