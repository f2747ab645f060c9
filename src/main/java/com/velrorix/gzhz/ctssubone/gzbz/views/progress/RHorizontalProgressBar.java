/*
 * Draws four equal bands across the width, separated by gaps of half the view's height, and fills
 * them up to curIndex in onDraw.
 */
package com.velrorix.gzhz.ctssubone.gzbz.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Four bands side by side, one per level. setCurIndex(i) fills bands 0 to i; -1 fills none.
 */
public class RHorizontalProgressBar extends View {
    private static final int BANDS = 4;
    private final Paint paint = new Paint();
    private int curIndex = -1;

    public RHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurIndex(int index) {
        curIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 by 4 view the gap is 2 and each band is (100 - 3 * 2) / 4 = 23.5 wide, so the
        // bands start at 0, 25.5, 51 and 76.5.
        float gap = getHeight() / 2f;
        float band = (getWidth() - gap * (BANDS - 1)) / BANDS;
        for (int i = 0; i < BANDS; i++) {
            // An index of 3 or more fills all bands; -1 or less fills none.
            paint.setColor(i <= curIndex ? 0xFF29B290 : 0xFFE0E0E0);
            float left = i * (band + gap);
            canvas.drawRect(left, 0, left + band, getHeight(), paint);
        }
    }
}
