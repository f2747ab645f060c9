package com.velrorix.gzhz.ctssubone.gzbz.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filling the view from the bottom up to the level set by setKeepPercent.
 */
public class WaterView extends View {
    private final Paint paint = new Paint();
    private float keepPercent;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF29B290);
    }

    /** percent runs from 0 (empty) to 1 (full). */
    public void setKeepPercent(float percent) {
        keepPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() * (1 - keepPercent), getWidth(), getHeight(), paint);
    }
}
