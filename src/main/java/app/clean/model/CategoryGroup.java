package app.clean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * count is stored apart from items and can differ from items.size(). Serializing the group
 * serializes each ToolItem, so the icon limit applies.
 */
public class CategoryGroup implements Serializable {
    public ArrayList<ToolItem> items;
    public long updatedAt;
    public String name;
    public int count;

    public boolean expanded;

    public ArrayList<ToolItem> getItems() {
        return items;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
    public boolean isExpanded() {
        return expanded;
    }
    public void setItems(ArrayList<ToolItem> items) {
        this.items = items;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
