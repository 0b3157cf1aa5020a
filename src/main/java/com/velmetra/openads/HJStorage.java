package com.velmetra.openads;

import com.velmetra.openads.domain.HJAdDto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The strategy of each ad id from the facade's config server, and the count of strategy points
 * shown.
 */
public final class HJStorage {

    private static final HJStorage instance = new HJStorage();
    private final Map<String, HJAdDto> strategies = new ConcurrentHashMap<>();
    public int countPointsShow;

    public static HJStorage getInstance() {
        return instance;
    }

    public HJAdDto getStrategy(String adsId) {
        return adsId == null ? null : strategies.get(adsId);
    }

    public void addStrategyDtos(String adsId, HJAdDto dto) {
        if (adsId != null && dto != null) {
            strategies.put(adsId, dto);
        }
    }
}
