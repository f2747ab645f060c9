package app.clean.model;

import java.io.Serializable;

/**
 * Holds only Strings and a long, so default Java serialization covers every field. Fields start as
 * null or 0 until set.
 */
public class TaskItem implements Serializable {
    public String title;
    public String summary;
    public long timestamp;

    public String filePath;


    public String getFilePath() {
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


    public void setPriority(int iconRes) {
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
