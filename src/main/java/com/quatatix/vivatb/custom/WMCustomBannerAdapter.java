package com.quatatix.vivatb.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.utils.DebugLogger;

import java.util.Collections;
import java.util.Map;

/**
 * Turns banner callbacks from a custom network into connector reports. Show, click and close use
 * the strategy from updateAdStrategy when one is set.
 */
public abstract class WMCustomBannerAdapter extends WMAdBaseAdapter implements IWMCustomBannerEvent {

    private static final String TAG = "WMCustomBannerAdapter";
    private AdStrategy adStrategy;


    /**
     * The network option is copied into the active strategy before the show is reported.
     */
    @Override
    public final void callBannerAdShow() {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdShow()");
        Map<String, Object> extra = getNetworkOption();
        if (extra != null) {
            getActiveStrategy().setNetworkOption(extra);
        }
        WMAdConnector connector = getAdConnector();
        if (connector != null) {
            connector.adapterDidStartPlayingAd(this, getActiveStrategy(), Collections.<String, Object>emptyMap());
        }
    }

    // 优先使用 updateAdStrategy 传入的策略
    private AdStrategy getActiveStrategy() {
        if (null != adStrategy) {
            return adStrategy;
        }
        return adpStrategy;
    }

    @Override
    public final void callBannerAdClick() {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdClick()");
        WMAdConnector connector = getAdConnector();
        if (connector != null) {
            connector.adapterDidAdClick(this, getActiveStrategy(), Collections.<String, Object>emptyMap());
        }
    }

    @Override
    public final void callBannerAdClosed() {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdClosed()");
        WMAdConnector adConnector = getAdConnector();
        if (adConnector != null) {
            adConnector.adapterDidCloseAd(this, getActiveStrategy());
        }
    }

    @Override
    public final void callBannerAdShowError(WMAdapterError error) {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdShowError()");
        WMAdConnector connector = getAdConnector();
        if (connector != null) {
            connector.adapterDidFailToPlayingAd(this, getActiveStrategy(), error);
        }
    }

    /**
     * Only bidding type 1 records a price; all other types ignore the call. price must be
     * non-null. The currency is set only if the strategy has none.
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i("WMCustomBannerAdapter---callLoadBiddingSuccess " + price.getPrice());
        if (getBiddingType() == 1) {
            loadTime = System.currentTimeMillis();
            biddingSuccess = true;
            adpStrategy.setPrice(price.getPrice());
            adpStrategy.setBidPrice(price.getPrice());
            adpStrategy.isPdb = price.is_pdb;
            adpStrategy.pdbPriority = price.pdb_priority;
            adpStrategy.setPecpm(price.pecpm);
            if (TextUtils.isEmpty(adpStrategy.getCurrency()) && !TextUtils.isEmpty(price.getCurrency())) {
                adpStrategy.setCurrency(price.getCurrency());
            }
            // The id is the hash code followed by the time in ms, joined as text: hash 42 at 1000
            // ms gives "421000".
            adpStrategy.setStrategyParams(new AdStrategy.StrategyParams("", "", String.valueOf(hashCode()) + System.currentTimeMillis(), "", null, 0, null));
            WMAdConnector connector = getAdConnector();
            if (connector != null) {
                connector.adapterDidLoadBiddingPriceSuccess(this, adpStrategy, price.getPrice());
            }
        }
    }
    /**
     * loadFailed is always set, but once bidding has succeeded the failure is not passed to the
     * connector.
     */
    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i("WMCustomBannerAdapter---callLoadFail()");
        loadFailed = true;
        if (biddingSuccess) {
            return;
        }

        WMAdConnector connector = getAdConnector();
        if (connector != null) {
            connector.adapterDidFailToLoadAd(this, adpStrategy, error);
        }
    }

    /**
     * Ready is always reported. Load success is reported only when no bidding price has been
     * accepted, because the bidding path has already reported.
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i("WMCustomBannerAdapter---callLoadSuccess()");
        loadTime = System.currentTimeMillis();
        loadSuccess = true;
        WMAdConnector connector = getAdConnector();
        if (connector != null) {
            connector.adapterDidLoadAdReady(this, adpStrategy);
        }
        if (biddingSuccess) {
            return;
        }
        if (connector != null) {
            connector.adapterDidLoadAdSuccessAd(this, adpStrategy);
        }
    }
    public final void callLoadSuccess(Object obj) {
        callLoadSuccess();
        DebugLogger.log(TAG, obj, adpStrategy);
    }
    @Override
    public abstract View getBannerView();
    /**
     * Kept only for show, click, close and show-error reports; load and bidding reports still use
     * adpStrategy.
     */
    @Override
    public final void updateAdStrategy(AdStrategy strategy) {
        super.updateAdStrategy(strategy);
        this.adStrategy = strategy;
    }

    public abstract void loadAd(Context context, Map<String, Object> options, Map<String, Object> localExtras);
    @Override
    public final void loadCustomAd(Context context, final ViewGroup container, WindMillAdRequest windMillAdRequest, final AdStrategy adStrategy) {

        SigmobLog.i("WMCustomBannerAdapter-----loadCustomAd---"+adStrategy.getAdnName() + ":" + adStrategy.getPlacementId());

        loadAd(context, windMillAdRequest.getOptions(), adStrategy.getLocalExtras());
    }

    @Override
    public final void showCustomAd(Activity context, ViewGroup container, AdStrategy adStrategy) {

    }
}
