package app.event.type;

public enum EventType {
    APP_ALIVE("app_alive"),
    KEEP_ALIVE("keep_alive"),
    PAGE_BROWSE("page_browse"),
    BUGLY_UPGRADE("bugly_upgrade"),
    PUSH_ALI("push_ali"),
    FUNCTION("function"),
    CLICK_ACTION("app_click"),
    PAGE_APP("page_app"),
    WAKEUP_APP("wakeup_app"),
    PERMISSION("permission"),
    SUB_CHANNEL("ab_channel");

    public String value;

    EventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
