/*
 * Holds a single status string for a volume-maximize button, with a getter, a setter and a
 * toString that labels it under another class name.
 */
package app.volume.model;

public class VolumeMaxButton {


    public String buttonStatus;

    public String getButtonStatus() {
        return this.buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }


    @Override
    public String toString() {
        return "VolumeMaxButtonUiModel{" +
                "buttonStatus='" + buttonStatus + '\'' +
                '}';
    }
}
