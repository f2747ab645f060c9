/*
 * Carries three int resource ids for title, content and icon, plus a target name, all set by the
 * constructor. It is Serializable with only int and String fields, so it can travel as an Intent
 * extra.
 */
package app.clean.model;

import java.io.Serializable;

public class ScanResultItem implements Serializable {
    public int titleRes;
    public int contentRes;
    public int iconRes;
    public String targetName;

    public ScanResultItem(int titleRes, int contentRes, int iconRes, String targetName) {
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.iconRes = iconRes;
        this.targetName = targetName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTargetName() {
        return targetName;
    }

    public int getContentRes() {
        return contentRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
