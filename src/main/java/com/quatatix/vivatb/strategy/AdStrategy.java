/*
 * The constructor runs once per waterfall element. It copies values from the request, waterfall,
 * element, channel and app into flat fields, and value turns each missing Integer into 0. After
 * that, load code reads the source through the getters. Only fields with setters change later: the
 * prices, currency, bid parameters, network options, reward data, show options and channel object.
 * Two option maps are kept apart, the adapter's load options and the network's init options, and
 * both are filled in the constructor.
 */
package com.quatatix.vivatb.strategy;

import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.models.HBResponse;
import com.quatatix.vivatb.models.MediationApp;
import com.quatatix.vivatb.models.MediationChannel;
import com.quatatix.vivatb.models.MediationElement;
import com.quatatix.vivatb.models.StrategyWaterFall;
import com.quatatix.vivatb.models.Waterfall;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One ad source of a placement's waterfall: an element of the strategy answer with its channel
 * (network, adapter classes) and app (the network account). The adapter writes its bid price and
 * network objects back into it.
 */
public class AdStrategy {

    public static Boolean STRATEGY_INIT = true;
    public static final Map<String, String> LAST_STRATEGY_IDS = new HashMap<>();
    /**
     * Networks whose own ad object is handed to the app in AdInfo; none is listed.
     */
    public static final Set<Integer> channelTypes = new HashSet<>();

    /**
     * Set from the element's PDB flag, its PDB priority and its reward guide prompt.
     */
    public boolean isPdb;
    public int pdbPriority;
    public String tips;

    private String placementId;
    private String networkPlacementId;
    private int networkId;
    private String networkName;
    private String groupId;
    private String ruleId;
    private int abFlag;
    private String ecpm;
    private String finalPrice;
    private String pecpm;
    private String currency;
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
    private int rewardType;
    private int rewardTiming;
    private Map<String, Object> extras;
    private Map<String, Object> netWorkOptions;
    private Map<String, Object> rewardData;
    private StrategyParams strategyParams;
    private boolean customAdapter;
    private String customAdapterClassName;
    private String customAdapterInitClassName;
    private String strategyId;
    private final Map<String, Object> options = new HashMap<>();
    private final Map<String, Object> initOptions = new HashMap<>();
    /**
     * Never null: it starts empty, and setShowOptions turns null into an empty map.
     */
    private HashMap<String, String> showOptions = new HashMap<>();
    private int frequencyDay;
    private int frequencyHour;
    private int frequencySecs;
    private int timeout;

    /**
     * The source at index of the waterfall: element options go to the adapter (its "placementId"
     * is the network's placement), the app's options to the network's init proxy.
     */
    public AdStrategy(WindMillAdRequest request, Waterfall waterfall, MediationElement element, MediationChannel channel, MediationApp app, int index) {
        StrategyWaterFall strategy = waterfall.strategy_waterfall;
        placementId = request.getPlacementId();
        adType = request.getAdType();
        loadId = request.getLoadId();
        extras = request.getOptions();
        strategyId = waterfall.strategy_id;
        ruleId = waterfall.rule_id;
        // 0 when the waterfall has no strategy, or the strategy has no AB flag.
        abFlag = strategy != null && strategy.ab_flag != null ? strategy.ab_flag : 0;
        // putAll throws on a null map, so the element's options, and below them the channel's,
        // must be present.
        options.putAll(element.options);
        networkPlacementId = element.options.get("placementId");
        // A missing eCPM becomes "0". finalPrice starts equal to it, so a source with no bid keeps
        // its eCPM as its price.
        ecpm = String.valueOf(value(element.ecpm));
        finalPrice = ecpm;
        headerBidding = value(element.hb);
        bidType = value(element.bid_type);
        subAdType = value(element.sub_ad_type);
        renderType = value(element.render_type);
        rewardType = value(element.reward_type);
        tips = element.reward_guide_prompt;
        isPdb = Boolean.TRUE.equals(element.is_pdb);
        pdbPriority = value(element.pdb_priority);
        frequencyDay = value(element.frequency_day);
        frequencyHour = value(element.frequency_hour);
        frequencySecs = value(element.frequency_secs);
        // The element's own timeout wins when it is above 0; otherwise the waterfall's is used,
        // and that is 0 when absent. For example, element null and waterfall 3000 gives 3000,
        // while element 2000 gives 2000. The element value is only unboxed once the check has
        // shown it is not null.
        timeout = value(element.single_channel_timeout) > 0 ? element.single_channel_timeout : value(waterfall.single_channel_timeout);
        HBResponse hb = element.hb_response;
        if (hb != null) {
            // Bid parameters exist only when the element carries a bidding answer. Its byte
            // payload becomes a byte array, and a missing error code becomes 0.
            strategyParams = new StrategyParams(hb.win_url, hb.lose_url, hb.bid_id, hb.response_str,
                    hb.response_bytes == null ? null : hb.response_bytes.toByteArray(), value(hb.err_code), hb.err_msg);
        }
        // The position in the waterfall serves as the load priority, play priority and source
        // index alike.
        loadPriority = index;
        playPriority = index;
        adSourceIndex = index;
        networkId = value(channel.channel_id);
        networkName = channel.name;
        currency = channel.cur;
        saasChannelInfo = channel.saas_options;
        customAdapter = Boolean.TRUE.equals(channel.is_custom);
        customAdapterClassName = channel.ad_class;
        customAdapterInitClassName = channel.ad_init_class;
        // Channel options go in first and the app's options after, so for a shared key the app's
        // value wins. With no app, only the channel's options are used.
        initOptions.putAll(channel.options);
        if (app != null) {
            initOptions.putAll(app.options);
        }
    }

    /**
     * Maps null to 0, so a message's missing Integer never has to be unboxed.
     */
    private static int value(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Bid parameters of a source, as the bidding answer (HBResponse) carries them.
     */
    public static class StrategyParams {
        public final String winUrl;
        public final String loseUrl;
        public final String bidId;
        public final String responseStr;
        public final byte[] responseBytes;
        public final int errCode;
        public final String errMsg;

        public StrategyParams(String winUrl, String loseUrl, String bidId, String responseStr, byte[] responseBytes, int errCode, String errMsg) {
            this.winUrl = winUrl;
            this.loseUrl = loseUrl;
            this.bidId = bidId;
            this.responseStr = responseStr;
            this.responseBytes = responseBytes;
            this.errCode = errCode;
            this.errMsg = errMsg;
        }
    }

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

    /**
     * Replaces ecpm only; finalPrice keeps its own value until setFinalPrice is called.
     */
    public void setPrice(String price) {
        ecpm = price;
    }

    /**
     * The price the source competes with: the element's eCPM, or the adapter's bid.
     */
    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getPecpm() {
        return pecpm;
    }

    public void setPecpm(String pecpm) {
        this.pecpm = pecpm;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setChannelObject(Object channelObject, boolean isChannelType) {
        // The object is kept only when isChannelType is true; otherwise any earlier object is
        // cleared to null.
        this.channelObject = isChannelType ? channelObject : null;
    }

    public Map<String, String> getSaasChannelInfo() {
        return saasChannelInfo;
    }

    public void setMediaExtraOption(Map<String, String> mediaExtraOption) {
        // Replaces the channel's saas options, which getSaasChannelInfo then returns.
        saasChannelInfo = mediaExtraOption;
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

    public int getRewardType() {
        return rewardType;
    }

    /**
     * 1 when the source grants a reward (on close or on click, by its reward type).
     */
    public int getRewardFlag() {
        // Any reward type above 0 gives 1; a type of 0 or a missing type gives 0.
        return rewardType > 0 ? 1 : 0;
    }

    public int getRewardTiming() {
        return rewardTiming;
    }

    public Map<String, Object> getRewardData() {
        return rewardData;
    }

    public void setRewardData(Map<String, Object> rewardData) {
        this.rewardData = rewardData;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public Map<String, Object> getNetWorkOptions() {
        return netWorkOptions;
    }

    public void setNetworkOption(Map<String, Object> networkOption) {
        netWorkOptions = networkOption;
    }

    public StrategyParams getStrategyParams() {
        return strategyParams;
    }

    public void setStrategyParams(StrategyParams strategyParams) {
        this.strategyParams = strategyParams;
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

    /**
     * The same value as getNetworkId.
     */
    public int getChannelId() {
        return networkId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getStrategyName() {
        // Joins the network name and the network placement with a colon. For example, "net" and
        // "123" give "net:123"; a missing part shows as "null".
        return networkName + ":" + networkPlacementId;
    }

    /**
     * The adapter's load options (the element's options, with the network's "placementId").
     */
    public Map<String, Object> getOptions() {
        return options;
    }

    /**
     * The init options of the network's proxy (the channel's and the app's options).
     */
    public Map<String, Object> getInitOptions() {
        return initOptions;
    }

    public HashMap<String, String> getShowOptions() {
        return showOptions;
    }

    public void setShowOptions(HashMap<String, String> showOptions) {
        // Null becomes an empty map, so getShowOptions never returns null.
        this.showOptions = showOptions == null ? new HashMap<>() : showOptions;
    }

    public int getFrequencyDay() {
        return frequencyDay;
    }

    public int getFrequencyHour() {
        return frequencyHour;
    }

    public int getFrequencySecs() {
        return frequencySecs;
    }

    /**
     * Milliseconds the source may take to load, 0 when the strategy gives none.
     */
    public int getTimeout() {
        return timeout;
    }
}
