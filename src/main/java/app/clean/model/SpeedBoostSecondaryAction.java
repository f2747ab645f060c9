/*
 * Secondary action of the speed card. Its onClick is identical to SpeedBoostAction's: the same
 * report label, the same AppPrefs flag check and the same two destinations. Any change to this
 * flow must be made in both classes for the two speed buttons to stay alike.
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

public final class SpeedBoostSecondaryAction extends Lambda implements Function1 {
    public static final SpeedBoostSecondaryAction INSTANCE = new SpeedBoostSecondaryAction();

    public SpeedBoostSecondaryAction() {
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
            // Without this return, CompleteActivity would start right after MemoryCleanActivity.
            return;
        }
        AppPrefs.setMemoryCleanPending(activity, false);
        CompleteActivity.startWithTimeReady(activity, "EVENT_TYPE_SPEED", false);
    }
}
