// Stand-in for the app's remote server (the one address the app uses): md5 verdicts, reports,
// multipart uploads and the menu config, each request checked for its time token. Runs on this
// machine only.
package host;

import app.util.AppHelper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import config.AppConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    public final Map<String, String> verdicts = new ConcurrentHashMap<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    public volatile String secret = AppConfig.apiSecret;
    public volatile String menuConfig;
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        menuConfig = Files.readString(Path.of("stubs/host/menu.json"));
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api.php", this::handle);
    }

    public void start() {
        http.start();
        System.setProperty("bapak.server", "http://localhost:" + http.getAddress().getPort() + "/api.php");
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String time = query.getOrDefault("time", "");
        if (!AppHelper.md5(secret + time).equals(query.get("token"))) {
            answer(exchange, 403, "token salah");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            answer(exchange, 200, upload(contentType.substring(contentType.indexOf("boundary=") + 9), body));
        } else if (query.containsKey("menu")) {
            answer(exchange, 200, menuConfig);
        } else if (query.containsKey("size")) {
            reports.add(query);
            String md5 = query.get("md5");
            verdicts.put(md5, query.getOrDefault("tokens", "").isEmpty() ? "maybe Dilaporkan warga: " + query.get("name") : "true");
            answer(exchange, 200, "true");
        } else {
            answer(exchange, 200, verdicts.getOrDefault(query.getOrDefault("md5", ""), "false"));
        }
    }

    /** Stores the file part named apk; the answer says Sukses only when there was one. */
    private String upload(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("name=\"apk\"")) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int nameStart = headers.indexOf("filename=\"") + 10;
            String name = headers.substring(nameStart, headers.indexOf('"', nameStart));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            uploads.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            return "Sukses: berkas " + name + " diterima";
        }
        return "Gagal: tidak ada berkas apk";
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = Arrays.copyOf(pair.split("=", 2), 2);
                query.put(kv[0], kv[1] == null ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // No kept-alive connection outlives a stop, so a stopped server refuses at once.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
