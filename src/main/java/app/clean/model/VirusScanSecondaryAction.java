/*
 * Secondary action of the virus card. onClick makes the same two calls as OpenVirusScanAction: it
 * reports a click with the APP_CLICK value and the same label, then starts VirusScanningActivity.
 * As a result, both virus buttons are reported the same way.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.VirusScanningActivity;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VirusScanSecondaryAction extends Lambda implements Function1 {
    public static final VirusScanSecondaryAction INSTANCE = new VirusScanSecondaryAction();

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        ClickReporter.reportClick(activity, NotifyType.APP_CLICK.getValue(), "首页横条病毒查杀按钮");
        VirusScanningActivity.start(activity);
    }

    public VirusScanSecondaryAction() {
        super(1);
    }
}
