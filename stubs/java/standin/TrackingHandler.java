/*
 * Stand-in server handler (not product code): a third-party tracking server. Any request under
 * /track/ (an ad network's notice or tracking URL) is recorded (StandInServer.received) and
 * answered 200.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class TrackingHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.receive(exchange);
        StandInServer.reply(exchange, 200, "application/json", new byte[0]);
    }
}
