package app.event.pagebrowse;

import com.google.gson.annotations.SerializedName;

public class PageBrowseEvent {
    @SerializedName("page_browse_name")
    public String pageBrowseName;

    public void setPageBrowseName(String pageBrowseName) {
        this.pageBrowseName = pageBrowseName;
    }

    @Override
    public String toString() {
        return "PageBrowseEventModel{pageBrowseName='" + this.pageBrowseName + "'}";
    }
}
