package app.clean.model;

import java.io.Serializable;

/**
 * Holds only Strings and a long, so default Java serialization covers every field. Fields start as
 * null or 0 until set.
 */
public class TaskItem implements Serializable {
    /**
     * Fixed, so that items NotificationStore has already saved still read back.
     */
    private static final long serialVersionUID = 2455442637564626166L;

    public String title;
    public String summary;
    public long timestamp;

    /**
     * Holds the package name. Saved items carry this field name, so it stays as it is.
     */
    public String filePath;


    public String getPackageName() {
        return filePath;
    }

    public String getSummary() {
        return summary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }


    public void setIconRes(int iconRes) {
    }

    public void setPackageName(String packageName) {
        this.filePath = packageName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
