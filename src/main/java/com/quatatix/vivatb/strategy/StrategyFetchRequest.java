/*
 * Sends a strategy (waterfall) request for one ad placement and hands the decoded result to a
 * StrategyCallback. Volley drives it: getHeaders assembles the BidRequest through buildBidRequest
 * and wraps it in a StrategyRequest. As a side effect, getHeaders also sets the compressed,
 * encrypted body that getBody returns, so headers must be read before the body.
 * parseNetworkResponse decodes the reply and records its decrypted uid in ClientMetadata.
 * deliverResponse then passes the reply to handleResponse, which stores the strategy or sign in
 * PricePathSpStore before calling back; failures reported by Volley reach the callback through
 * deliverError.
 */
package com.quatatix.vivatb.strategy;

import android.text.TextUtils;
import android.util.Base64;

import com.quatatix.vivacn.common.ClientMetadata;
import com.quatatix.vivacn.common.models.AdSlot;
import com.quatatix.vivacn.common.models.BidRequest;
import com.quatatix.vivacn.common.models.Device;
import com.quatatix.vivacn.common.models.DeviceId;
import com.quatatix.vivacn.common.models.ModelBuilderCreator;
import com.quatatix.vivacn.common.models.Network;
import com.quatatix.vivacn.common.models.Privacy;
import com.quatatix.vivacn.common.models.StrategyReq;
import com.quatatix.vivacn.common.models.User;
import com.quatatix.vivacn.common.network.SigmobRequest;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.LogSwitch;
import com.quatatix.vivatb.models.StrategyRequest;
import com.quatatix.vivatb.models.Waterfall;
import com.quatatix.vivatb.models.WaterfallResponse;
import com.quatatix.vivatb.utils.CompressionUtil;
import com.quatatix.vivatb.utils.DeviceContextProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class StrategyFetchRequest extends SigmobRequest {

    static final String AD_RESPONSES = "ad-responses";
    private static final String BODY_KEY = "body";
    private static final String HEADERS_KEY = "headers";
    private static final String ADM_KEY = "adm";
    private final String placementId;
    private final String userId;
    private final int adType;
    private byte[] body;
    private WindMillAdRequest request;
    private AdSlot.Builder adSlotBuilder;
    private Device.Builder deviceBuilder;
    private Network.Builder networkBuilder;
    private String sign;
    private StrategyCallback callback;
    private int requestType;
    /**
     * Optional slot group set through setSlotGroup; when it is null or empty, getHeaders asks
     * RequestOptionsManager for the placement's group instead.
     */
    private HashMap<String, String> slotGroup;

    /**
     * No Volley error listener is passed; failures go through the deliverError override instead.
     * With 0 retries, a request that times out after 5000 ms fails at once. The request must be
     * non-null, since its placement id, ad type and user id are read here.
     */
    public StrategyFetchRequest(String url, String sign, WindMillAdRequest request, int requestType, StrategyCallback callback) {
        super(url, Method.POST, null);
        this.sign = sign;
        this.placementId = request.getPlacementId();
        this.adType = request.getAdType();
        this.userId = request.getUserId();
        this.request = request;
        this.requestType = requestType;
        this.callback = callback;
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0));
        setShouldCache(false);
    }

    /**
     * Fills a BidRequest builder from app, device, network, ad slot, privacy, user and strategy
     * state. Any throwable is caught and printed, so the builder is returned with whatever parts
     * were set before the failure.
     */
    public BidRequest.Builder buildBidRequest() {
        BidRequest.Builder builder = new BidRequest.Builder();
        try {

            builder.app(ModelBuilderCreator.createApp()
                    .app_id(WindMillAd.sharedAds().getAppId())
                    .build());


            deviceBuilder = ModelBuilderCreator.createDevice(DeviceContextProvider.getInstance().getContext());
            DeviceId.Builder deviceIdBuilder = ModelBuilderCreator.createDeviceId(DeviceContextProvider.getInstance().getContext());
            // The user id goes into the device id only when it is non-empty; the same guard
            // applies to the placement id on the slot.
            if (!TextUtils.isEmpty(userId)) {
                deviceIdBuilder.user_id(userId);
            }

            deviceBuilder.did(deviceIdBuilder.build());
            builder.device(deviceBuilder.build());

            networkBuilder = ModelBuilderCreator.createNetwork(DeviceContextProvider.getInstance().getContext());
            builder.network(networkBuilder.build());


            adSlotBuilder = ModelBuilderCreator.createAdSlot();
            // A single slot is sent, typed by the request's ad type.
            adSlotBuilder.adslot_type.add(adType);
            if (!TextUtils.isEmpty(placementId)) {
                adSlotBuilder.adslot_id(placementId);
            }
            builder.slots.add(adSlotBuilder.build());

            Privacy.Builder privacyBuilder = new Privacy.Builder();
            privacyBuilder.age(LogSwitch.sharedInstance().getAge());
            privacyBuilder.child_protection(LogSwitch.sharedInstance().getChildProtection());
            privacyBuilder.gdpr_consent(LogSwitch.sharedInstance().getGdprConsent());
            builder.privacy(privacyBuilder.build());

            User.Builder userBuilder = new User.Builder();
            userBuilder.is_minor = !LogSwitch.sharedInstance().isAdult();
            userBuilder.disable_personalized_recommendation = !LogSwitch.sharedInstance().isPersonalizedRecommendationEnabled();
            userBuilder.change_recommendation_state = LogSwitch.sharedInstance().getChangeRecommendationState();
            builder.user(userBuilder.build());

            StrategyReq.Builder strategyReqBuilder = new StrategyReq.Builder();
            // The last strategy id is looked up by placement id in AdStrategy.LAST_STRATEGY_IDS
            // and is omitted when none is recorded.
            strategyReqBuilder.strategy_init = AdStrategy.STRATEGY_INIT;
            String strategyId = AdStrategy.LAST_STRATEGY_IDS.get(placementId);
            if (!TextUtils.isEmpty(strategyId)) {
                strategyReqBuilder.last_strategy_id = strategyId;
            }
            builder.strategy_req(strategyReqBuilder.build());

            builder.wx_program_req(ModelBuilderCreator.createWXProgramReq());

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Code 0 means success. A response with a waterfall is stored whole, otherwise only its sign
     * is stored, both keyed by placement id, and the callback gets the waterfall, which may be
     * null. Any other code goes to onError with the server's message. An exception while storing
     * or calling back is reported as ERROR_STRATEGY_REQUEST.
     */
    public void handleResponse(WaterfallResponse response) {
        try {
            WMLogUtil.d(WMLogUtil.TAG, "----------deliverResponse---------" + Thread.currentThread().getName());
            if (response.code == 0) {

                if (response.waterfall != null) {
                    PricePathSpStore.sharedInstance().saveStrategy(response, request.getPlacementId());
                } else {
                    PricePathSpStore.sharedInstance().saveSign(response.sign, request.getPlacementId());
                }

                if (callback != null) {
                    callback.onSuccess(response.waterfall);
                }
            } else {
                if (callback != null) {
                    callback.onError(response.code, response.error_message);
                }
            }
        } catch (Throwable throwable) {
            WMLogUtil.e("deliver strategy exception " + throwable.getMessage());
            if (callback != null) {
                callback.onError(WindMillError.ERROR_STRATEGY_REQUEST.getErrorCode(), throwable.getMessage());
            }
        }
    }

    public void setSlotGroup(HashMap<String, String> slotGroup) {
        this.slotGroup = slotGroup;
    }


    @Override
    public void deliverError(VolleyError error) {
        if (callback != null) {
            callback.onError(WindMillError.ERROR_NETWORK.getErrorCode(), error.getMessage());
        }
    }

    @Override
    public void deliverResponse(Object response) {
        WaterfallResponse adResponse = (WaterfallResponse) response;
        handleResponse(adResponse);
    }

    @Override
    public byte[] getBody() {

        return body;
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    /**
     * Assembles the full StrategyRequest and stores its compressed, encrypted form in body, which
     * getBody returns; nothing else sets body, so headers must be fetched first. Any throwable is
     * printed and the headers built so far are returned, possibly with body unset or left from a
     * previous call.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        try {
            BidRequest.Builder builder = buildBidRequest();
            Map<String, String> extOptions = RequestOptionsManager.getInstance().getExtOptions();
            // Global extra options go in first, so the load_id and support_saas_adx entries
            // written after them override same-named keys.
            if (extOptions != null && extOptions.size() > 0) {
                builder.ext_options.putAll(extOptions);
            }
            if (request != null && !TextUtils.isEmpty(request.getLoadId())) {
                if (builder.ext_options != null) {
                    builder.ext_options.put("load_id", request.getLoadId());
                }
            }

            // Option values are turned into strings with toString, and keys whose value is null
            // are skipped; for example {count=3, tag=null} becomes {count="3"}.
            if (request != null && request.getOptions() != null) {
                Map<String, String> optionMap = new HashMap<>();
                for (String key : request.getOptions().keySet()) {
                    if (request.getOptions().get(key) != null) {
                        optionMap.put(key, request.getOptions().get(key).toString());
                    }
                }
                builder.options(optionMap);
            }
            if (builder.ext_options != null) {
                builder.ext_options.put("support_saas_adx", "1");
            }
            // disable_mediation is sent as false on every request.
            builder.disable_mediation = false;
            BidRequest bidRequest = builder.build();

            StrategyRequest.Builder requestBuilder = new StrategyRequest.Builder()
                    .bidRequest(bidRequest)
                    .sign(sign)
                    .request_type(requestType);
            Map frequencyMap = null;
            // A slot group set on this request wins. An empty map counts as unset and falls back
            // to the placement's stored group, and slot_group is left out when that lookup gives
            // null.
            if (slotGroup == null || slotGroup.isEmpty()) {
                frequencyMap = RequestOptionsManager.getInstance().getSlotGroup(request.getPlacementId());
            } else {
                frequencyMap = slotGroup;
            }
            if (frequencyMap != null) {
                requestBuilder.slot_group(frequencyMap);
            }
            // request_n comes from RequestNumberManager for this ad request.
            requestBuilder.request_n(RequestNumberManager.getInstance().getRequestNumber(request));

            StrategyRequest strategyRequest = requestBuilder.build();

            WMLogUtil.dd(WMLogUtil.TAG, getUrl() + " send strategy request:" + strategyRequest);
            // cp=1 marks a compressed body and is only sent after compression succeeds; it is
            // removed if encoding or compression throws.
            try {
                body = strategyRequest.encode();
                body = CompressionUtil.compress(body);
                headers.put("cp", "1");
            } catch (Throwable th) {
                headers.remove("cp");
                if (body != null) {
                    body = strategyRequest.encode();
                }
            }

            // The body is encrypted before the agn nonce header is added, so a failed encryption
            // leaves no agn header.
            try {
                body = AESUtil.Encrypt(body, "YOUR_AES_KEY_16B");
                String base64String = Base64.encodeToString(AESUtil.generateNonce(), Base64.NO_WRAP);
                headers.put("agn", base64String);
            } catch (Exception e) {
                e.printStackTrace();
                headers.remove("agn");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return headers;
    }

    @Override
    public Response<WaterfallResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            WMLogUtil.d(WMLogUtil.TAG, "-----------parseNetworkResponse--------" + Thread.currentThread().getName());
            if (response.data == null) {
                return Response.error(new ParseError(response));
            } else {
                byte[] data = response.data;
                if (response.headers.containsKey("cp")) {
                    if ("1".equals(response.headers.get("cp"))) {
                        data = CompressionUtil.decompress(response.data);
                    }
                }
                WaterfallResponse adResponse = WaterfallResponse.ADAPTER.decode(data);
                try {
                    String uid = AESUtil.DecryptStringServer(adResponse.uid, "YOUR_AES_KEY_16B");
                    // The decrypted uid is stored in the shared ClientMetadata instance.
                    ClientMetadata.getInstance().setUid(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Response.success(adResponse, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Throwable e) {
            return Response.error(new ParseError(e));
        }

    }

    /**
     * Receives the waterfall on success, or an error code and message from the server, from a
     * failed delivery or from Volley.
     */
    public interface StrategyCallback {
        void onSuccess(Waterfall waterfall);

        void onError(int errorCode, String message);
    }
}
