package app.clean.core.feature.common.util.speed;

/**
 * One ping of host: count echo requests within timeout seconds. PingRunner fills in the output,
 * the average round-trip time (ms, 0 when no reply came back) and the exit status of ping
 * (0 replies received, 1 no reply, 2 or -1 an error).
 */
public class PingTask {
    final String host;
    final int count;
    final int timeout;
    final StringBuffer output;
    float time;
    int status = -1;

    public PingTask(String host, int count, int timeout, StringBuffer output) {
        this.host = host;
        this.count = count;
        this.timeout = timeout;
        this.output = output;
    }

    public String getOutput() {
        return output.toString();
    }

    public float getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
