/*
 * Draws 60 radial ticks between 80% and 100% of half the smaller side, turning the canvas 6
 * degrees per tick. The ticks are coloured by progress, starting from the top.
 */
package com.velrorix.gzhz.uicomponents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring of short lines around the centre, lit clockwise from the top for the current progress
 * (0 to 100).
 */
public class CircularLinesProgress extends View {
    private static final int LINES = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircularLinesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels, converted to screen pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setCurrentProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float inner = outer * 0.8f;
        // Integer math rounds down: progress 50 lights 30 ticks, progress 1 lights none, and 100
        // or above lights all 60.
        int lit = LINES * progress / 100;
        for (int i = 0; i < LINES; i++) {
            paint.setColor(i < lit ? 0xFF29B290 : 0xFFE0E0E0);
            // Save and restore undo each rotation, so every tick turns from the unrotated canvas.
            canvas.save();
            canvas.rotate(360f * i / LINES, cx, cy);
            canvas.drawLine(cx, cy - outer, cx, cy - inner, paint);
            canvas.restore();
        }
    }
}
