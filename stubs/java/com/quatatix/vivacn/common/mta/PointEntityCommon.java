/*
 * Stand-in for the vivasg common library's tracking point (outside code). commit() sends the
 * point, unless the subclass blocks its ac_type, as one JSON object (every field of the point and
 * its subclasses, the app id, the sdk version and the device) by POST through the Networking
 * queue to the log URL that the mediation SDK's config gives (WMSdkConfig.getLogUrl).
 */
package com.quatatix.vivacn.common.mta;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quatatix.vivacn.common.network.Networking;
import com.quatatix.vivacn.common.network.SigmobRequest;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.strategy.WMSdkConfig;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class PointEntityCommon {

    private String ac_type;
    private String category;
    private String is_mediation;
    private String location_switch;
    private Map<String, String> options;

    public abstract String appId();

    public abstract DeviceContext getDeviceContext();

    public abstract String getSdkversion();

    public boolean isAcTypeBlock() {
        return false;
    }

    public String getAc_type() {
        return ac_type;
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIs_mediation(String is_mediation) {
        this.is_mediation = is_mediation;
    }

    public void setLocation_switch(String location_switch) {
        this.location_switch = location_switch;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    private static JSONObject fields(Object object) throws Exception {
        JSONObject json = new JSONObject();
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    json.put(field.getName(), value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
                }
            }
        }
        return json;
    }

    public void commit() {
        if (isAcTypeBlock()) {
            return;
        }
        String url = WMSdkConfig.sharedInstance().getLogUrl();
        RequestQueue queue = Networking.getRequestQueue();
        if (TextUtils.isEmpty(url) || queue == null) {
            SigmobLog.e("point " + ac_type + " dropped: no log url or request queue");
            return;
        }
        final byte[] body;
        try {
            JSONObject json = fields(this);
            json.put("app_id", appId());
            json.put("sdk_version", getSdkversion());
            if (getDeviceContext() != null) {
                json.put("device", fields(getDeviceContext()));
            }
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            SigmobLog.e("point " + ac_type + " dropped: " + e);
            return;
        }
        queue.add(new SigmobRequest<NetworkResponse>(url, Request.Method.POST, error -> SigmobLog.e("point " + ac_type + " not sent: " + error)) {
            {
                setShouldCache(false);
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response, null);
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
            }
        });
    }
}
