/*
 * Stand-in for the vivasg SDK's log server (not product code): takes the tracking points that
 * com.quatatix.vivask's commit() posts as JSON, records them (StandInServer.received) and answers 200.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class SigmobLogHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.receive(exchange);
        StandInServer.reply(exchange, 200, "application/json", new byte[0]);
    }
}
