/*
 * Secondary action of the residue card: onClick only launches ResidueCleanActivity through its
 * Companion, with no click report. invoke casts the argument to Activity and returns Unit, as
 * Function1 requires.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ResidueCleanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResidueCleanSecondaryAction extends Lambda implements Function1 {
    public static final ResidueCleanSecondaryAction INSTANCE = new ResidueCleanSecondaryAction();

    public ResidueCleanSecondaryAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        ResidueCleanActivity.Companion.launch(activity);
    }
}
