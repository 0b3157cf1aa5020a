/*
 * Stand-in server handler (not product code): the mediation SDK's config server.
 * POST /tobid/config takes an SdkConfigRequest (protobuf, gzip when "cp: 1", AES with the SDK's
 * key) and answers an SdkConfigResponse (gzip, "cp: 1") built from stubs/data/tobid/config.json,
 * whose strategy and log endpoints point back at this server. A request without an app id gets
 * 400.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.models.Android;
import com.quatatix.vivatb.models.ChannelConfig;
import com.quatatix.vivatb.models.Common;
import com.quatatix.vivatb.models.CommonEndpointsConfig;
import com.quatatix.vivatb.models.SdkConfigRequest;
import com.quatatix.vivatb.models.SdkConfigResponse;
import com.quatatix.vivatb.utils.CompressionUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SdkConfigHandler implements HttpHandler {

    static final String KEY = "YOUR_AES_KEY_16B";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = StandInServer.receive(exchange);
        SdkConfigRequest request;
        try {
            body = AESUtil.Decrypt(body, KEY);
            if ("1".equals(exchange.getRequestHeaders().getFirst("cp"))) {
                body = CompressionUtil.decompress(body);
            }
            request = SdkConfigRequest.ADAPTER.decode(body);
        } catch (Exception e) {
            StandInServer.reply(exchange, 400, "text/plain", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (request.app == null || request.app.app_id == null || request.app.app_id.isEmpty()) {
            StandInServer.reply(exchange, 400, "text/plain", "no app id".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject data = JsonParser.parseString(new String(StandInServer.data("tobid/config.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/tobid/";
        List<Integer> blackList = new ArrayList<>();
        for (JsonElement acType : data.getAsJsonArray("log_blacklist")) {
            blackList.add(acType.getAsInt());
        }
        Common common = new Common.Builder()
                .endpoints(new CommonEndpointsConfig.Builder().config(base + "config").strategy(base + "strategy").log(base + "log").build())
                .dclog_blacklist(blackList)
                .disable_up_location(data.get("disable_up_location").getAsBoolean())
                .build();
        Android android = new Android.Builder().enable_report_crash(data.get("enable_report_crash").getAsBoolean())
                .gm_price_cache_switch(data.get("gm_price_cache_switch").getAsInt()).build();
        Map<Integer, ChannelConfig> channels = new HashMap<>();
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("channels").entrySet()) {
            JsonObject config = channel.getValue().getAsJsonObject();
            channels.put(Integer.valueOf(channel.getKey()), new ChannelConfig(config.get("is_support_repeat_init").getAsBoolean(),
                    config.get("channel_appId").getAsString(), config.get("channel_appkey").getAsString()));
        }
        exchange.getResponseHeaders().set("cp", "1");
        StandInServer.reply(exchange, 200, "application/octet-stream",
                CompressionUtil.compress(new SdkConfigResponse(common, android, channels).encode()));
    }
}
