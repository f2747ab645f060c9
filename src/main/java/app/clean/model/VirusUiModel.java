/*
 * Wraps one int virus type. setVirusType returns this for chaining, so new
 * VirusUiModel().setVirusType(2).getVirusType() yields 2.
 */
package app.clean.model;

public class VirusUiModel {
    public int virusType; // 病毒类型

    public int getVirusType() {
        return virusType;
    }

    public VirusUiModel setVirusType(int virusType) {
        this.virusType = virusType;
        return this;
    }

    @Override
    public String toString() {
        return "VirusUiModel{" +
                "virusType=" + virusType +
                '}';
    }
}
