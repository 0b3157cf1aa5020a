/*
 * Checks one strategy fetch from both ends. StrategyFetchRequest builds its body from a
 * rewarded-ad request, and the test undoes that body to read the StrategyRequest fields back. It
 * then feeds two hand-built replies through parseNetworkResponse and deliverResponse: first a
 * compressed success sent with header cp=1, then an uncompressed error sent with no headers. It
 * checks that the callback saw both replies in order, and that only the success stored its sign
 * and waterfall under the placement id in PricePathSpStore.
 */
package com.quatatix.vivatb.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.NetworkResponse;
import com.quatatix.vivacn.common.models.AdSlot;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.models.MediationElement;
import com.quatatix.vivatb.models.StrategyRequest;
import com.quatatix.vivatb.models.Waterfall;
import com.quatatix.vivatb.models.WaterfallResponse;
import com.quatatix.vivatb.reward.WMRewardAdRequest;
import com.quatatix.vivatb.utils.CompressionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StrategyFetchRequestTest {

    /**
     * Collects callback results in arrival order: a Waterfall for each success and the Integer
     * error code for each failure. One list comparison therefore checks both the kind of each
     * result and the order.
     */
    private final List<Object> answers = new ArrayList<>();
    private final StrategyFetchRequest.StrategyCallback callback = new StrategyFetchRequest.StrategyCallback() {
        @Override
        public void onSuccess(Waterfall waterfall) {
            answers.add(waterfall);
        }

        @Override
        public void onError(int errorCode, String message) {
            answers.add(errorCode);
        }
    };

    @Test
    public void theRequestIsACompressedEncryptedStrategyRequestAndTheAnswerKeepsItsSign() throws Exception {
        // The app id 10001 checked below is not passed anywhere in this test, so the request takes
        // it from state that already exists once Sdk.start() has run.
        Sdk.start();
        WMRewardAdRequest ad = new WMRewardAdRequest("20001", "user-1", Map.of("level", 3));
        ad.setLoadId("load-1");
        StrategyFetchRequest fetch = new StrategyFetchRequest("http://127.0.0.1:8686/tobid/strategy", "sign-0", ad, 0, callback);
        Map<String, String> headers = fetch.getHeaders();
        assertEquals("1", headers.get("cp"));
        // The body is opened in the reverse of how it must be built: decrypt with AESUtil, then
        // decompress, then decode with the generated StrategyRequest ADAPTER. So the builder
        // compresses first and encrypts last.
        StrategyRequest request = StrategyRequest.ADAPTER.decode(CompressionUtil.decompress(AESUtil.Decrypt(fetch.getBody(), "YOUR_AES_KEY_16B")));
        AdSlot slot = request.bidRequest.slots.get(0);
        assertEquals("20001", slot.adslot_id);
        assertEquals(List.of(1), slot.adslot_type);
        assertEquals("sign-0", request.sign);
        assertEquals("10001", request.bidRequest.app.app_id);
        assertEquals("user-1", request.bidRequest.device.did.user_id);
        assertEquals("load-1", request.bidRequest.ext_options.get("load_id"));
        // The option given as the Integer 3 arrives as the string "3", so options are carried as
        // strings.
        assertEquals("3", request.bidRequest.options.get("level"));

        Waterfall waterfall = new Waterfall.Builder().strategy_id("s1")
                .elements(List.of(new MediationElement.Builder().element_id(7).build())).build();
        byte[] answer = CompressionUtil.compress(new WaterfallResponse.Builder().code(0).sign("sign-1").waterfall(waterfall).build().encode());
        // parseNetworkResponse turns the raw bytes into a result, and deliverResponse hands that
        // result to the callback. These are the same two steps Volley runs on a real reply.
        fetch.deliverResponse(fetch.parseNetworkResponse(new NetworkResponse(200, answer, Map.of("cp", "1"), false)).result);
        // This reply has code 410, no cp header and a plain body, and the callback receives 410 as
        // its error code.
        fetch.deliverResponse(fetch.parseNetworkResponse(new NetworkResponse(200,
                new WaterfallResponse.Builder().code(410).error_message("no").build().encode(), Map.of(), false)).result);
        assertEquals(List.of(waterfall, 410), answers);
        // Only the success changed the store: the sign and waterfall are keyed by placement 20001,
        // and 20002, which was never fetched, has no waterfall.
        assertEquals("sign-1", PricePathSpStore.sharedInstance().getSign("20001"));
        assertEquals(waterfall, PricePathSpStore.sharedInstance().getWaterfall("20001"));
        assertNull(PricePathSpStore.sharedInstance().getWaterfall("20002"));
    }
}
