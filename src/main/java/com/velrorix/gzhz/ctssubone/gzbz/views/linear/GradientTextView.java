package com.velrorix.gzhz.ctssubone.gzbz.views.linear;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text on a pill of the stroke colour. A stroke width of 0 fills the pill; a wider stroke draws
 * only its outline. The view draws its own background.
 */
public class GradientTextView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeColor;
    private int strokeWidth;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius over half the height draws a pill.
        shape.setCornerRadius(Integer.MAX_VALUE);
        setBackground(shape);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        updateShape();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateShape();
    }

    private void updateShape() {
        shape.setColor(strokeWidth == 0 ? strokeColor : Color.TRANSPARENT);
        shape.setStroke(strokeWidth, strokeColor);
    }
}
