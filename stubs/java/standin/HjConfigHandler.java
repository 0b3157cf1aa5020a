/*
 * Stand-in server handler (not product code): the ad facade's strategy config server.
 * GET /hj/config?appId=.. answers {"code":200,"data":[strategies]} with the strategies that
 * stubs/data/hj/config.json lists for that app id, or code 404 for an app id it does not list.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class HjConfigHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.receive(exchange);
        String appId = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equals("appId")) {
                appId = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        JsonObject apps = JsonParser.parseString(new String(StandInServer.data("hj/config.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (appId != null && apps.has(appId)) {
            answer.addProperty("code", 200);
            answer.add("data", apps.get(appId));
        } else {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "unknown app " + appId);
        }
        StandInServer.reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
