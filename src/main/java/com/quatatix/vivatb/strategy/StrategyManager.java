package com.quatatix.vivatb.strategy;

import android.content.Context;

import com.quatatix.vivatb.WMWaterfallFilter;
import com.quatatix.vivatb.models.WMFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's strategy settings: custom info (global and per placement), global waterfall filters,
 * network filter lists and the local strategy asset.
 */
public class StrategyManager {

    private static final StrategyManager instance = new StrategyManager();
    private final Map<String, String> customInfoMap = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Map<String, String>> placementCustomMaps = Collections.synchronizedMap(new HashMap<>());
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
            placementCustomMaps.put(placementId, new HashMap<>(params));
        }
    }

    public List<WMFilter> getFilters() {
        return filters;
    }

    public void addFilter(WMFilter filter) {
        filters.add(filter);
    }

    public void removeFilters(String... placementIds) {
        List<String> ids = Arrays.asList(placementIds);
        filters.removeIf(filter -> filter instanceof WMWaterfallFilter && ids.contains(((WMWaterfallFilter) filter).placementID));
    }

    public void removeAllFilters() {
        filters.clear();
    }

    public List<String> getFilterNetworkFirmIdList(String placementId) {
        return filterNetworkFirmIds.get(placementId);
    }

    public void setFilterNetworkFirmIdList(String placementId, List<String> list) {
        filterNetworkFirmIds.put(placementId, list);
    }

    public void setLocalStrategyAssetPath(Context context, String fileName) {
        localStrategyContext = context == null ? null : context.getApplicationContext();
        localStrategyAssetPath = fileName;
    }

    Context getLocalStrategyContext() {
        return localStrategyContext;
    }

    String getLocalStrategyAssetPath() {
        return localStrategyAssetPath;
    }
}
