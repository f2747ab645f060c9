/*
 * Primary action of the speed card. onClick reports a click, then reads the memory-clean pending
 * flag from AppPrefs. When the flag is set, it writes the flag as true and starts
 * MemoryCleanActivity; otherwise it writes false and starts CompleteActivity with the
 * EVENT_TYPE_SPEED event name.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CompleteActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MemoryCleanActivity;

import app.clean.util.data.prefs.AppPrefs;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpeedBoostAction extends Lambda implements Function1 {
    public static final SpeedBoostAction INSTANCE = new SpeedBoostAction();

    public SpeedBoostAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        ClickReporter.reportClick(activity, NotifyType.APP_CLICK.getValue(), "首页横条手机降温按钮");
        if (AppPrefs.isMemoryCleanPending(activity)) {
            AppPrefs.setMemoryCleanPending(activity, true);
            MemoryCleanActivity.start(activity);
            // Returning here keeps the completion screen from also opening after the memory clean
            // screen.
            return;
        }
        AppPrefs.setMemoryCleanPending(activity, false);
        CompleteActivity.startWithTimeReady(activity, "EVENT_TYPE_SPEED", false);
    }
}
