// Stand-in for the ip-api IP lookup service: answers its JSON with the location a run or test gives it.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IpApiServer extends LoopbackServer {

    /** The "key" query of every lookup, oldest first. */
    public final List<String> keys = new CopyOnWriteArrayList<>();
    private volatile JsonObject location;

    public IpApiServer(int port) throws IOException {
        super(port);
    }

    /** The location that lookups answer from now on; until one is given they answer status "fail". */
    public void setLocation(String countryCode, String country, String timezone) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "success");
        json.addProperty("country", country);
        json.addProperty("countryCode", countryCode);
        json.addProperty("timezone", timezone);
        location = json;
    }

    /** Lookups answer status "fail" again. */
    public void clearLocation() {
        location = null;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        keys.add(query(exchange).get("key"));
        JsonObject answer = location;
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("status", "fail");
            answer.addProperty("message", "no location");
        }
        answer = answer.deepCopy();
        // Always the caller's address, unlike ip-api, which gives the IP it looked up.
        answer.addProperty("query", exchange.getRemoteAddress().getAddress().getHostAddress());
        reply(exchange, answer.toString());
    }
}
