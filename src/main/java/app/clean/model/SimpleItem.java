package app.clean.model;

/**
 * Fields start as null and 0. status is 0 while the row is still scanning and 1 once it is done.
 */
public class SimpleItem {
    public String title;
    public String subtitle;
    public int status;

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
