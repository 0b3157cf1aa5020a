/*
 * Sends a JSON body as an encrypted POST request on the shared Volley queue from Networking, and
 * reports the outcome through Callback2. The static send method checks the body and the queue,
 * builds the request with the ad metadata and adds it to the queue. While sending, Volley calls
 * getHeaders and getBody. A success passes through parseNetworkResponse and deliverResponse to
 * onSuccess, and a failure goes through deliverError to onError. The callback is read under the
 * inherited mLock before it is invoked.
 */
package com.quatatix.vivatb.strategy;

import android.util.Base64;

import com.quatatix.vivacn.common.network.Networking;
import com.quatatix.vivacn.common.network.SigmobRequest;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.base.WMLogUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public class BuriedPointRequest extends SigmobRequest {


    public interface Callback2 {

        void onSuccess();

        void onError(VolleyError volleyError);
    }

    private final Callback2 callback;
    private byte[] encryptedBody; // 存储加密后的body
    private WindMillAdRequest adRequest;
    private String body ="";
    private int adType = 1;
    private String placementId;

    /**
     * The response is ignored; the callback only learns that the request succeeded.
     */
    public void notifySuccess(NetworkResponse response) {
        Callback2 callback2;
        synchronized (mLock) {
            callback2 = callback;
        }
        if (callback2 != null) {
            callback2.onSuccess();
        }
    }

    /**
     * The retry policy waits 5000 ms for each attempt and allows up to 5 retries. A backoff
     * multiplier of 0 keeps every timeout at 5000 ms. Server errors are retried as well, and
     * responses are not cached.
     */
    private BuriedPointRequest(String url,  String body,Callback2 callback) {
        super(url, Method.POST, null);
        this.callback = callback;
        this.body = body;
        setShouldRetryServerErrors(true);
        setRetryPolicy(new DefaultRetryPolicy(5000, 5, 0));
        setShouldCache(false);
    }

    /**
     * Any exception while building, encrypting or queuing the request is logged and reported to
     * the callback as a disconnected network.
     */
    public static void send(String url,String body,int adType,String placementId, WindMillAdRequest adRequest,Callback2 callback
     ) {
        // An empty body reports an error and sends nothing.
        if (body == null || body.length() == 0) {
            if (callback != null) {
                callback.onError(new VolleyError("body is empty"));
            }
            return;
        }


        if (Networking.getRequestQueue() == null) {
            if (callback != null) {
                callback.onError(new VolleyError("BuriedPointRequestQueue is empty"));
            }
            return;
        }
        try {
            BuriedPointRequest request = new BuriedPointRequest(url,body, callback);
            request.adRequest = adRequest;
            request.adType = adType;
            request.placementId = placementId;
            request.encryptBody(request);
            Networking.getRequestQueue().add(request);
        } catch (Throwable e) {
            SigmobLog.e(e.getMessage());
            if (callback != null) {
                callback.onError(new VolleyError("network is disconnect "));
            }
        }
    }

    /**
     * The body is parsed as JSON and its loadId is read. If the body is not JSON or has no loadId,
     * the exception is only logged, so send still queues the request.
     */
    private void encryptBody(BuriedPointRequest request) {
        try {
            // 获取原始 body
            JSONObject jsonObject = new JSONObject(request.body);
            jsonObject.get("loadId").toString();

            request.encryptedBody =  AESUtil.Encrypt(request.body.getBytes(), "YOUR_AES_KEY");
        } catch (Exception e) {
            WMLogUtil.i("-------getBody Exception "+e.getMessage());
        }
    }


    @Override
    public void deliverError(VolleyError error) {
        Callback2 callback2;
        synchronized (mLock) {
            callback2 = callback;
        }
        if (callback2 != null) {
            callback2.onError(error);
        }
    }

    @Override
    public void deliverResponse(Object response) {
        notifySuccess((NetworkResponse) response);
    }

    /**
     * If encryption throws, the plain body bytes in the platform default charset are sent instead.
     */
    @Override
    public byte[] getBody() {
        try {
            return AESUtil.Encrypt(body.getBytes(), "YOUR_AES_KEY");
        }catch (Exception e){
            e.printStackTrace();
        }
        return body.getBytes();
    }
    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    
    /**
     * The raw NetworkResponse is passed through with no cache entry; deliverResponse casts it
     * back.
     */
    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, null);
    }

    /**
     * Each call adds a fresh Base64 nonce, without line breaks, under "agn". If the superclass
     * returns null, no header is added, and any exception is swallowed so the headers are still
     * returned.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = super.getHeaders();
        try {
            if (headers != null){
                headers.put("agn", Base64.encodeToString(AESUtil.generateNonce(), Base64.NO_WRAP));
            }

        } catch (Exception e) {
        }
        return headers;
    }
}
