/*
 * Stand-in server handler (not product code): the mediation SDK's log server. POST /tobid/log
 * takes a tracking point or a buried point as JSON (AES-decrypted with the buried point's key
 * when it is not plain JSON), records it in points and answers 200; a body it can't read gets 400.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkLogHandler implements HttpHandler {

    /** Every point the log server got, decoded, in order. */
    public static final List<JsonObject> points = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = StandInServer.receive(exchange);
        try {
            if (body.length > 0 && body[0] != '{') {
                body = AESUtil.Decrypt(body, "YOUR_AES_KEY");
            }
            points.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            StandInServer.reply(exchange, 400, "text/plain", ("bad point: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StandInServer.reply(exchange, 200, "application/json", new byte[0]);
    }
}
