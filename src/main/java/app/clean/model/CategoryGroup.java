package app.clean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * selectState is stored apart from items and can differ from their checked flags. Serializing the
 * group serializes each ToolItem, so the icon limit applies.
 */
public class CategoryGroup implements Serializable {
    public ArrayList<ToolItem> items;
    public long totalSize;
    public String name;
    public int selectState;

    public boolean expanded;

    public ArrayList<ToolItem> getItems() {
        return items;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getName() {
        return name;
    }

    public int getSelectState() {
        return selectState;
    }
    public boolean isExpanded() {
        return expanded;
    }
    public void setItems(ArrayList<ToolItem> items) {
        this.items = items;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

}
