/*
 * Click handler for the battery card's primary button. invoke casts its argument to Activity and
 * passes it to onClick, which first reports a click with the APP_CLICK type value and a fixed
 * label and then opens BatteryOptimizationActivity.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.BatteryOptimizationActivity;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BatterySaverAction extends Lambda implements Function1 {
    public static final BatterySaverAction INSTANCE = new BatterySaverAction();

    public BatterySaverAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        ClickReporter.reportClick(activity, NotifyType.APP_CLICK.getValue(), "推荐工具-超强省电");
        BatteryOptimizationActivity.launch(activity);
    }
}
