// Stand-in for the time host that ToolUtil.getNetTime reads: answers every request with its own clock in the Date header.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeServer extends LoopbackServer {

    /** How many requests came in. */
    public final AtomicInteger requests = new AtomicInteger();

    public TimeServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        exchange.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        exchange.sendResponseHeaders(204, -1);
    }
}
