package com.quatatix.vivatb.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.strategy.AdStrategy;

import java.util.List;
import java.util.Map;

/**
 * Base of the network adapters that load and show one ad source. The controller creates one per
 * source by class name, gives it its connector and strategy, and loads and shows it; the adapter
 * reports back through the connector.
 */
public abstract class WMAdBaseAdapter {

    protected AdStrategy adStrategy;
    protected long loadTime;
    protected boolean loadFailed;
    protected boolean biddingSucceeded;
    protected boolean loadSucceeded;
    /**
     * The request of the load this adapter serves.
     */
    protected WindMillAdRequest adPayload;
    private WMAdConnector connector;

    public WMAdConnector getConnector() {
        return connector;
    }

    public void setConnector(WMAdConnector connector) {
        this.connector = connector;
    }

    public WindMillAdRequest getPayload() {
        return adPayload;
    }

    public void setPayload(WindMillAdRequest adPayload) {
        this.adPayload = adPayload;
    }

    public String getUserId() {
        return adPayload == null ? null : adPayload.getUserId();
    }

    /**
     * The server's bid answer for this source, when the strategy carries one.
     */
    public String getHbResponseStr() {
        return adStrategy == null || adStrategy.getStrategyParams() == null ? null : adStrategy.getStrategyParams().responseStr;
    }

    public void updateAdStrategy(AdStrategy adStrategy) {
        this.adStrategy = adStrategy;
    }

    /**
     * 1 for a client-bidding source (it reports its price), 0 for a plain waterfall source, -1
     * before the strategy is given.
     */
    public int getBiddingType() {
        return adStrategy == null ? -1 : adStrategy.getBidType();
    }

    public int getChannelId() {
        return adStrategy == null ? 0 : adStrategy.getChannelId();
    }

    public int getRewardType() {
        return adStrategy == null ? 0 : adStrategy.getRewardType();
    }

    /**
     * The network's own ad object, for the app; none unless the adapter gives it.
     */
    public Object getChannelObject() {
        return null;
    }

    public Map<String, String> getSaasChannelInfo() {
        return null;
    }

    /**
     * What the network tells of its ad (its request id...), handed to the app in AdInfo at show.
     */
    public Map<String, Object> getNetworkOption() {
        return getMediaExtraOption();
    }

    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    /**
     * The view a banner source shows; none for the other kinds.
     */
    public View getBannerView() {
        return null;
    }

    /**
     * The ads a native source loaded; none for the other kinds.
     */
    public List<WMNativeAdData> getNativeAdDataList() {
        return null;
    }

    /**
     * This load has an ad, whatever an earlier load of the adapter did.
     */
    protected void markLoaded() {
        loadFailed = false;
    }

    protected void notifyReady() {
        WMLogUtil.i(WMLogUtil.TAG, "ready " + (adStrategy == null ? "" : adStrategy.getStrategyName()));
    }

    /**
     * Told to each bidding source once the controller has chosen: whether it won, and the
     * winning price.
     */
    public void notifyBiddingResult(boolean win, String price, Map<String, Object> extra) {
    }

    public abstract void loadCustomAd(Context context, ViewGroup viewGroup, WindMillAdRequest request, AdStrategy adStrategy);

    public abstract void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy adStrategy);

    public abstract boolean isReady();

    public abstract void destroyAd();
}
