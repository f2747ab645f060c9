package app.clean.core.feature.common.util.speed;

/**
 * The stage an event of SpeedTestService belongs to; its value travels as the pair's first item.
 */
public enum SpeedTestType {
    PING(1),
    DOWNLOAD(2),
    UPLOAD(3);

    private final int value;

    SpeedTestType(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
