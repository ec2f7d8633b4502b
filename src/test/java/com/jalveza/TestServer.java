/*
 * Runs one JDK HttpServer on the loopback port named by the weather.host system property. It
 * answers every path from two shared maps, bodies and headers, and logs each request into
 * requests. Tests call start first, which empties all three maps, and then fill in the paths they
 * need. weatherJson builds a complete weather response for them, and idleUntil pumps the main
 * looper so the app's callbacks get delivered.
 */
package com.jalveza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The tests' own loopback server at weather.host, and the waits that let the app's threads answer. */
public class TestServer {
    /** Response bodies by path; a path that is missing answers 404. */
    public static final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /** Response headers by path, for the HEAD requests. */
    public static final Map<String, Map<String, String>> headers = new ConcurrentHashMap<>();
    /** "METHOD path" followed by the request body, one entry per request. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Created once and kept for the rest of the test JVM; later start calls only reset the maps.
     */
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        // The maps are cleared before the early return, so each test begins with no bodies,
        // headers or logged requests even when the server is already running.
        bodies.clear();
        headers.clear();
        requests.clear();
        if (server != null) {
            return;
        }
        URI host = URI.create(System.getProperty("weather.host"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", host.getPort()), 0);
        server.createContext("/", exchange -> {
            // Keys have no leading slash, so "/weather/zh/feedback" becomes "weather/zh/feedback".
            String path = exchange.getRequestURI().getPath().substring(1);
            // The request body is read in full before replying, so POST contents such as multipart
            // forms can be asserted afterwards.
            requests.add(exchange.getRequestMethod() + " " + path + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // Headers registered for the path go out first, and Content-Type is added to every
            // reply, 404s included.
            headers.getOrDefault(path, Map.of()).forEach(exchange.getResponseHeaders()::add);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            byte[] body = bodies.get(path);
            // A HEAD request, or a path with no body, gets length -1, which tells HttpServer to
            // send no response body.
            boolean head = exchange.getRequestMethod().equals("HEAD") || body == null;
            // The reply is 404 only when the path has neither a body nor headers; a path with
            // headers alone answers 200 with no body.
            exchange.sendResponseHeaders(body == null && !headers.containsKey(path) ? 404 : 200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * Serves one city's weather at weather/zh/pinyin/<pinyin>, encoded as UTF-8.
     */
    public static void weather(String pinyin, String json) throws Exception {
        bodies.put("weather/zh/pinyin/" + pinyin, json.getBytes("UTF-8"));
    }

    /** A whole weather response: 16 days, 24 hours of temp and tq, sunrise 06:00, sunset 18:00. */
    public static JSONObject weatherJson(int temp, String tq) throws Exception {
        JSONArray days = new JSONArray();
        for (int i = 0; i < 16; i++) {
            // Day i is dated 12月(16+i)日, so day 6 is 12月22日. Every day has ltemp temp-5, htemp
            // temp+5, pm 42 and the same date_nl array.
            days.put(new JSONObject().put("date", "12月" + (16 + i) + "日").put("week", "星期" + i)
                    .put("weather", tq).put("weaday", tq).put("weanight", tq)
                    .put("ltemp", String.valueOf(temp - 5)).put("htemp", String.valueOf(temp + 5))
                    .put("wind", "北风 3级").put("date_nl", new JSONArray("[\"年\",\"十月\",\"廿八\",\"丙午\",\"腊\",\"初一\",\"马\"]"))
                    .put("y", "出行").put("j", "动土")
                    .put("air", new JSONObject().put("pm", "42").put("col", new JSONArray("[\"优\",\"#102030\"]"))));
        }
        JSONArray hours = new JSONArray();
        for (int h = 0; h < 24; h++) {
            hours.put(new JSONObject().put("hour", String.format("%02d:00", h)).put("icon", "0")
                    .put("temp", String.valueOf(temp)).put("tq", tq));
        }
        JSONArray promotion = new JSONArray();
        for (int level = 0; level < 7; level++) {
            promotion.put(new JSONObject().put("level", String.valueOf(level)).put("url", "http://promo/" + level)
                    .put("images", new JSONArray().put("images/" + level + "a.png").put("images/" + level + "b.png")));
        }
        return new JSONObject().put("weather1", new JSONObject().put("resultcode", "200").put("resultvalue", days))
                .put("weather2", hours)
                .put("weather3", new JSONObject().put("units", new JSONObject().put("temperature", "℃")
                                .put("pressure", "hPa").put("distance", "km"))
                        .put("temperature", String.valueOf(temp)).put("pressure", "1020").put("wind", "北风")
                        .put("humidity", "60%").put("precipitation_probability", "10%")
                        .put("uitraviolet_intensity", "弱").put("visibility", "10")
                        .put("sunrise", "06:00").put("sunset", "18:00"))
                .put("promotion", promotion);
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested after each idle pass, and at least once even if the deadline has
        // already passed.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
