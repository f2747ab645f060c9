package com.velrorix.gzhz.ctssubone.gzbz.views.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a row of another list: it is as tall as all its rows, so the outer list scrolls.
 */
public class FixRecyclerView extends RecyclerView {

    public FixRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
