package app.clean.model;

/**
 * Fields start as null and 0. Nothing checks count or ties it to the strings.
 */
public class SimpleItem {
    public String title;
    public String subtitle;
    public int count;

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
