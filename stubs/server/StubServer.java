/*
 * Stub server: a small working replacement for the weather app's own backend (WeatherConstant.host),
 * which can't be had here. It listens on loopback and serves exactly the endpoints the app calls:
 *   GET  weather/zh/pinyin/{pinyin}       weather JSON from data/{pinyin}.json, dates and weeks from this clock; 404 when unknown
 *   GET  images/..., promotion/...         the promotion images and pages the weather JSON names
 *   POST weather/zh/feedback, weather/zh/log/android   multipart; each field and file is printed and stored in the store folder
 *   HEAD weather/zh/update/weather.apk    size, hash (md5), versionName, versionCode; GET apks/weather.apk
 *   HEAD weather/zh/update/weather.db     size, hash (md5), path; GET databases/weather.db
 * Run: java stubs/server/StubServer.java PORT [DATA_DIR] [STORE_DIR]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern DAY = Pattern.compile("\\{(date|week):(-?\\d+)\\}");
    private static Path data;
    private static Path store;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        store = Paths.get(args.length > 2 ? args[2] : "target/stub-store");
        Files.createDirectories(store);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/ data " + data + " store " + store);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        System.out.println(method + " " + path);
        try {
            if (path.startsWith("/weather/zh/pinyin/")) {
                Path file = data.resolve(path.substring("/weather/zh/pinyin/".length()) + ".json").normalize();
                if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "unknown city".getBytes(StandardCharsets.UTF_8), "text/plain");
                    return;
                }
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                String json = fillDays(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).replace("{host}", host);
                send(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else if (method.equals("POST") && (path.equals("/weather/zh/feedback") || path.equals("/weather/zh/log/android"))) {
                storeMultipart(exchange, path.substring(path.lastIndexOf('/') + 1));
                send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else if (path.equals("/weather/zh/update/weather.apk")) {
                Path apk = data.resolve("weather.apk");
                Properties update = new Properties();
                try (FileInputStream in = new FileInputStream(data.resolve("update.properties").toFile())) {
                    update.load(in);
                }
                exchange.getResponseHeaders().add("size", String.valueOf(Files.size(apk)));
                exchange.getResponseHeaders().add("hash", md5(apk));
                exchange.getResponseHeaders().add("versionName", update.getProperty("versionName"));
                exchange.getResponseHeaders().add("versionCode", update.getProperty("versionCode"));
                send(exchange, 200, null, null);
            } else if (path.equals("/weather/zh/update/weather.db")) {
                Path db = data.resolve("weather.db");
                exchange.getResponseHeaders().add("size", String.valueOf(Files.size(db)));
                exchange.getResponseHeaders().add("hash", md5(db));
                exchange.getResponseHeaders().add("path", "databases/weather.db");
                send(exchange, 200, null, null);
            } else if (path.equals("/apks/weather.apk")) {
                send(exchange, 200, Files.readAllBytes(data.resolve("weather.apk")), "application/vnd.android.package-archive");
            } else if (path.equals("/databases/weather.db")) {
                send(exchange, 200, Files.readAllBytes(data.resolve("weather.db")), "application/octet-stream");
            } else if (path.startsWith("/images/") || path.startsWith("/promotion/")) {
                Path file = data.resolve(path.substring(1)).normalize();
                if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                    return;
                }
                send(exchange, 200, Files.readAllBytes(file), path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** Replaces {date:N} with "M月d日" and {week:N} with "星期X" for the day N days from today. */
    private static String fillDays(String json) {
        Matcher matcher = DAY.matcher(json);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            LocalDate day = LocalDate.now().plusDays(Integer.parseInt(matcher.group(2)));
            String text = matcher.group(1).equals("date")
                    ? day.getMonthValue() + "月" + day.getDayOfMonth() + "日"
                    : day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
            matcher.appendReplacement(out, text);
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** Prints each part of a multipart body and stores it as a file named after its field (or file) name. */
    private static void storeMultipart(HttpExchange exchange, String kind) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Path folder = Files.createDirectories(store.resolve(kind + "-" + System.currentTimeMillis()));
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headerStart = start + boundary.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf("\r\n" + boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(text.substring(headerStart, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] value = text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String stored = fileName != null ? "file-" + Paths.get(fileName).getFileName() : name;
            Files.write(folder.resolve(stored), value);
            System.out.println(kind + " " + name + (fileName != null
                    ? " file " + fileName + " (" + value.length + " bytes)"
                    : " = " + new String(value, StandardCharsets.UTF_8)));
            start = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String md5(Path file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().add("Content-Type", type);
        }
        boolean empty = body == null || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
