/*
 * CleanCard's default secondary action: invoke casts the argument to Activity, calls an empty
 * onClick and returns Unit, so nothing happens when it is invoked.
 */
package app.clean.model;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpSecondaryAction extends Lambda implements Function1 {
    public static final NoOpSecondaryAction INSTANCE = new NoOpSecondaryAction();

    public NoOpSecondaryAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
    }
}
