package app.event.pagebrowse;

import com.google.gson.annotations.SerializedName;

public class PageBrowseEvent {
    @SerializedName("page_browse_name")
    public String pageBrowseName;

    public void setPageBrowseName(String str) {
        this.pageBrowseName = str;
    }

    @Override // java.lang.Object
    public String toString() {
        return "PageBrowseEventModel{pageBrowseName='" + this.pageBrowseName + "'}";
    }
}
