/*
 * Groups security entries under a title and a SecurityEntryType. The constructor leaves items
 * null, so getItems returns null until setItems is called.
 */
package app.security.model;

import java.util.List;

public class SecurityEntry {


    public String title;
    public SecurityEntryType type;
    public List<SecurityEntryItem> items;

    public enum SecurityEntryType {
        REPAIR,
        USE,
        ADS,
        NONE
    }

    public SecurityEntry(String title, SecurityEntryType type) {
        this.title = title;
        this.type = type;
    }


    public List<SecurityEntryItem> getItems() {
        return items;
    }

    public SecurityEntryType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<SecurityEntryItem> items) {
        this.items = items;
    }


    /**
     * Leaves out type and labels the fields with names that differ from the field names.
     */
    @Override
    public String toString() {
        return "SecurityEntryUiModel{" +
                "securityTitle='" + title + '\'' +
                ", itemUiModelList=" + items +
                '}';
    }
}
