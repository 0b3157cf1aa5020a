/*
 * Holds the SDK's server settings. The base server comes lazily from manifest meta-data and yields
 * the config and GDPR URLs, plus fallback log and strategy URLs. startUpdate fetches the config
 * answer, and update copies its endpoints, switches, lists and channel configs into volatile
 * fields that the getters read. Until an answer arrives, the getters return the defaults set here.
 */
package com.quatatix.vivatb.strategy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quatatix.vivacn.common.network.Networking;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.ChannelConfig;
import com.quatatix.vivatb.models.SdkConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's server settings. The config and GDPR-region URLs come from the app's manifest
 * meta-data "com.quatatix.vivatb.server"; the config answer (startUpdate) gives the strategy and
 * log URLs, the log black list, the location, crash and price-cache switches, the price-source
 * packages and the channel configs.
 */
public class WMSdkConfig {

    private static final WMSdkConfig instance = new WMSdkConfig();
    /**
     * Null until the meta-data is first read successfully; after that it is "" or the meta-data
     * value.
     */
    private static String server;
    private volatile String logUrl = "";
    private volatile String strategyUrl = "";
    private volatile boolean disableUpLocation;
    private volatile boolean enableReportCrash;
    private volatile boolean enableGmPriceCache;
    private volatile List<String> gmPricePackages = new ArrayList<>();
    private volatile List<Integer> logBlackList = new ArrayList<>();
    /**
     * update replaces each field whole rather than changing it in place, and volatile makes the
     * new value visible to other threads at once. Readers therefore see either the old collection
     * or the new one.
     */
    private volatile Map<Integer, ChannelConfig> channelConfigs = new HashMap<>();

    public static WMSdkConfig sharedInstance() {
        return instance;
    }

    public static String getConfigUrl() {
        // The server value is joined straight to the path, so any separator must be part of the
        // meta-data value; with no server the URL is "".
        return TextUtils.isEmpty(server()) ? "" : server() + "config";
    }

    public static String getGDPRRegionURL() {
        return TextUtils.isEmpty(server()) ? "" : server() + "gdpr";
    }

    private static synchronized String server() {
        if (server == null) {
            try {
                Context context = WindMillAd.sharedAds().getContext();
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                server = metaData == null ? "" : metaData.getString("com.quatatix.vivatb.server", "");
            } catch (Exception e) {
                WMLogUtil.e("no server meta-data: " + e.getMessage());
                // On failure server stays null, so the next call tries again.
                return "";
            }
        }
        return server;
    }

    public void startUpdate() {
        // A failed fetch is only logged; the fields keep their earlier values.
        Networking.getRequestQueue().add(new SdkConfigFetchRequest(getConfigUrl(), new SdkConfigFetchRequest.SdkConfigCallback() {
            @Override
            public void onSuccess(SdkConfigResponse response) {
                update(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                WMLogUtil.e("sdk config fetch failed: " + error);
            }
        }));
    }

    void update(SdkConfigResponse response) {
        // A missing section leaves its fields as they were, and Boolean.TRUE.equals treats a null
        // flag as false.
        if (response.common != null) {
            if (response.common.endpoints != null) {
                logUrl = response.common.endpoints.log;
                strategyUrl = response.common.endpoints.strategy;
                Networking.AddSigmobServerURL(logUrl);
                Networking.AddSigmobServerURL(strategyUrl);
            }
            logBlackList = new ArrayList<>(response.common.dclog_blacklist);
            disableUpLocation = Boolean.TRUE.equals(response.common.disable_up_location);
        }
        if (response.android != null) {
            enableReportCrash = Boolean.TRUE.equals(response.android.enable_report_crash);
            // Only a switch of exactly 1 turns the price cache on; null or any other number turns
            // it off.
            enableGmPriceCache = Integer.valueOf(1).equals(response.android.gm_price_cache_switch);
            gmPricePackages = new ArrayList<>(response.android.gm_price_packages);
        }
        channelConfigs = new HashMap<>(response.channel_configs);
    }

    /** The config answer's log URL; before it comes, the SDK server's own. */
    public String getLogUrl() {
        // The fallback applies while logUrl is empty, including when the answer sent an empty log
        // URL. With no server either, "" is returned.
        return TextUtils.isEmpty(logUrl) && !TextUtils.isEmpty(server()) ? server() + "log" : logUrl;
    }

    /** The config answer's strategy URL; before it comes, the SDK server's own. */
    public String getStrategyUrl() {
        return TextUtils.isEmpty(strategyUrl) && !TextUtils.isEmpty(server()) ? server() + "strategy" : strategyUrl;
    }

    public boolean isDisable_up_location() {
        return disableUpLocation;
    }

    public boolean isEnable_report_crash() {
        return enableReportCrash;
    }

    public boolean isEnableGmPriceCache() {
        return enableGmPriceCache;
    }

    public List<String> getGMPricePackages() {
        return gmPricePackages;
    }

    public List<Integer> getLogBlackList() {
        return logBlackList;
    }

    public Map<Integer, ChannelConfig> getChannelConfigs() {
        return channelConfigs;
    }
}
