/* Stand-in for the statistics SDK's page event (the SDK is not available here): a plain holder of
 * the event type and its data, which StatReporter logs. */
package app.stat;

public class PageEvent<T> {
    private String eventType;
    private T eventData;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventData(T eventData) {
        this.eventData = eventData;
    }

    @Override
    public String toString() {
        return "PageEvent{eventType=" + eventType + ", eventData=" + eventData + '}';
    }
}
