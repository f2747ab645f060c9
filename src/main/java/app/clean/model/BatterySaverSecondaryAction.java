/*
 * Secondary-button handler for the battery card. Unlike BatterySaverAction, it reports no click;
 * onClick only opens BatteryOptimizationActivity from the given Activity. invoke returns
 * Unit.INSTANCE because Function1 must return an object.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.BatteryOptimizationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BatterySaverSecondaryAction extends Lambda implements Function1 {
    public static final BatterySaverSecondaryAction INSTANCE = new BatterySaverSecondaryAction();

    public BatterySaverSecondaryAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        BatteryOptimizationActivity.launch(activity);
    }
}
