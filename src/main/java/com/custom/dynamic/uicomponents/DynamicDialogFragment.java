/*
 * Builds an AlertDialog from DialogParams in onCreateDialog. Then, in onStart, once the dialog is
 * showing, it recolours the positive button and applies the highlight to the message view. Both
 * button clicks go through report to the params' listener. The params must be set before the
 * fragment is created; a fragment without them in onCreate dismisses itself.
 */
package com.custom.dynamic.uicomponents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.mcaqwsx.ql.R;

import app.clean.core.widget.text.span.HighlightSpannable;
import app.device.vendor.callback.ResultCallback;
import app.uikit.params.DialogParams;
import app.uikit.type.ButtonStyle;
import app.uikit.type.DialogResult;
import modules.common.dialog.content.style.span.HighlightSpan;

/**
 * Title, icon, message with an optional highlighted range, and a positive and a negative button.
 * The pressed button goes to the params' listener; the dialog then closes.
 */
public class DynamicDialogFragment extends BaseDialogFragment<DialogParams> {

    public void setOnResultListener(ResultCallback<DialogResult> listener) {
        params.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its params and listener: close instead of showing empty.
        if (params == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(params.title)
                .setPositiveButton(params.positiveText, (dialog, which) -> report(DialogResult.POSITIVE))
                .setNegativeButton(params.negativeText, (dialog, which) -> report(DialogResult.NEGATIVE));
        // A zero resource id means no icon was set, so the field's default leaves the title
        // without one.
        if (params.iconRes != 0) {
            builder.setIcon(params.iconRes);
        }
        if (params.content != null) {
            builder.setMessage(params.content.getMessage());
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, because the button and message views
        // are looked up only then. getDialog is null when the fragment shows no dialog, as after
        // the dismissal in onCreate.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        if (params.positiveStyle == ButtonStyle.FRAMEWORK_DIALOG_POSITIVE_RED) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
        }
        HighlightSpan span = params.content == null ? null : params.content.getHighlight();
        TextView message = dialog.findViewById(android.R.id.message);
        if (span != null && message != null) {
            // A span without its own colour falls back to the text_FF5729 colour resource. The
            // span's start and end already count from the start of the whole message.
            int color = span.getColor() != null ? span.getColor() : ContextCompat.getColor(requireContext(), R.color.text_FF5729);
            message.setText(new HighlightSpannable(message, color, span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
    }

    private void report(DialogResult result) {
        if (params.listener != null) {
            params.listener.onResult(result);
        }
    }
}
