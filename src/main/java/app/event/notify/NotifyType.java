package app.event.notify;

public enum NotifyType {
    APP_WARNING("app_warning"),
    APP_CLICK("app_click_name");

    public final String value;

    NotifyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
