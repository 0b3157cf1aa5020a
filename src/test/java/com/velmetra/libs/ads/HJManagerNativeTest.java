/*
 * Loads native ads through HJManager.initNative with the facade's NativeAdLoadListenerAdapter,
 * then checks what the app listener and the WMNativeAd hold afterwards. The load helper records
 * each callback as a string and returns once the first one has arrived. A placement with a source
 * returns the number of ads asked for. A placement without sources reports error 9902 with the
 * message of ERROR_NULL_STRATEGY.
 */
package com.velmetra.libs.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.natives.WMNativeAd;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsNativeAdLoadListener;
import com.velmetra.openads.req.HJNativeAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The facade's native path: HJManager.initNative, loaded with the facade's listener adapter,
 * through the strategy's native source (the example network's adapter).
 */
@RunWith(RobolectricTestRunner.class)
public class HJManagerNativeTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    /**
     * adCount goes into HJNativeAdRequest; the first test asks for 2 ads and expects 2 back.
     */
    private WMNativeAd load(String placementId, int adCount) throws Exception {
        WMNativeAd ad = HJManager.initNative(activity, new HJNativeAdRequest(placementId, "user-1", adCount, null));
        ad.loadAd(new NativeAdLoadListenerAdapter(new HJOnAdsNativeAdLoadListener() {
            public void onError(HJAdError error, String placementId) { events.add("error " + error.getCode() + " " + error.getMsg()); }
            public void onFeedAdLoad(String placementId) { events.add("loaded " + placementId); }
        }, ad));
        // Returns as soon as one callback has arrived, success or error.
        Sdk.until(() -> !events.isEmpty());
        return ad;
    }

    @Test
    public void loadsTheAdsAskedOfThePlacementsSource() throws Exception {
        WMNativeAd ad = load("33001", 2);

        assertEquals(List.of("loaded 33001"), events);
        List<WMNativeAdData> ads = ad.getNativeAdDataList();
        assertEquals(2, ads.size());
        assertEquals("Example ad 7700120", ads.get(0).getTitle());
    }

    @Test
    public void aPlacementWithoutSourcesIsALoadError() throws Exception {
        WMNativeAd ad = load("33009", 1);

        // The error reaches the app listener as code 9902 with the SDK's message unchanged. The ad
        // then holds an empty list rather than null, because size() is called on it.
        assertEquals(List.of("error 9902 " + WindMillError.ERROR_NULL_STRATEGY.getMessage()), events);
        assertEquals(0, ad.getNativeAdDataList().size());
    }
}
