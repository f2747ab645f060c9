/*
 * Describes one suggestion or tool tile: icon resource, title, body text, optional action label,
 * enabled and recommended flags, and an ItemType. The six-argument constructor derives sortOrder
 * from enabled, and SecurityItemComparator uses that value to put enabled tiles first. The
 * five-argument constructor sets actionText and keeps the field defaults. All fields are public
 * and mutable, so changing enabled later does not update sortOrder.
 */
package app.security.model;

public final class SecurityEntryItem {

    /**
     * Starts as an empty string, and the six-argument constructor never sets it, so it stays empty
     * for those items.
     */
    public String actionText = "";
    public boolean recommended;
    public String title;
    public int imageRes;
    public String content;
    /**
     * Set only at construction. It stays 0 with the five-argument constructor, so those items sort
     * together with enabled ones.
     */
    public int sortOrder;
    public ItemType type;
    /**
     * Starts true. The six-argument constructor overwrites it and the five-argument one does not.
     */
    public boolean enabled = true;

    public enum ItemType {
        SUGGEST_FIREWALL,
        SUGGEST_LOCKER,
        SUGGEST_STORAGE,
        SUGGEST_APP_LIST,
        SUGGEST_OVRELAY,
        SUGGEST_NOTI,
        SUGGEST_OPS,


        USE_WX,
        USE_PIC,
        USE_RUBBISH,
        USE_APP_MANAGER,
        USE_GAME,
        USE_NOTI_CLEAN,
        USE_LOCKER,

        VIRUS_SCANNER,
        PHONE_SPEED,
        NOTIFI_CLEAN,
        TIKTOK_CLEAN,
        PIC_CLEAN,
        CPU_COOL,
        WIFI_SPEED,
        WX_CLEAN,
        RUBBISH_CLEAN,
        XIGUA_CLEAN,
        QQ_CLEAN;

        /**
         * Lists all 25 constants in declaration order, the same contents as values(). It returns a
         * new array on each call, so callers may change it without affecting others.
         */
        public static ItemType[] getAll() {
            return new ItemType[]{
                    SUGGEST_FIREWALL,
                    SUGGEST_LOCKER,
                    SUGGEST_STORAGE,
                    SUGGEST_APP_LIST,
                    SUGGEST_OVRELAY,
                    SUGGEST_NOTI,
                    SUGGEST_OPS,
                    USE_WX,
                    USE_PIC,
                    USE_RUBBISH,
                    USE_APP_MANAGER,
                    USE_GAME,
                    USE_NOTI_CLEAN,
                    USE_LOCKER,
                    VIRUS_SCANNER,
                    PHONE_SPEED,
                    NOTIFI_CLEAN,
                    TIKTOK_CLEAN,
                    PIC_CLEAN,
                    CPU_COOL,
                    WIFI_SPEED,
                    WX_CLEAN,
                    RUBBISH_CLEAN,
                    XIGUA_CLEAN,
                    QQ_CLEAN};
        }
    }


    /**
     * Example: enabled true gives sortOrder 0 and enabled false gives 1, regardless of
     * recommended.
     */
    public SecurityEntryItem(int imageRes, String title, String content, ItemType itemType, boolean enabled, boolean recommended) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
        this.enabled = enabled;
        this.recommended = recommended;
        this.type = itemType;
        // Used as sort key: enabled items (0) come before disabled ones (1)
        sortOrder = this.enabled ? 0 : 1;
    }

    /**
     * Leaves enabled true, recommended false and sortOrder 0.
     */
    public SecurityEntryItem(int imageRes, String title, String content, String actionText, ItemType itemType) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
        this.actionText = actionText;
        this.type = itemType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public String getActionText() {
        return actionText;
    }

    public String getContent() {
        return content;
    }

    public ItemType getType() {
        return type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }


    @Override
    public String toString() {
        // Omits type, enabled, recommended and sortOrder.
        return "SecurityEntryItemUiModel{" +
                "securityImageRes=" + imageRes +
                ", securityTitle='" + title + '\'' +
                ", securityContent='" + content + '\'' +
                ", securityActionText='" + actionText + '\'' +
                '}';
    }
}
