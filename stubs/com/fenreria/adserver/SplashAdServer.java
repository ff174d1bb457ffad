// Stand-in for the splash ad server (api.splashads.example): a JDK HTTP server on this machine
// that answers POST /advert/splash and /advert/preload with the ads that a run or a test gives it,
// serves the media files it is given and records the tracker hits (any other GET).
// SdkConfig.getInstance().serverUrl = server.url() points the SDK at it.
package com.fenreria.adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashAdServer {

    /** The answer code that the SDK reads as no fill. */
    public static final int CODE_NO_FILL = -1_000;

    private final HttpServer server;
    private final Map<String, JsonObject> splashAnswers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> preloadAnswers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> hits = new CopyOnWriteArrayList<>();

    private SplashAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port of the loopback address. */
    public static SplashAdServer start() throws IOException {
        SplashAdServer adServer = new SplashAdServer();
        adServer.server.start();
        return adServer;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** /advert/splash for this wid answers with the ad, a JSON object, as its "data". */
    public void putAd(String wid, String adJson) {
        JsonObject answer = answer(0, "ok");
        answer.add("data", JsonParser.parseString(adJson));
        splashAnswers.put(wid, answer);
    }

    /** /advert/splash for this wid answers with an error code and message. */
    public void putError(String wid, int code, String msg) {
        splashAnswers.put(wid, answer(code, msg));
    }

    /** /advert/preload for this wid answers with the fields of the object: "ads" and "extras". */
    public void putPreload(String wid, String preloadJson) {
        JsonObject answer = JsonParser.parseString(preloadJson).getAsJsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        preloadAnswers.put(wid, answer);
    }

    /** Serves the bytes at the path and returns their URL. */
    public String putFile(String path, byte[] data) {
        files.put(path, data);
        return url() + path;
    }

    /** The paths (with query) of the GET requests so far, trackers and files. */
    public List<String> hits() {
        return hits;
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/advert/splash")) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String wid = request.has("wid") ? request.get("wid").getAsString() : "";
            send(exchange, 200, "application/json", splashAnswers.getOrDefault(wid, answer(CODE_NO_FILL, "no fill")));
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/advert/preload")) {
            String wid = formField(body, "wid");
            send(exchange, 200, "application/json", preloadAnswers.getOrDefault(wid, answer(CODE_NO_FILL, "no fill")));
        } else if ("GET".equals(exchange.getRequestMethod())) {
            String query = exchange.getRequestURI().getRawQuery();
            hits.add(query != null ? path + "?" + query : path);
            byte[] file = files.get(path);
            send(exchange, 200, "application/octet-stream", file != null ? file : new byte[0]);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, JsonObject json) throws IOException {
        send(exchange, status, type, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
