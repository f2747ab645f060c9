/*
 * Holds one speed test run's values behind plain getters and setters with no logic between them;
 * each field starts at zero, so a getter read before its setter gives 0 rather than null.
 */
package app.clean.core.feature.common.util.speed;

import java.math.BigDecimal;

/**
 * One speed test run: the ping time (ms), and for download and upload the latest rate and
 * progress (percent) reported by the transfer.
 */
public class SpeedResult {
    private Float pingTime = 0f;
    private BigDecimal downloadRate = BigDecimal.ZERO;
    private Float downloadProgress = 0f;
    private BigDecimal uploadRate = BigDecimal.ZERO;
    private Float uploadProgress = 0f;

    /**
     * The float setters box their argument, so the Float getters never return null.
     */
    public Float getPingTime() {
        return pingTime;
    }

    public void setPingTime(float pingTime) {
        this.pingTime = pingTime;
    }

    public BigDecimal getDownloadRate() {
        return downloadRate;
    }

    /**
     * Stores the BigDecimal as given: a null passed here is what getDownloadRate then returns.
     */
    public void setDownloadRate(BigDecimal downloadRate) {
        this.downloadRate = downloadRate;
    }

    public Float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public BigDecimal getUploadRate() {
        return uploadRate;
    }

    public void setUploadRate(BigDecimal uploadRate) {
        this.uploadRate = uploadRate;
    }

    public Float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
}
