package app.event.report;

import android.app.Activity;

import app.event.type.EventType;
import app.stat.PageEvent;
import app.stat.StatReporter;

public class EventReporter {

    public void setId(int id) {
    }

    public void setPageName(String pageName) {
    }

    public void setText(String text) {
    }

    public static void functionWithId(Activity activity, int id) {
        try {
            PageEvent pageEvent = new PageEvent<>();
            EventReporter eventReporter = new EventReporter();
            eventReporter.setPageName(activity.getClass().getName());
            eventReporter.setId(id);
            pageEvent.setEventType(EventType.FUNCTION.getValue());
            pageEvent.setEventData(eventReporter);
            StatReporter.report(pageEvent);
        } catch (Exception ignored) {
        }
    }

    public static void functionWithText(Activity activity, String text) {
        try {
            PageEvent pageEvent = new PageEvent<>();
            EventReporter eventReporter = new EventReporter();
            eventReporter.setPageName(activity.getClass().getName());
            eventReporter.setText(text);
            pageEvent.setEventType(EventType.FUNCTION.getValue());
            pageEvent.setEventData(eventReporter);
            StatReporter.report(pageEvent);
        } catch (Exception ignored) {
        }
    }
}
