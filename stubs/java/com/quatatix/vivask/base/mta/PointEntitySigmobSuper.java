// Stand-in for the vivasg SDK's tracking point base (com.quatatix.vivask): commit() sends the
// point's fields (each String getter, and the options) as a JSON object by HTTP POST to the log URL
// of SdkSettings, off the caller's thread. No log URL set: nothing is sent.
package com.quatatix.vivask.base.mta;

import com.quatatix.vivask.base.SdkSettings;

import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PointEntitySigmobSuper {

    private static final Executor sender = Executors.newSingleThreadExecutor();

    private String ac_type;
    private String category;
    private String timestamp;

    public String getAc_type() {
        return ac_type;
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private JSONObject toJSONObject() throws Exception {
        JSONObject json = new JSONObject();
        for (Method method : getClass().getMethods()) {
            String name = method.getName();
            if (!name.startsWith("get") || name.length() < 4 || method.getParameterCount() != 0) {
                continue;
            }
            String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            if (method.getReturnType() == String.class) {
                json.put(key, method.invoke(this));
            } else if (Map.class.isAssignableFrom(method.getReturnType())) {
                Map<?, ?> map = (Map<?, ?>) method.invoke(this);
                if (map != null) {
                    for (Map.Entry<?, ?> entry : map.entrySet()) {
                        json.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                }
            }
        }
        return json;
    }

    public void commit() {
        final String url = SdkSettings.getInstance().getLogUrl();
        if (url == null) {
            return;
        }
        final byte[] body;
        try {
            body = toJSONObject().toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return;
        }
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
            }
        });
    }
}
