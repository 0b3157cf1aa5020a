/*
 * Sends a POST with no body through the shared Volley request queue and takes the raw response as
 * it arrives, without parsing it. Each request is tried once, with a five-second timeout and no
 * caching, and failures are only logged.
 */
package com.quatatix.vivatb.strategy;

import com.quatatix.vivacn.common.network.Networking;
import com.quatatix.vivacn.common.network.SigmobRequest;
import com.quatatix.vivatb.base.WMLogUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

public class WMGdtRequest extends SigmobRequest<NetworkResponse> {

    public WMGdtRequest(String strUrl) {
        super(strUrl, Method.POST, null);
        setShouldRetryServerErrors(true);
        // The timeout is 5000 ms, with zero retries and a backoff multiplier of 0, so a timeout
        // ends the request after one attempt.
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        setShouldCache(false);
    }

    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        // Wraps the raw response with no cache entry, so its status, headers and bytes pass
        // through unchanged.
        return Response.success(networkResponse, null);
    }

    public interface RequestCallback {
        public void onSuccess();

        public void onError(VolleyError error);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Failures are only logged and are not passed on to any caller.
        WMLogUtil.i("-------WMGDTReq deliverError " + error.getMessage());
    }

    // The response body is decoded but not used any further.
    @Override
    public void deliverResponse(NetworkResponse response) {
        try {
            String json = new String(response.data);
        } catch (Exception e) {

        }
    }

    @Override
    public byte[] getBody() {
        // A null body means the POST carries no payload.
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    public void addRequest() {
        // Adding the request to the queue starts it, and Volley sends it asynchronously.
        Networking.getRequestQueue().add(this);
    }
}
