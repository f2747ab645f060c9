package com.custom.dynamic.uicomponents;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment drawn from a params object that its builder hands over before show().
 */
public abstract class BaseDialogFragment<P> extends DialogFragment {
    protected P params;

    public void setParams(P params) {
        this.params = params;
    }
}
