/*
 * Copies one ad source's attributes out of an AdStrategy when constructed, then adds request data
 * through fillData and network options through fillNetWorkOption. The getters expose the result,
 * and toString renders it as a JSON object. loadId is shared by the two stages: the constructor
 * takes it from the strategy, and fillData overwrites it with the request's value. The options map
 * stays one instance for the object's whole life and is refilled in place.
 */
package com.quatatix.vivatb.models;

import android.text.TextUtils;

import com.quatatix.vivacn.common.json.JSONSerializer;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.strategy.AdStrategy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdInfo {
    /**
     * No code here assigns currency again, so every instance reports the same value.
     */
    private String currency = "CNY";    //货币类型
    private String userId = "";
    private String placementId; //广告位id
    private String networkPlacementId; //广告源位置id
    private int networkId; //广告商id
    private String networkName; //广告商名称
    private String groupId; //分组id
    private String ruleId; //规则id
    private int abFlag; //abtest id
    private String eCPM;
    private String loadId = "";
    private boolean isHeaderBidding;
    private int adType; //广告类型
    private int loadPriority; //load优先级
    private int playPriority; //play优先级
    /**
     * getOptions hands out this same live map, so callers that change it change this object;
     * fillData clears and refills it rather than replacing it.
     */
    private Map<String, Object> options = new HashMap<>();
    /**
     * Holds JSON text and is empty when no options were supplied; toString parses it back, so it
     * must stay valid JSON or the later keys in toString are lost.
     */
    public String netWorkOptions = "";
    private String scene = ""; //场景
    private String pecpm;
    private int aggreWaterfallId;
    public int isNativeAdSource;
    private String crid;
    private String adid;
    /**
     * A weak reference does not keep the channel object from being garbage collected, so
     * getChannelObject can return null later even when an object was given.
     */
    private WeakReference<Object> objectWeakReference;
    private Map<String, String> saasChannelInfo;
    private int bidType;
    private int subType;
    /**
     * Boxed, so it can be null; Android's JSONObject.put drops a key whose value is null, so
     * toString then omits adSourceIndex.
     */
    private Integer adSourceIndex;
    private int network_adType;
    private int reward_timing;

    /**
     * A null strategy leaves only the field defaults: currency "CNY", empty userId, loadId, scene
     * and netWorkOptions, null for the other strings and 0 or false for the numbers.
     */
    public AdInfo(AdStrategy adStrategy) {
        if (adStrategy != null) {
            placementId = adStrategy.getPlacementId();
            networkPlacementId = adStrategy.getNetworkPlacementId();
            networkId = adStrategy.getNetworkId();
            networkName = adStrategy.getNetworkName();
            groupId = adStrategy.getGroupId();
            ruleId = adStrategy.getRuleId();
            abFlag = adStrategy.getAbFlag();
            eCPM = adStrategy.getEcpm();
            // Any nonzero header bidding flag counts as true, not just 1.
            isHeaderBidding = adStrategy.getHeaderBidding() != 0;
            adType = adStrategy.getAdType();
            loadPriority = adStrategy.getLoadPriority();
            playPriority = adStrategy.getPlayPriority();
            aggreWaterfallId = adStrategy.getAggreWaterfallId();
            isNativeAdSource = adStrategy.getIsNativeAdSource();
            crid = adStrategy.getCrid();
            adid = adStrategy.getAdid();
            Object object = adStrategy.getChannelObject();
            // The reference is created only for a non-null object, so objectWeakReference stays
            // null when no object was given.
            if (object != null) {
                objectWeakReference = new WeakReference<>(object);
            }
            saasChannelInfo = adStrategy.getSaasChannelInfo();
            bidType = adStrategy.getBidType();
            // Taken from the strategy here, but fillData replaces it with the request's load id
            // when called afterwards.
            loadId = adStrategy.getLoadId();
            subType = adStrategy.getSubAdType();
            adSourceIndex = adStrategy.getAdSourceIndex();
            pecpm = adStrategy.getPecpm();
            // SUBTYPE to network_adType
            switch (adStrategy.getSubAdType()) {
                case 1:
                    network_adType = 1;
                    break;
                case 2:
                    network_adType = 2;
                    if (adStrategy.getIsNativeAdSource() == 1) {
                        network_adType = 5;
                    }
                    break;
                case 4:
                    network_adType = 4;
                    if (adStrategy.getIsNativeAdSource() == 1) {
                        network_adType = 5;
                    }
                    break;
                case 5:
                    network_adType = 5;
                    break;
                case 7:
                    network_adType = 7;
                    if (adStrategy.getIsNativeAdSource() == 1) {
                        network_adType = 5;
                    }
                    break;
                default:
                    network_adType = adStrategy.getAdType();
                    break;
            }
            // Depends on the switch above having run. Type 1 always gets reward_timing 0, whatever
            // the strategy says; sub type 2 with isNativeAdSource 0 gives type 2 and keeps the
            // strategy's value.
            if (network_adType == 1) {
                reward_timing = 0;
            } else {
                reward_timing = adStrategy.getRewardTiming();
            }
            if (adStrategy.getExtras() != null) {
                // The scene_id value is cast to String, so it must be a String or absent; a null
                // or empty id leaves scene as the empty string.
                String sceneId = (String) adStrategy.getExtras().get("scene_id");
                if (!TextUtils.isEmpty(sceneId)) {
                    scene = sceneId;
                }
            }
            // Without strategy network options, netWorkOptions keeps its empty default, and
            // toString then skips the netWorkOptions key.
            if (adStrategy.getNetWorkOptions() != null) {
                netWorkOptions = JSONSerializer.Serialize(adStrategy.getNetWorkOptions());
            }
        }
    }

    /**
     * A null request changes nothing. Otherwise userId and loadId are overwritten, and options is
     * cleared before the copy so keys from an earlier request do not linger. The request's options
     * must not be null, because putAll throws on null.
     */
    public void fillData(WindMillAdRequest ad) {
        if (ad != null) {
            userId = ad.getUserId();
            loadId = ad.getLoadId();
            options.clear();
            options.putAll(ad.getOptions());
        }
    }

    /**
     * A null map keeps the previous netWorkOptions text instead of clearing it.
     */
    public void fillNetWorkOption(Map<String, Object> map) {
        if (map != null) {
            netWorkOptions = JSONSerializer.Serialize(map);
        }
    }

    public boolean isHeaderBidding() {
        return isHeaderBidding;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getScene() {
        return scene;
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

    public String geteCPM() {
        return eCPM;
    }

    public int getLoadPriority() {
        return loadPriority;
    }

    public int getPlayPriority() {
        return playPriority;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Returns the internal map itself, not a copy.
     */
    public Map<String, Object> getOptions() {
        return options;
    }

    public String getNetWorkOptions() {
        return netWorkOptions;
    }

    public int getNetwork_adType() {
        return network_adType;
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


    public String getPecpm() {
        return pecpm;
    }

    /**
     * The only plain setter; every other field is set only by the constructor or the two fill
     * methods.
     */
    public void setPecpm(String pecpm) {
        this.pecpm = pecpm;
    }

    public int getSubType() {
        return subType;
    }

    public int getBidType() {
        return bidType;
    }

    public int getReward_timing() {
        return reward_timing;
    }

    /**
     * Returns null both when no channel object was given and when it has since been collected.
     */
    public Object getChannelObject() {
        if (objectWeakReference != null) {
            return objectWeakReference.get();
        }
        return null;
    }

    public Map<String, String> getSaasChannelInfo() {
        return saasChannelInfo;
    }

    public Integer getAdSourceIndex() {
        return adSourceIndex;
    }

    @Override
    public String toString() {
        // Keys are added in order inside one try, and any Throwable is only printed. For example,
        // non-JSON netWorkOptions throws at that step, so the returned text has every earlier key
        // but no netWorkOptions or channelObject.
        JSONObject result = new JSONObject();
        try {
            result.put("placementId", placementId);
            result.put("networkPlacementId", networkPlacementId);
            result.put("networkId", networkId);
            result.put("networkName", networkName);
            result.put("groupId", groupId);
            result.put("ruleId", ruleId);
            result.put("abFlag", abFlag);
            result.put("loadPriority", loadPriority);
            result.put("playPriority", playPriority);
            result.put("eCPM", eCPM);
            result.put("currency", currency);
            result.put("isHeaderBidding", isHeaderBidding);
            result.put("loadId", loadId);
            result.put("userId", userId);
            result.put("adType", adType);
            result.put("network_adType", network_adType);
            result.put("scene", scene);
            result.put("pecpm", pecpm);
            result.put("bidType", bidType);
            result.put("isNativeAdSource", isNativeAdSource);
            result.put("reward_timing", reward_timing);
            result.put("aggreWaterfallId", aggreWaterfallId);
            result.put("adSourceIndex", adSourceIndex);
            // Options appear only when the map is non-empty, wrapped as a nested JSONObject.
            if (options != null && !options.isEmpty()) {
                result.put("options", new JSONObject(options));
            }
            if (!TextUtils.isEmpty(netWorkOptions)) {
                result.put("netWorkOptions", new JSONObject(netWorkOptions));
            }
            if (objectWeakReference != null) {
                Object object = objectWeakReference.get();
                if (object != null) {
                    // Only the channel object's class name is written, never the object itself.
                    result.put("channelObject", object.getClass().getName());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
