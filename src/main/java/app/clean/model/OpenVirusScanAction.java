/*
 * Primary action of the virus card. onClick reports a click with the APP_CLICK type value and a
 * fixed label, then starts VirusScanningActivity. VirusScanSecondaryAction makes the same two
 * calls with the same label, so both buttons produce identical reports.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.VirusScanningActivity;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenVirusScanAction extends Lambda implements Function1 {
    public static final OpenVirusScanAction INSTANCE = new OpenVirusScanAction();

    public OpenVirusScanAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        ClickReporter.reportClick(activity, NotifyType.APP_CLICK.getValue(), "首页横条病毒查杀按钮");
        VirusScanningActivity.start(activity);
    }
}
