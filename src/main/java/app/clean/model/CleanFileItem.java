/*
 * Holds one cleanable entry: name, path, separate cache and data sizes, install and last-modified
 * times, an icon and a checked flag. There is no logic; each getter returns its field and each
 * setter overwrites it.
 */
package app.clean.model;

import android.graphics.drawable.Drawable;

/**
 * Mutable holder with public fields, so the setters are not the only writers.
 */
public class CleanFileItem {
    public String name;
    public String path;
    /**
     * Cache and data sizes are stored separately and nothing here adds them, so a caller that
     * wants a total must sum both.
     */
    public long cacheSize;

    public long installTime;
    public long dataSize;
    public Drawable icon;

    public long lastModified;//最后修改时间
    /**
     * Starts false, so a new item is unchecked until setChecked or a direct write changes it.
     */
    public boolean checked;
    public long getDataSize() {
        return dataSize;
    }
    public long getInstallTime() {
        return installTime;
    }
    public Drawable getIcon() {
        return icon;
    }
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }
    public long getCacheSize() {
        return cacheSize;
    }
    public void setDataSize(long size) {
        dataSize = size;
    }
    public void setInstallTime(long time) {
        installTime = time;
    }
    public void setIcon(Drawable drawable) {
        icon = drawable;
    }
    public void setName(String value) {
        name = value;
    }
    public void setPath(String value) {
        path = value;
    }
    public void setCacheSize(long size) {
        cacheSize = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
