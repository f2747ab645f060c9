package app.clean.model;

import android.graphics.drawable.Drawable;

/**
 * Mutable holder with public fields, so the setters are not the only writers. fileSize and
 * totalSize are separate values that nothing here keeps in step.
 */
public class CleanFileItem {
    public String name;
    public String path;
    public long totalSize;

    public long fileSize;
    public long fileCount;
    public Drawable icon;

    public long lastModified;//最后修改时间
    /**
     * Starts false and changes only through setChecked or a direct field write.
     */
    public boolean checked;
    public long getFileCount() {
        return fileCount;
    }
    public long getFileSize() {
        return fileSize;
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
    public long getTotalSize() {
        return totalSize;
    }
    public void setFileCount(long count) {
        fileCount = count;
    }
    public void setFileSize(long size) {
        fileSize = size;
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
    public void setTotalSize(long size) {
        totalSize = size;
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
