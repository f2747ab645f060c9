/*
 * Carries an icon resource, a title, a suggested volume level and a volume type for one
 * suggestion. The constructor sets all four together and the getters read them. The fields are
 * public, so code can also change them directly.
 */
package app.volume.model;

public class VolumeSuggest {
    public int iconRes;
    public String suggestTitle;
    public int suggestVolume;

    public int getIconRes() {
        return this.iconRes;
    }

    public String getSuggestTitle() {
        return this.suggestTitle;
    }

    public int getSuggestVolume() {
        return this.suggestVolume;
    }

    public int getVolumeType() {
        return this.volumeType;
    }

    /**
     * Declared after its getter, which Java allows for fields used inside methods.
     */
    public int volumeType;

    public VolumeSuggest(int iconRes, String suggestTitle, int suggestVolume, int volumeType) {
        this.iconRes = iconRes;
        this.suggestTitle = suggestTitle;
        this.suggestVolume = suggestVolume;
        this.volumeType = volumeType;
    }


    @Override
    public String toString() {
        return "VolumeSuggestUiModel{" +
                "iconRes=" + iconRes +
                ", suggestTitle='" + suggestTitle + '\'' +
                ", suggestVolume=" + suggestVolume +
                ", volumeType=" + volumeType +
                '}';
    }
}
