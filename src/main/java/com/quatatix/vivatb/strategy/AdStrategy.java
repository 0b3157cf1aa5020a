package com.quatatix.vivatb.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad source of a placement's waterfall (network, placement, price, adapter classes).
 * Compile-only until the strategy job builds it from the strategy answer: the values read by
 * AdInfo, BidInfo and AdapterUtils are here, and nothing sets them yet.
 */
public class AdStrategy {

    public static Boolean STRATEGY_INIT = true;
    public static final Map<String, String> LAST_STRATEGY_IDS = new HashMap<>();

    private String placementId;
    private String networkPlacementId;
    private int networkId;
    private String networkName;
    private String groupId;
    private String ruleId;
    private int abFlag;
    private String ecpm;
    private int headerBidding;
    private int adType;
    private int subAdType;
    private int renderType;
    private int loadPriority;
    private int playPriority;
    private int aggreWaterfallId;
    private int isNativeAdSource;
    private String crid;
    private String adid;
    private Object channelObject;
    private Map<String, String> saasChannelInfo;
    private int bidType;
    private String loadId;
    private Integer adSourceIndex;
    private String pecpm;
    private int rewardTiming;
    private Map<String, Object> extras;
    private Map<String, Object> netWorkOptions;
    private boolean customAdapter;
    private String customAdapterClassName;
    private String customAdapterInitClassName;

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public int getAbFlag() {
        return abFlag;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getHeaderBidding() {
        return headerBidding;
    }

    public int getAdType() {
        return adType;
    }

    public int getSubAdType() {
        return subAdType;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getLoadPriority() {
        return loadPriority;
    }

    public int getPlayPriority() {
        return playPriority;
    }

    public int getAggreWaterfallId() {
        return aggreWaterfallId;
    }

    public int getIsNativeAdSource() {
        return isNativeAdSource;
    }

    public String getCrid() {
        return crid;
    }

    public String getAdid() {
        return adid;
    }

    public Object getChannelObject() {
        return channelObject;
    }

    public Map<String, String> getSaasChannelInfo() {
        return saasChannelInfo;
    }

    public int getBidType() {
        return bidType;
    }

    public String getLoadId() {
        return loadId;
    }

    public Integer getAdSourceIndex() {
        return adSourceIndex;
    }

    public String getPecpm() {
        return pecpm;
    }

    public int getRewardTiming() {
        return rewardTiming;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public Map<String, Object> getNetWorkOptions() {
        return netWorkOptions;
    }

    public boolean isCustomAdapter() {
        return customAdapter;
    }

    public String getCustomAdapterClassName() {
        return customAdapterClassName;
    }

    public String getCustomAdapterInitClassName() {
        return customAdapterInitClassName;
    }

    public int getChannelId() {
        return networkId;
    }
}
