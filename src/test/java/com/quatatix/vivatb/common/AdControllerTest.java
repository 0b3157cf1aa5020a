/*
 * Drives WMRewardAd loads over fixed test placements to check the waterfall rules. Sources are
 * tried in order, with a failure falling through to the next one. Sources can be removed by an
 * ad's own filter or a global waterfall filter, shows are capped, and a higher bid beats lower
 * sources. The ad's listener fills events with the load outcome and the close, and a source status
 * listener fills sources with one line per source step, so each test compares the full order.
 * lastShown reads the newest show that FrequencyManager recorded.
 */
package com.quatatix.vivatb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WMAdFilter;
import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WMWaterfallFilter;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.models.FreEntity;
import com.quatatix.vivatb.models.WMFilter;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.strategy.FrequencyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The waterfall rules, through WMRewardAd and the test placements of stubs/data/tobid/strategy.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final List<String> sources = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    /**
     * Each source callback appends a short line with the network placement id, plus the eCPM or
     * the error code where there is one, so a single list shows the whole load.
     */
    private WMRewardAd ad(String placementId) {
        WMRewardAd ad = Ads.reward(activity, placementId, events);
        ad.setAdSourceStatusListener(new WMAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingStart(AdInfo adInfo) {
                sources.add("bid " + adInfo.getNetworkPlacementId());
            }

            @Override
            public void onAdSourceBiddingSuccess(AdInfo adInfo) {
                sources.add("bid " + adInfo.getNetworkPlacementId() + " at " + adInfo.geteCPM());
            }

            @Override
            public void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError error) {
                sources.add("bid failed " + adInfo.getNetworkPlacementId() + " " + error.getErrorCode());
            }

            @Override
            public void onAdSourceLoadStart(AdInfo adInfo) {
                sources.add("load " + adInfo.getNetworkPlacementId());
            }

            @Override
            public void onAdSourceLoadSuccess(AdInfo adInfo) {
                sources.add("loaded " + adInfo.getNetworkPlacementId());
            }

            @Override
            public void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError error) {
                sources.add("failed " + adInfo.getNetworkPlacementId() + " " + error.getErrorCode());
            }
        });
        return ad;
    }

    private void load(WMRewardAd ad) throws InterruptedException {
        // Both lists are cleared before each load, so assertions after a second load on the same
        // ad see only that load.
        events.clear();
        sources.clear();
        ad.loadAd();
        // Returns once the ad listener reports anything, success or error. The source assertions
        // that follow rely on the source lines being in place by then.
        Sdk.until(() -> !events.isEmpty());
    }

    private void play(WMRewardAd ad) throws InterruptedException {
        ad.show(activity, new HashMap<>());
        // Showing waits for the close, so the show is recorded before the next load or lastShown
        // call.
        Sdk.until(() -> events.contains("closed"));
    }

    private String lastShown() {
        List<FreEntity> shows = FrequencyManager.getInstance().queryAll();
        // At least one show must be recorded, because the last element of queryAll is read.
        return shows.get(shows.size() - 1).getTbPlacementId();
    }

    @Test
    public void sourcesLoadInOrderAndAFailedOneFallsToTheNext() throws Exception {
        WMRewardAd ad = ad("29001");
        load(ad);
        // The earlier sources fail in turn and 8800200 loads, so the ad reports a single load.
        assertEquals(List.of("loaded"), events);
        // by element order: the adapter class is absent; the network rejects placement 0; the
        // adapter never answers for placement x (times out)
        assertEquals(List.of("failed 8800201 700500", "load 0", "failed 0 40003", "load x", "failed x 700641",
                "load 8800200", "loaded 8800200"), sources);
        // The failure for the missing adapter class is kept in the ad's load fail messages, under
        // the class name AbsentReward.
        assertTrue(ad.getLoadFailMessages().contains("AbsentReward"));
    }

    @Test
    public void filteredSourcesAreLeftOut() throws Exception {
        WMRewardAd ad = ad("29002");
        // With the ad's eCPM filter set, 8800300 is reported failed with 700903 without a load
        // start, and the load moves on to 8800100.
        ad.setFilter(new WMAdFilter().greaterThan(WMFilter.KEY_E_CPM, "200"));
        load(ad);
        assertEquals(List.of("failed 8800300 700903", "load 8800100", "loaded 8800100"), sources);

        // the app's global filter of this placement, beside the ad's own
        WindMillAd.sharedAds().addFilter(new WMWaterfallFilter("29002").equalTo(WMFilter.KEY_ADN_PLACEMENT_ID, "8800100"));
        WindMillAd.sharedAds().addFilter(new WMWaterfallFilter("29001").equalTo(WMFilter.KEY_ADN_PLACEMENT_ID, "8800300"));
        try {
            load(ad);
        } finally {
            // The global filters are removed in finally, so they do not carry over into other
            // tests that share WindMillAd.
            WindMillAd.sharedAds().removeFilters();
        }
        assertEquals(List.of("failed 8800300 700903", "failed 8800100 700901"), sources);
        assertEquals(List.of("load error " + WindMillError.ERROR_AD_NO_FILL.getErrorCode()), events);
    }

    @Test
    public void shownSourcesAndPlacementsAreCappedByTheirFrequency() throws Exception {
        WMRewardAd ad = ad("29002");
        load(ad);
        // One play records 8800300 as the shown source.
        play(ad);
        assertEquals("8800300", lastShown());

        load(ad);
        // On the next load, 8800300 fails with 700680 without a load start, and 8800100 takes its
        // place.
        assertEquals(List.of("failed 8800300 700680", "load 8800100", "loaded 8800100"), sources);
        play(ad);
        assertEquals("8800100", lastShown());

        load(ad);
        // Once both sources have been shown, the whole load fails with 700680 as its error code.
        assertEquals(List.of("load error 700680"), events);
    }

    @Test
    public void theBestBidBeatsLowerWaterfallSources() throws Exception {
        WMRewardAd ad = ad("29003");
        load(ad);
        assertEquals(List.of("loaded"), events);
        // Both bidding sources start before either one reports a price. 8800500 bids 500 against
        // 8800300's 300, and the play that follows shows 8800500.
        assertEquals(List.of("bid 8800300", "bid 8800500", "bid 8800300 at 300", "bid 8800500 at 500"), sources);
        play(ad);
        assertEquals("8800500", lastShown());
    }
}
