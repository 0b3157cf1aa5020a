/*
 * Stand-in (not product code) for the app's config host, the "api" of assets/app.txt: serves
 * api.json (the app's config), qd.php (the start ping) and index.html (the page of appurl) under
 * /app/ from the plain files in stubs/data/app.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.NoSuchFileException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppHandler implements HttpHandler {

    /** A test's own body for a file name (e.g. "api.json"), served in place of the data file. */
    public static final Map<String, String> override = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.receive(exchange);
        String name = exchange.getRequestURI().getPath().substring("/app/".length());
        String type = name.endsWith(".json") ? "application/json"
                : name.endsWith(".html") ? "text/html" : "text/plain";
        String body = override.get(name);
        byte[] answer;
        try {
            if (body == null && !name.matches("[\\w-]+\\.\\w+")) throw new NoSuchFileException(name);
            answer = body != null ? body.getBytes(StandardCharsets.UTF_8) : StandInServer.data("app/" + name);
        } catch (NoSuchFileException e) {
            StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StandInServer.reply(exchange, 200, type + "; charset=utf-8", answer);
    }
}
