/*
 * A button that passes its enabled and pressed changes to an AlphaViewHelper after the platform
 * has applied them. It also exposes two switches that set how the helper reacts to those changes.
 */
package com.velrorix.gzhz.ctssubone.gzbz.views.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import modules.shared.clean.core.app.widget.button.AlphaViewHelper;

public class AlphaButton extends AppCompatButton {
    /**
     * Has no initializer and is filled lazily by getAlphaViewHelper. A setEnabled or setPressed
     * call made while the superclass constructor runs still gets a helper, and field
     * initialisation does not wipe it afterwards.
     */
    public AlphaViewHelper alphaViewHelper;

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new AlphaViewHelper(this);
        }

        return alphaViewHelper;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first, so the helper sees the enabled state already applied to the view.
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }
}
