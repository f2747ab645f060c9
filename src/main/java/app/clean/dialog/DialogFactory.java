package app.clean.dialog;

import android.app.Activity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import j.j.i.d;

import app.clean.event.EventMessage;
import app.uikit.DialogBuilder;
import app.uikit.DialogContent;
import app.uikit.listener.callback.ResultCallback;
import app.uikit.type.ButtonStyle;
import app.uikit.type.DialogResult;

import u.c.a.c;

public class DialogFactory {

    /**
     * Builds a non-cancelable confirm dialog with a red "删除" positive button. A non-null callback
     * receives every result. With a null callback only NEGATIVE acts, by finishing the activity;
     * any other result does nothing.
     */
    public static DynamicDialogFragment createDeleteDialog(Activity activity, String title, DialogContent content, ResultCallback<DialogResult> callback) {
        DialogBuilder builder = DialogBuilder.create(title);
        builder.setContent(content);
        builder.setPositiveStyle(ButtonStyle.FRAMEWORK_DIALOG_POSITIVE_RED);
        builder.setPositiveText("删除");
        builder.setNegativeText("取消");
        builder.setCancelable(false);
        builder.setOnResultListener(result -> {
            if (callback != null) {
                callback.onResult(result);
            } else {
                switch (result) {
                    case NEGATIVE:
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        return (DynamicDialogFragment) builder.build();
    }

    /**
     * Same shape as createDeleteDialog, but every text is read from the activity's string
     * resources.
     */
    public static DynamicDialogFragment createDialogWithResources(Activity activity, int titleRes, int contentRes, int positiveRes, int negativeRes, ResultCallback<DialogResult> callback) {
        DialogBuilder builder = DialogBuilder.create(activity.getString(titleRes));
        DialogContent content = DialogContent.create();
        content.setMessage(activity.getString(contentRes));
        builder.setContent(content);
        builder.setPositiveStyle(ButtonStyle.FRAMEWORK_DIALOG_POSITIVE_RED);
        builder.setPositiveText(activity.getString(positiveRes));
        builder.setNegativeText(activity.getString(negativeRes));
        builder.setCancelable(false);
        builder.setOnResultListener(result -> {
            if (callback != null) {
                callback.onResult(result);
            } else {
                switch (result) {
                    case NEGATIVE:
                        // With no callback, event 1051 is posted before finish() is called, so
                        // listeners receive it first.
                        c.c().k(new EventMessage(1051, new d<>(1, 1)));
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        return (DynamicDialogFragment) builder.build();
    }
}
