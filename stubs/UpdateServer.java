package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the update server on 127.0.0.1: DetectApk and DetectFirmware answer a VersionBean
 * JSON object made from the files of the given folder (its .apk and its .tar file), and the
 * download paths the app uses serve those files, honouring "Range: bytes=N-".
 */
public final class UpdateServer implements AutoCloseable {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dir;
    private final String apkVersion;
    private final String firmwareVersion;
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
    /** The Range header of the last download request ("bytes=N-"), or null when it asked for the whole file. */
    public volatile String lastRange;

    private UpdateServer(int port, File dir, String apkVersion, String firmwareVersion) throws IOException {
        this.dir = dir;
        this.apkVersion = apkVersion;
        this.firmwareVersion = firmwareVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Port 0 takes any free port. dir holds one .apk file and one .tar file (at least 1 KiB each). */
    public static UpdateServer start(int port, File dir, String apkVersion, String firmwareVersion) throws IOException {
        return new UpdateServer(port, dir, apkVersion, firmwareVersion);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How many requests arrived for the path, e.g. "/service/rs/v1/DetectApk". */
    public int requests(String path) {
        AtomicInteger n = requests.get(path);
        return n == null ? 0 : n.get();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange; InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
            String path = exchange.getRequestURI().getPath();
            requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            switch (path) {
                case "/service/rs/v1/DetectApk":
                    sendJson(exchange, versionJson(file(".apk"), apkVersion));
                    break;
                case "/service/rs/v1/DetectFirmware":
                    // The flagType the app sends ("0" or "1") is not read: one firmware serves both.
                    sendJson(exchange, versionJson(file(".tar"), firmwareVersion));
                    break;
                case "/update/app.apk":
                case "/update/app_release.apk":
                    sendFile(exchange, file(".apk"));
                    break;
                case "/update/firmware.tar":
                    sendFile(exchange, file(".tar"));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    private File file(String suffix) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
        if (files == null || files.length == 0) throw new IOException("no " + suffix + " file in " + dir);
        return files[0];
    }

    private static String versionJson(File file, String version) throws IOException {
        String publishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
        return "{\"fileName\":" + quote(file.getName())
                + ",\"fileSize\":" + file.length()
                + ",\"publishTime\":" + quote(publishTime)
                + ",\"fileVersion\":" + quote(version)
                + ",\"md5\":" + quote(md5(file)) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String md5(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** Whole file with 200, or from byte N to the end with 206 for "Range: bytes=N-". */
    private void sendFile(HttpExchange exchange, File file) throws IOException {
        long length = file.length();
        long start = 0;
        String range = lastRange = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.matches("bytes=\\d+-");
        if (partial) {
            start = Long.parseLong(range.substring(6, range.length() - 1));
            if (start >= length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        // -1 (no body) keeps an empty file from going out chunked, without Content-Length.
        exchange.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : length - start);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            OutputStream out = exchange.getResponseBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
