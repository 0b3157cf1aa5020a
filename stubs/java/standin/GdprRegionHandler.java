/*
 * Stand-in server handler (not product code): the mediation SDK's GDPR-region lookup.
 * GET /tobid/gdpr answers the JSON of stubs/data/tobid/gdpr.json.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class GdprRegionHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.receive(exchange);
        StandInServer.reply(exchange, 200, "application/json", StandInServer.data("tobid/gdpr.json"));
    }
}
