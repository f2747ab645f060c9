package app.event.notify;

public class NotifyEventModel {

    public void setElementName(String str) {
    }

    public void setExtra(String str) {
    }

    public void setPageName(String str) {
    }
}
