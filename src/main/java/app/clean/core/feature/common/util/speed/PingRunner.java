package app.clean.core.feature.common.util.speed;

import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.clean.event.EventMessage;

public class PingRunner {

    /**
     * Runs the system's ping on the calling thread and waits for it. The time is the avg of the
     * summary line "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" (busybox: "round-trip
     * min/avg/max = ..."). Each reply posts ping progress 8001 with its step (1 to 4) and the host.
     */
    public static void run(PingTask task) {
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(task.count), "-w", String.valueOf(task.timeout), task.host)
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                int replies = 0;
                while ((line = reader.readLine()) != null) {
                    task.output.append(line).append('\n');
                    if (line.contains("icmp_seq")) {
                        replies++;
                        EventBus.getDefault().post(new EventMessage<>(8001, new Pair<>(replies * 4 / task.count, task.host)));
                    }
                    if (line.contains("min/avg/max")) {
                        task.time = Float.parseFloat(line.split("=")[1].trim().split("/")[1]);
                    }
                }
            }
            task.status = process.waitFor();
        } catch (Exception e) {
            task.output.append(e);
        }
    }
}
