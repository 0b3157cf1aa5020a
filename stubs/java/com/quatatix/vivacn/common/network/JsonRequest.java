/*
 * Stand-in for the vivasg common library's JSON request (outside code).
 */
package com.quatatix.vivacn.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

public class JsonRequest extends SigmobRequest<JSONObject> {

    private final Listener listener;

    public interface Listener extends Response.ErrorListener {
        void onSuccess(JSONObject object);
    }

    public JsonRequest(String url, Listener listener, int method) {
        super(url, method, listener);
        this.listener = listener;
        setShouldCache(false);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject object) {
        listener.onSuccess(object);
    }
}
