/*
 * Stand-in server handler (not product code): the mediation SDK's strategy server.
 * POST /tobid/strategy takes a StrategyRequest (protobuf, gzip when "cp: 1", AES with the SDK's
 * key) and answers a WaterfallResponse (gzip, "cp: 1") for the placement and ad type asked, built
 * from stubs/data/tobid/strategy.json: each placement id maps to its "ad_type" and its
 * "waterfall", a Waterfall written with the proto field names (elements, apps, channels,
 * strategy_waterfall...; an object given where a string is asked is sent as its JSON text). The
 * sign is the placement's data's hash: a request that sends it back gets code 0 with no waterfall
 * (its saved one is current). A placement the data lacks, or of another ad type, gets no waterfall
 * either. The uid is the device's own (a name UUID of its device message), encrypted as the SDK
 * reads it. A request without an app id gets 400.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatix.vivacn.common.models.AdSlot;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.models.StrategyRequest;
import com.quatatix.vivatb.models.Waterfall;
import com.quatatix.vivatb.models.WaterfallResponse;
import com.quatatix.vivatb.utils.CompressionUtil;
import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StrategyHandler implements HttpHandler {

    private static final String KEY = "YOUR_AES_KEY_16B";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = StandInServer.receive(exchange);
        StrategyRequest request;
        try {
            body = AESUtil.Decrypt(body, KEY);
            if ("1".equals(exchange.getRequestHeaders().getFirst("cp"))) {
                body = CompressionUtil.decompress(body);
            }
            request = StrategyRequest.ADAPTER.decode(body);
        } catch (Exception e) {
            StandInServer.reply(exchange, 400, "text/plain", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (request.bidRequest == null || request.bidRequest.app == null || request.bidRequest.app.app_id == null
                || request.bidRequest.app.app_id.isEmpty() || request.bidRequest.slots.isEmpty()) {
            StandInServer.reply(exchange, 400, "text/plain", "no app id or slot".getBytes(StandardCharsets.UTF_8));
            return;
        }
        AdSlot slot = request.bidRequest.slots.get(0);
        JsonObject placement = JsonParser.parseString(new String(StandInServer.data("tobid/strategy.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject(slot.adslot_id);
        WaterfallResponse.Builder answer = new WaterfallResponse.Builder().code(0);
        try {
            byte[] uid = UUID.nameUUIDFromBytes(String.valueOf(request.bidRequest.device).getBytes(StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8);
            answer.uid(Base64.getEncoder().encodeToString(AESUtil.Encrypt(uid, KEY)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (placement != null && slot.adslot_type.contains(placement.get("ad_type").getAsInt())) {
            String sign = Integer.toHexString(placement.toString().hashCode());
            answer.sign(sign);
            if (!sign.equals(request.sign)) {
                try {
                    answer.waterfall(message(Waterfall.class, placement.getAsJsonObject("waterfall")));
                } catch (Exception e) {
                    StandInServer.reply(exchange, 500, "text/plain", ("bad data: " + e).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        exchange.getResponseHeaders().set("cp", "1");
        StandInServer.reply(exchange, 200, "application/octet-stream", CompressionUtil.compress(answer.build().encode()));
    }

    /** A Wire message of the type from a JSON object whose keys are its field names. */
    static <M extends Message<M, ?>> M message(Class<M> type, JsonObject json) throws Exception {
        Message.Builder<?, ?> builder = (Message.Builder<?, ?>) Class.forName(type.getName() + "$Builder").getConstructor().newInstance();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            Field field = builder.getClass().getField(entry.getKey());
            field.set(builder, value(field.getGenericType(), entry.getValue()));
        }
        return type.cast(builder.build());
    }

    @SuppressWarnings("unchecked")
    private static Object value(Type type, JsonElement json) throws Exception {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (((ParameterizedType) type).getRawType() == List.class) {
                List<Object> list = new ArrayList<>();
                for (JsonElement element : json.getAsJsonArray()) {
                    list.add(value(arguments[0], element));
                }
                return list;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), value(arguments[1], entry.getValue()));
            }
            return map;
        }
        Class<?> c = (Class<?>) type;
        if (Message.class.isAssignableFrom(c)) {
            return message((Class<? extends Message>) c, json.getAsJsonObject());
        }
        return c == String.class && !json.isJsonPrimitive() ? json.toString() : new Gson().fromJson(json, c);
    }
}
