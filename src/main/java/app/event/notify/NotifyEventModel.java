package app.event.notify;

public class NotifyEventModel {

    public void setElementName(String elementName) {
    }

    public void setExtra(String extra) {
    }

    public void setPageName(String pageName) {
    }
}
