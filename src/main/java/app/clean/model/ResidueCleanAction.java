/*
 * Primary action of the residue card. onClick reports a click with the APP_CLICK type value and a
 * fixed label, then launches ResidueCleanActivity through its Companion.
 * ResidueCleanSecondaryAction skips the report, so only this button is counted.
 */
package app.clean.model;

import android.app.Activity;

import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ResidueCleanActivity;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResidueCleanAction extends Lambda implements Function1 {
    public static final ResidueCleanAction INSTANCE = new ResidueCleanAction();

    public ResidueCleanAction() {
        super(1);
    }

    @Override
    public Object invoke(Object activity) {
        onClick((Activity) activity);
        return Unit.INSTANCE;
    }

    public final void onClick(Activity activity) {
        ClickReporter.reportClick(activity, NotifyType.APP_CLICK.getValue(), "推荐工具-残留清理按钮");
        ResidueCleanActivity.Companion.launch(activity);
    }
}
