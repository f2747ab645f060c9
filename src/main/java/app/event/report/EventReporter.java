package app.event.report;

import android.app.Activity;

import app.event.type.EventType;
import app.stat.PageEvent;
import app.stat.StatReporter;

public class EventReporter {

    public void setId(int i) {
    }

    public void setPageName(String str) {
    }

    public void setText(String str) {
    }

    public static void functionWithId(Activity activity, int i) {
        try {
            PageEvent pageEvent = new PageEvent<>();
            EventReporter eventReporter = new EventReporter();
            eventReporter.setPageName(activity.getClass().getName());
            eventReporter.setId(i);
            pageEvent.setEventType(EventType.FUNCTION.getValue());
            pageEvent.setEventData(eventReporter);
            StatReporter.report(pageEvent);
        } catch (Exception unused) {
        }
    }

    public static void functionWithText(Activity activity, String str) {
        try {
            PageEvent pageEvent = new PageEvent<>();
            EventReporter eventReporter = new EventReporter();
            eventReporter.setPageName(activity.getClass().getName());
            eventReporter.setText(str);
            pageEvent.setEventType(EventType.FUNCTION.getValue());
            pageEvent.setEventData(eventReporter);
            StatReporter.report(pageEvent);
        } catch (Exception unused) {
        }
    }
}
