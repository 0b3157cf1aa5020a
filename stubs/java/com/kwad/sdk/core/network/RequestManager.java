/*
 * Stand-in for the com.kwad SDK's request manager (outside code; the real one posts the request to
 * the ad server). The ad server is here too, with no network: it holds the ads the host hands in
 * for each sub page scene and answers a request with as many as it asks for, taking them in turn,
 * as the JSON the server sends. The answer comes on the main thread; a cancelled request gets none.
 */
package com.kwad.sdk.core.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.ct.response.model.CtAdResultData;
import com.kwad.components.ct.response.model.CtAdTemplate;

import org.json.JSONException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RequestManager<R extends AdRequest, T> {
    private static final Map<Long, List<CtAdTemplate>> ADS = new HashMap<>();
    private static final Map<Long, Integer> NEXT = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    /** The host's ads for a sub page scene (101: patch ads, 107: home interstitials), in place of those it had. */
    public static synchronized void putAds(long subPageScene, CtAdTemplate... ads) {
        ADS.put(subPageScene, Arrays.asList(ads));
        NEXT.put(subPageScene, 0);
    }

    private static synchronized String answer(ImpInfo impInfo) {
        List<CtAdTemplate> ads = ADS.getOrDefault(impInfo.subPageScene, Collections.emptyList());
        int next = NEXT.getOrDefault(impInfo.subPageScene, 0);
        CtAdResultData data = new CtAdResultData(null);
        for (int i = 0; i < Math.min(impInfo.adNum, ads.size()); i++) {
            data.getCtAdTemplateList().add(ads.get((next + i) % ads.size()));
        }
        if (!ads.isEmpty()) {
            NEXT.put(impInfo.subPageScene, (next + data.getCtAdTemplateList().size()) % ads.size());
        }
        return new Gson().toJson(data);
    }

    public abstract R createRequest();

    public abstract T parseData(String response) throws JSONException;

    public void request(final SimpleRequestListener<R, T> listener) {
        final R request = createRequest();
        listener.onStartRequest(request);
        pending = () -> {
            T data;
            try {
                data = parseData(answer(request.impInfo));
            } catch (JSONException e) {
                listener.onError(request, NetworkErrorCode.PARSE_ERROR.errorCode, e.getMessage());
                return;
            }
            listener.onSuccess(request, data);
        };
        handler.post(pending);
    }

    public void cancel() {
        handler.removeCallbacks(pending);
    }
}
