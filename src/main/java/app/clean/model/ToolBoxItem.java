/*
 * Pairs a name with an int resource, both final. equals compares both fields, using
 * Intrinsics.areEqual for the name, and hashCode combines the same two, so equal items hash alike
 * and can serve as stable keys.
 */
package app.clean.model;

import kotlin.jvm.internal.Intrinsics;

public final class ToolBoxItem {

    public final String itemName;

    public final int itemResource;

    public ToolBoxItem(String itemName,int itemResource){
        this.itemName=itemName;
        this.itemResource=itemResource;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final int getItemResource() {
        return this.itemResource;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolBoxItem)) {
            return false;
        }
        ToolBoxItem toolBoxItem = (ToolBoxItem) obj;
        return Intrinsics.areEqual(this.itemName, toolBoxItem.itemName) && this.itemResource == toolBoxItem.itemResource;
    }

    @Override
    public int hashCode() {
        // itemName must be non-null here. Example: name "a" (hash 97) with resource 2 gives
        // 97*31+2 = 3009.
        return this.itemName.hashCode() * 31 + this.itemResource;
    }

    @Override
    public String toString() {
        return "ToolBoxItem(" +
                "itemName=" + itemName + ", " +
                "itemResource=" + itemResource +
                ")";
    }
}
