/*
 * Resolves the ChannelConfig for a channel id from the map held by WMSdkConfig, through one lazily
 * created instance. getChannelConfig falls back to a default-built ChannelConfig when the map is
 * null or lacks the id, so isRepeatInitSupported and other callers never get null from it.
 */
package com.quatatix.vivatb.strategy;

import com.quatatix.vivatb.models.ChannelConfig;

import java.util.Map;

public class ChannelConfigManager {

    private ChannelConfigManager() {
    }

    public static ChannelConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ChannelConfig getChannelConfig(int channelId) {
        Map<Integer, ChannelConfig> channelConfigs = getChannelConfigs2();
        ChannelConfig channelConfig = null;
        if (channelConfigs != null) {
            channelConfig = channelConfigs.get(channelId);
        }
        // The default is built anew on each miss and is not stored back into the map.
        if (channelConfig == null) {
            channelConfig = new ChannelConfig.Builder().build();
        }
        return channelConfig;
    }

    public Map<Integer, ChannelConfig> getChannelConfigs2() {
        return WMSdkConfig.sharedInstance().getChannelConfigs();
    }

    public boolean isRepeatInitSupported(int channelId) {
        ChannelConfig channelConfig = getChannelConfig(channelId);
        return channelConfig.is_support_repeat_init;
    }

    private static class SingletonHolder {
        private static final ChannelConfigManager INSTANCE = new ChannelConfigManager();
    }


}
