/*
 * Builds non-cancelable DynamicDialogFragment instances through DialogBuilder for three cases: a
 * red delete confirmation, a permission prompt, and a dialog whose texts all come from string
 * resources. The two methods that take a ResultCallback pass every DialogResult to it when it is
 * non-null. With a null callback they act only on NEGATIVE, by finishing the activity, and the
 * resource-based variant first posts an EventMessage on the default EventBus. Callers show the
 * returned fragment themselves.
 */
package app.clean.dialog;

import android.app.Activity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import androidx.core.util.Pair;

import app.clean.event.EventMessage;
import app.device.vendor.callback.ResultCallback;
import app.uikit.DialogBuilder;
import app.uikit.DialogContent;
import app.uikit.type.ButtonStyle;
import app.uikit.type.DialogResult;

import org.greenrobot.eventbus.EventBus;

public class DialogFactory {

    /**
     * A non-null callback owns every result, so the activity is not finished even on NEGATIVE.
     * With null, NEGATIVE finishes the activity and every other result is ignored.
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
        return builder.build();
    }

    /**
     * The permission-request dialog: a fixed title and content with "去开启" and "取消". It has no
     * listener; the permission request that shows it sets one.
     */
    public static DynamicDialogFragment create(Activity activity, int titleRes, DialogContent content) {
        // The activity is used only to resolve titleRes, so titleRes must be a valid string
        // resource id.
        DialogBuilder builder = DialogBuilder.create(activity.getString(titleRes));
        builder.setContent(content);
        builder.setPositiveText("去开启");
        builder.setNegativeText("取消");
        builder.setCancelable(false);
        return builder.build();
    }

    /**
     * All four texts are resolved from resources when the dialog is built, and the message goes
     * into a fresh DialogContent.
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
                        // Only the null-callback NEGATIVE path posts this event, before finish().
                        // A caller-supplied callback replaces both the event and the finish().
                        EventBus.getDefault().post(new EventMessage(1051, new Pair<>(1, 1)));
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        return builder.build();
    }
}
