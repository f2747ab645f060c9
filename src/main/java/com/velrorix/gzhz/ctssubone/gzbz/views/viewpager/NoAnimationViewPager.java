package com.velrorix.gzhz.ctssubone.gzbz.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that jumps to a page set in code (tab taps, back to the first tab) without the
 * sliding animation.
 */
public class NoAnimationViewPager extends ViewPager {

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
