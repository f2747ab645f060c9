/*
 * Read by DynamicDialogFragment: iconRes 0 shows no icon, null content shows no message, and a
 * null listener lets a button press just close the dialog.
 */
package app.uikit.params;

import app.device.vendor.callback.ResultCallback;
import app.uikit.DialogContent;
import app.uikit.type.ButtonStyle;
import app.uikit.type.DialogResult;

/**
 * What a DynamicDialogFragment shows, filled in by DialogBuilder.
 */
public class DialogParams {
    public String title;
    public int iconRes;
    public DialogContent content;
    public String positiveText = "确定";
    public String negativeText = "取消";
    public ButtonStyle positiveStyle;
    public ResultCallback<DialogResult> listener;
}
