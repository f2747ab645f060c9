/*
 * A button whose background is a RoundButtonDrawable built from XML attributes, with AlphaButton's
 * press and disable alpha effects turned off. Its colour setters write into that drawable instead
 * of replacing it.
 */
package com.velrorix.gzhz.ctssubone.gzbz.views.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.mcaqwsx.ql.R;

import modules.shared.clean.core.app.util.ViewUtils;
import modules.shared.clean.core.app.widget.button.RoundButtonDrawable;

public class RoundButton extends AlphaButton {
    public RoundButtonDrawable background;

    public RoundButton(Context context, AttributeSet attrs) {
        // The same R.attr.ButtonStyle goes to the superclass and to the drawable, so both read one
        // default style.
        super(context, attrs, R.attr.ButtonStyle);
        initBackground(context, attrs, R.attr.ButtonStyle);
    }

    public final void initBackground(Context context, AttributeSet attrs, int defStyle) {
        background = RoundButtonDrawable.fromAttributeSet(context, attrs, defStyle);
        ViewUtils.setBackground(this, background);

        setChangeAlphaWhenDisable(false);
        setChangeAlphaWhenPress(false);
    }

    public int getStrokeWidth() {
        return background.getStrokeWidth();
    }

    public void setBgData(ColorStateList colors) {
        background.setBgData(colors);
    }

    public void setStrokeColors(ColorStateList colors) {
        background.setStrokeColors(colors);
    }

    /**
     * Overridden so that a plain colour becomes a one-colour state list on the drawable. View's
     * own setBackgroundColor would put a ColorDrawable in its place, losing the drawable and its
     * stroke.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.background.setBgData(ColorStateList.valueOf(color));
    }
}
