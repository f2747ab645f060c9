/*
 * Holds one entry with an icon, name, package name, size and checked flag; CategoryGroup keeps
 * these in its items list. Java serialization needs icon to be null, because Drawable does not
 * implement Serializable and would raise NotSerializableException.
 */
package app.clean.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ToolItem implements Serializable {
    public Drawable icon;
    public String name;
    public String packageName;
    public long size;

    public boolean checked;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
