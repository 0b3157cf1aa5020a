/*
 * Holds the app-wide strategy settings and turns a placement's strategy answer into ad sources.
 * loadStrategy queues a request to WMSdkConfig's strategy URL with the sign stored by
 * PricePathSpStore. getStrategies orders the answer's elements into AdStrategy objects. filter
 * then decides whether each source is dropped. Maps are synchronized and the filter list is
 * copy-on-write, so settings may change from other threads while loads run.
 */
package com.quatatix.vivatb.strategy;

import android.content.Context;

import com.quatatix.vivacn.common.network.Networking;
import com.quatatix.vivatb.WMAdFilter;
import com.quatatix.vivatb.WMWaterfallFilter;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.MediationApp;
import com.quatatix.vivatb.models.MediationChannel;
import com.quatatix.vivatb.models.MediationElement;
import com.quatatix.vivatb.models.WMFilter;
import com.quatatix.vivatb.models.Waterfall;
import com.quatatix.vivatb.models.WaterfallFilterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's strategy settings: custom info (global and per placement), global waterfall filters,
 * network filter lists and the local strategy asset; the strategy request of a placement and the
 * ad sources of its answer.
 */
public class StrategyManager {

    private static final StrategyManager instance = new StrategyManager();
    private final Map<String, String> customInfoMap = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Map<String, String>> placementCustomMaps = Collections.synchronizedMap(new HashMap<>());
    /**
     * Copy-on-write, so filter can copy the list while the app adds or removes filters.
     */
    private final List<WMFilter> filters = new CopyOnWriteArrayList<>();
    private final Map<String, List<String>> filterNetworkFirmIds = Collections.synchronizedMap(new HashMap<>());
    private Context localStrategyContext;
    private String localStrategyAssetPath;

    public static StrategyManager getInstance() {
        return instance;
    }

    public Map<String, String> getCustomInfoMap() {
        return customInfoMap;
    }

    /**
     * Merges into the existing map: keys from earlier calls stay unless the new map has them too.
     */
    public void initCustomMap(Map<String, String> params) {
        if (params != null) {
            customInfoMap.putAll(params);
        }
    }

    public Map<String, String> getPlacementCustomMap(String placementId) {
        return placementCustomMaps.get(placementId);
    }

    public void initPlacementCustomMap(String placementId, Map<String, String> params) {
        if (placementId != null && params != null) {
            // Replaces the placement's earlier map with a copy, so later changes to the caller's
            // map don't reach it.
            placementCustomMaps.put(placementId, new HashMap<>(params));
        }
    }

    public void addFilter(WMFilter filter) {
        filters.add(filter);
    }

    public void removeFilters(String... placementIds) {
        List<String> ids = Arrays.asList(placementIds);
        // Removes only waterfall filters whose placementID is among the given ids; filters of
        // other types stay.
        filters.removeIf(filter -> filter instanceof WMWaterfallFilter && ids.contains(((WMWaterfallFilter) filter).placementID));
    }

    public void removeAllFilters() {
        filters.clear();
    }

    public void setFilterNetworkFirmIdList(String placementId, List<String> list) {
        filterNetworkFirmIds.put(placementId, list);
    }

    public void setLocalStrategyAssetPath(Context context, String fileName) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not held by this singleton.
        localStrategyContext = context == null ? null : context.getApplicationContext();
        localStrategyAssetPath = fileName;
    }

    Context getLocalStrategyContext() {
        return localStrategyContext;
    }

    String getLocalStrategyAssetPath() {
        return localStrategyAssetPath;
    }

    /**
     * Asks the strategy endpoint for the placement's waterfall, with the sign of its last answer.
     * The answer comes through the callback on the main thread.
     */
    public void loadStrategy(WindMillAdRequest request, HashMap<String, String> slotGroup, StrategyFetchRequest.StrategyCallback callback) {
        StrategyFetchRequest fetch = new StrategyFetchRequest(WMSdkConfig.sharedInstance().getStrategyUrl(),
                PricePathSpStore.sharedInstance().getSign(request.getPlacementId()), request, 0, callback);
        fetch.setSlotGroup(slotGroup);
        Networking.getRequestQueue().add(fetch);
    }

    /**
     * The ad sources of a waterfall in load order: by the elements' order, then by their place in
     * the answer. An element whose app or channel the answer lacks is left out.
     */
    public List<AdStrategy> getStrategies(WindMillAdRequest request, Waterfall waterfall) {
        List<MediationElement> elements = new ArrayList<>(waterfall.elements);
        // The sort is stable, so elements with equal order keep their place in the answer. A
        // missing order counts as 0; for example, orders 2, null, 1 become null, 1, 2.
        elements.sort(Comparator.comparingInt(element -> element.order == null ? 0 : element.order));
        List<AdStrategy> strategies = new ArrayList<>();
        for (MediationElement element : elements) {
            MediationApp app = null;
            // The loop does not stop at a match, so when several apps share the id the last one is
            // used; the same holds for channels below. With no app found, the channel stays null
            // and the element is skipped.
            for (MediationApp candidate : waterfall.apps) {
                if (candidate.mediation_app_id != null && candidate.mediation_app_id.equals(element.mediation_app_id)) app = candidate;
            }
            MediationChannel channel = null;
            for (MediationChannel candidate : waterfall.channels) {
                if (app != null && candidate.channel_id != null && candidate.channel_id.equals(app.channel_id)) channel = candidate;
            }
            if (channel != null) {
                // The index is the count of sources kept so far, so indices run 0, 1, 2 with no
                // gaps even when elements are skipped.
                strategies.add(new AdStrategy(request, waterfall, element, channel, app, strategies.size()));
            }
        }
        // Records the placement's strategy id and clears the STRATEGY_INIT flag on every call,
        // even when no source is kept.
        AdStrategy.LAST_STRATEGY_IDS.put(request.getPlacementId(), waterfall.strategy_id);
        AdStrategy.STRATEGY_INIT = false;
        return strategies;
    }

    /**
     * Why a source is left out of its placement's load, or null: the placement's network firm
     * list, the ad's channel filter list, the global filters and the ad's own filter.
     */
    public WindMillError filter(AdStrategy strategy, Set<Integer> channelFilterList, WMAdFilter adFilter) {
        List<String> firmIds = filterNetworkFirmIds.get(strategy.getPlacementId());
        // Either list rejects the source with the same network-filter error. The firm list holds
        // strings, so the channel id is compared as text: channel 13 matches "13".
        if (firmIds != null && firmIds.contains(String.valueOf(strategy.getChannelId()))
                || channelFilterList != null && channelFilterList.contains(strategy.getChannelId())) {
            return WindMillError.ERROR_AD_LOAD_NETWORK_FILTER;
        }
        // Bid type 1 maps to C2S, 2 to S2S, and any other value to NORMAL.
        WaterfallFilterData data = new WaterfallFilterData.Builder()
                .placementId(strategy.getPlacementId())
                .channelId(String.valueOf(strategy.getChannelId()))
                .adnPlacementId(strategy.getNetworkPlacementId())
                .price(strategy.getFinalPrice())
                .bidType(strategy.getBidType() == 1 ? WMFilter.C2S : strategy.getBidType() == 2 ? WMFilter.S2S : WMFilter.NORMAL)
                .filterIndex(strategy.getAdSourceIndex())
                .subType(String.valueOf(strategy.getSubAdType()))
                .renderType(String.valueOf(strategy.getRenderType()))
                .build();
        // The global filters are copied and the ad's own filter is appended last, so it runs only
        // when every global filter passes. The first error stops the check and is logged along
        // with the total number of filters.
        List<WMFilter> all = new ArrayList<>(filters);
        if (adFilter != null) {
            all.add(adFilter);
        }
        for (WMFilter filter : all) {
            WindMillError error = filter.doFilter(data);
            if (error != null) {
                filter.printFilterInfo(data, all.size(), error);
                return error;
            }
        }
        return null;
    }
}
