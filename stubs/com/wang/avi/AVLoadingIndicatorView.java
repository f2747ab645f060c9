/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView loading-spinner
 * library, not served by Maven here): a plain View; show() makes it visible, hide() hides it.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
