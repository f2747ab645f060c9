/*
 * Gathers a dialog's settings into one DialogParams and hands that object to a new
 * DynamicDialogFragment in build. The fragment keeps the same object, so setters called after
 * build still change what the fragment reads. Cancelable is kept apart from the params because it
 * goes to the fragment itself.
 */
package app.uikit;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import app.device.vendor.callback.ResultCallback;
import app.uikit.params.DialogParams;
import app.uikit.type.ButtonStyle;
import app.uikit.type.DialogResult;

/**
 * Collects a dialog's title, icon, content, buttons and listener, and builds the fragment.
 */
public class DialogBuilder {
    /**
     * Shared with every fragment built from this builder, so a second build gives a second
     * fragment over the same params.
     */
    private final DialogParams params = new DialogParams();
    private boolean cancelable = true;

    public static DialogBuilder create(String title) {
        DialogBuilder builder = new DialogBuilder();
        builder.params.title = title;
        return builder;
    }

    public void setIcon(int iconRes) {
        params.iconRes = iconRes;
    }

    public void setContent(DialogContent content) {
        params.content = content;
    }

    public void setPositiveStyle(ButtonStyle style) {
        params.positiveStyle = style;
    }

    public void setPositiveText(String text) {
        params.positiveText = text;
    }

    public void setNegativeText(String text) {
        params.negativeText = text;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnResultListener(ResultCallback<DialogResult> listener) {
        params.listener = listener;
    }

    public DynamicDialogFragment build() {
        DynamicDialogFragment fragment = new DynamicDialogFragment();
        fragment.setParams(params);
        fragment.setCancelable(cancelable);
        return fragment;
    }
}
