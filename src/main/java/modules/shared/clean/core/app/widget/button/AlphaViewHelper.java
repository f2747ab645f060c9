/*
 * Keeps two switches for one target view and sets the view's alpha from them. Press events dim the
 * view only while it is enabled, and enable events dim it while it is disabled. Each setter
 * reapplies its rule to the target's current pressed or enabled state, so the change shows at
 * once.
 */
package modules.shared.clean.core.app.widget.button;

import android.view.View;

/**
 * Dims a view to half alpha while it is pressed or disabled; each can be turned off.
 */
public class AlphaViewHelper {
    private static final float DIM_ALPHA = 0.5f;
    private final View target;
    private boolean changeAlphaWhenPress = true;
    private boolean changeAlphaWhenDisable = true;

    public AlphaViewHelper(View target) {
        this.target = target;
    }

    public void onPressedChanged(View current, boolean pressed) {
        // A disabled view keeps the alpha that onEnabledChanged set, so a press never restores
        // full alpha.
        if (current.isEnabled()) {
            current.setAlpha(changeAlphaWhenPress && pressed ? DIM_ALPHA : 1f);
        }
    }

    public void onEnabledChanged(View current, boolean enabled) {
        current.setAlpha(changeAlphaWhenDisable && !enabled ? DIM_ALPHA : 1f);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
        onPressedChanged(target, target.isPressed());
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        onEnabledChanged(target, target.isEnabled());
    }
}
