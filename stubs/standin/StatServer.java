// Stand-in for the game's stat server (not rebuilt): answers every endpoint in the app's protocol from the contents a run or test gives it, and records what it receives.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.baselib.net.crypto.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatServer extends LoopbackServer {

    /** The envelope code that the app reads as success. */
    public static final int SUCCESS = 20000;
    public static final String STAT_COLLECT = "rest/v1/stat/collect";

    /** One request as it came in. */
    public static final class Received {
        public final String method;
        /** Without the leading "/", e.g. "rest/v1/stat/collect". */
        public final String path;
        public final Map<String, String> query;
        /** The decrypted "mobile" query (the device JSON), or null when there is none. */
        public final String mobile;
        /** The request body, "" when there is none. */
        public final String body;

        Received(String method, String path, Map<String, String> query, String mobile, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.mobile = mobile;
            this.body = body;
        }
    }

    /** Every request received, oldest first. */
    public final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> contents = new ConcurrentHashMap<>();
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, int[]> failures = new ConcurrentHashMap<>();

    public StatServer(int port) throws IOException {
        super(port);
    }

    /**
     * The plain JSON that path answers, encrypted as the envelope's content, e.g. for
     * "rest/v1/shot/new" {"level_config":[{"action":"...","all_medium_activated":true}]}.
     * A path given nothing answers an encrypted empty content.
     */
    public void setContent(String path, String json) {
        contents.put(path, json);
    }

    /** The envelope code that path answers; anything but SUCCESS is a refusal to the app. */
    public void setCode(String path, int code) {
        codes.put(path, code);
    }

    /**
     * The next count requests on a path, or stat uploads of an event, get the HTTP status and an
     * empty body, e.g. 500 (the client re-sends) or 200 (the body does not parse: a failed call).
     */
    public void failNext(String pathOrEvent, int status, int count) {
        failures.put(pathOrEvent, new int[]{status, count});
    }

    /** The requests received on path, oldest first. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The "event" of every stat upload received, oldest first. */
    public List<String> statEvents() {
        List<String> events = new ArrayList<>();
        for (Received r : received(STAT_COLLECT)) {
            events.add(event(r.body));
        }
        return events;
    }

    private static String event(String statBody) {
        JsonElement event = JsonParser.parseString(statBody).getAsJsonObject().get("event");
        return event == null ? null : event.getAsString();
    }

    /** Forgets what was received and given. */
    public void clear() {
        received.clear();
        contents.clear();
        codes.clear();
        failures.clear();
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String mobile = query.containsKey("mobile") ? CryptoUtil.decrypt(query.get("mobile")) : null;
        received.add(new Received(exchange.getRequestMethod(), path, query, mobile, body));
        System.out.println("stat server <- " + exchange.getRequestMethod() + " " + path + (path.equals(STAT_COLLECT) ? " " + event(body) : ""));

        int[] failure = failures.get(path.equals(STAT_COLLECT) ? String.valueOf(event(body)) : path);
        if (failure != null && failure[1]-- > 0) {
            exchange.sendResponseHeaders(failure[0], -1);
            return;
        }
        int code = codes.getOrDefault(path, SUCCESS);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", code == SUCCESS ? "success" : "failure");
        envelope.addProperty("content", CryptoUtil.encrypt(contents.getOrDefault(path, "")));
        reply(exchange, envelope.toString());
    }
}
