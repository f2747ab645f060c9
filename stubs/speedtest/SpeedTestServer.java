/*
 * Stand-in for the speed test's internet servers (SpeedTestService downloads a file from one and
 * uploads to it), which can't be reached here: a small HTTP server on this machine. GET answers
 * with DOWNLOAD_SIZE bytes, paced at about 1 MB/s as over a real network; POST and PUT read the
 * whole upload and answer 200. point() sets the
 * speedtest.* system properties that send SpeedTestService's ping, download and upload here.
 */
package speedtest;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SpeedTestServer {
    public static final int DOWNLOAD_SIZE = 1000 * 1000;

    private final HttpServer server;

    public SpeedTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody(); OutputStream out = exchange.getResponseBody()) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(200, DOWNLOAD_SIZE);
                    byte[] chunk = new byte[DOWNLOAD_SIZE / 100];
                    for (int i = 0; i < 100; i++) {
                        out.write(chunk);
                        out.flush();
                        pause();
                    }
                } else {
                    in.transferTo(OutputStream.nullOutputStream());
                    exchange.sendResponseHeaders(200, -1);
                }
            }
        });
        server.start();
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points SpeedTestService's ping host and URLs at this server. */
    public SpeedTestServer point() {
        System.setProperty("speedtest.ping.host", "127.0.0.1");
        System.setProperty("speedtest.download.url", url() + "1M.iso");
        System.setProperty("speedtest.upload.url", url());
        return this;
    }

    public void stop() {
        server.stop(0);
    }
}
