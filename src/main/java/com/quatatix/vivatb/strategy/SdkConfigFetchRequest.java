/*
 * Fetches the SDK configuration with a POST whose body is an encoded SdkConfigRequest carrying
 * app, device, network, privacy and user data. Volley calls getHeaders, which builds that request,
 * compresses and encrypts it into the body field, and sets the cp and agn headers; getBody then
 * returns that field. The reply is decompressed when flagged, decoded into an SdkConfigResponse
 * and passed to the callback, whose ErrorListener side receives failures.
 */
package com.quatatix.vivatb.strategy;

import android.util.Base64;

import com.quatatix.vivacn.common.models.Device;
import com.quatatix.vivacn.common.models.ModelBuilderCreator;
import com.quatatix.vivacn.common.models.Privacy;
import com.quatatix.vivacn.common.models.User;
import com.quatatix.vivacn.common.network.SigmobRequest;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.LogSwitch;
import com.quatatix.vivatb.models.SdkConfigRequest;
import com.quatatix.vivatb.models.SdkConfigResponse;
import com.quatatix.vivatb.utils.CompressionUtil;
import com.quatatix.vivatb.utils.DeviceContextProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class SdkConfigFetchRequest extends SigmobRequest {
    private final SdkConfigCallback callback;
    private byte[] body;
    private final SdkConfigRequest.Builder configRequestBuilder;
    private Device.Builder deviceBuilder;

    /**
     * The callback is also the Volley error listener handed to the base constructor, so one object
     * receives both success and failure.
     */
    public interface SdkConfigCallback extends Response.ErrorListener {
        void onSuccess(SdkConfigResponse sdkConfigResponse);
    }

    public SdkConfigFetchRequest(String str, SdkConfigCallback sdkConfigCallback) {
        // Method 1 is Volley's POST.
        super(str, 1, sdkConfigCallback);
        this.callback = sdkConfigCallback;

        // 5000 ms timeout and two retries; a backoff multiplier of 0 means each retry keeps the
        // same 5000 ms timeout.
        setRetryPolicy(new DefaultRetryPolicy(5000, 2, 0.0f));
        setShouldCache(false);
        this.configRequestBuilder = new SdkConfigRequest.Builder();
    }

    public SdkConfigCallback getCallback() {
        return this.callback;
    }

    public void handleConfigResponse(SdkConfigResponse sdkConfigResponse) {
        this.callback.onSuccess(sdkConfigResponse);
    }

    @Override
    public void deliverResponse(Object obj) {
        handleConfigResponse((SdkConfigResponse) obj);
    }

    @Override
    public byte[] getBody() {
        return this.body;
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    /**
     * The body is built here, so getBody returns null until this has run; Volley's stack reads
     * headers before writing the body. Each call rebuilds the request from current SDK state and
     * overwrites body.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }

        this.configRequestBuilder.app(ModelBuilderCreator.createApp().app_id(WindMillAd.sharedAds().getAppId()).build());
        this.deviceBuilder = ModelBuilderCreator.createDevice(DeviceContextProvider.getInstance().getContext());
        this.deviceBuilder.did(ModelBuilderCreator.createDeviceId(DeviceContextProvider.getInstance().getContext()).build());
        this.configRequestBuilder.device(this.deviceBuilder.build());
        this.configRequestBuilder.network(ModelBuilderCreator.createNetwork(DeviceContextProvider.getInstance().getContext()).build());
        Privacy.Builder builder = new Privacy.Builder();
        builder.age(LogSwitch.sharedInstance().getAge());
        builder.child_protection(LogSwitch.sharedInstance().getChildProtection());
        builder.gdpr_consent(LogSwitch.getGdprConsent());
        this.configRequestBuilder.privacy(builder.build());
        User.Builder builder2 = new User.Builder();
        builder2.is_minor = !LogSwitch.sharedInstance().isAdult();
        builder2.disable_personalized_recommendation = !LogSwitch.sharedInstance().isPersonalizedRecommendationEnabled();
        builder2.change_recommendation_state = LogSwitch.sharedInstance().getChangeRecommendationState();
        this.configRequestBuilder.user(builder2.build());
        SdkConfigRequest build = this.configRequestBuilder.build();

        WMLogUtil.dd(WMLogUtil.TAG, getUrl() + " send config request:" + build.toString());

        // The cp header set to 1 marks the body as compressed, and it is only added once
        // compression has succeeded.
        try {
            this.body = build.encode();
            this.body = CompressionUtil.compress(this.body);
            headers.put("cp", "1");
        } catch (Throwable th) {
            // If encoding or compression throws, the cp header is dropped so the body is not
            // marked as compressed.
            headers.remove("cp");
            if (this.body != null) {
                this.body = build.encode();
            }
        }

        // A fresh nonce is sent Base64-encoded without line breaks in the agn header; if anything
        // in this block throws, agn is removed again.
        try {
            String base64String = Base64.encodeToString(AESUtil.generateNonce(), Base64.NO_WRAP);
            headers.put("agn", base64String);
            this.body = AESUtil.Encrypt(this.body, "YOUR_AES_KEY_16B");

        } catch (Exception e) {
            e.printStackTrace();
            headers.remove("agn");

        }

        return headers;
    }

    @Override
    public Response<SdkConfigResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            if (networkResponse.data == null) {
                return Response.error(new ParseError(networkResponse));
            }
            byte[] bArr = networkResponse.data;
            if (networkResponse.headers.containsKey("cp") && "1".equals(networkResponse.headers.get("cp"))) {
                bArr = CompressionUtil.decompress(networkResponse.data);
            }
            return Response.success(SdkConfigResponse.ADAPTER.decode(bArr), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Throwable th) {
            WMLogUtil.e(th.getMessage());
            return Response.error(new ParseError(th));
        }
    }
}
