package app.event.notify;

import android.app.Activity;

import app.event.type.EventType;
import app.stat.PageEvent;
import app.stat.StatReporter;

public class ClickReporter {

    public static void reportClick(Activity activity, String elementName, String extra) {
        PageEvent pageEvent = new PageEvent<>();
        pageEvent.setEventType(EventType.CLICK_ACTION.getValue());
        NotifyEventModel notifyEventModel = new NotifyEventModel();
        notifyEventModel.setPageName(activity.getClass().getName());
        notifyEventModel.setElementName(elementName);
        notifyEventModel.setExtra(extra);
        pageEvent.setEventData(notifyEventModel);
        StatReporter.report(pageEvent);
    }
}
