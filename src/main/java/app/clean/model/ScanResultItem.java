package app.clean.model;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole item.
 */
public class ScanResultItem implements Serializable {
    public int progress;
    public int iconRes;
    public int level;
    public String label;

    public ScanResultItem(int progress, int iconRes, int level, String label) {
        this.progress = progress;
        this.iconRes = iconRes;
        this.level = level;
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public int getProgress() {
        return progress;
    }
}
