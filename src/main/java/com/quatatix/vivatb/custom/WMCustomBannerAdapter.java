/*
 * Maps a custom network's banner load callbacks to connector reports and keeps the load flags that
 * decide which reports go out. A price counts only when getBiddingType() is 1: it fills the
 * strategy and sets biddingSucceeded. After that, callLoadFail reports nothing and callLoadSuccess
 * reports only readiness. Loading runs from loadCustomAd to the subclass's loadAd; showCustomAd
 * does nothing, and the view is exposed through getBannerView.
 */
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
 * Turns banner callbacks from a custom network into connector reports. Show, click, close and show
 * errors report the strategy given through updateAdStrategy.
 */
public abstract class WMCustomBannerAdapter extends WMAdBaseAdapter implements IWMCustomBannerEvent {

    private static final String TAG = "WMCustomBannerAdapter";


    @Override
    public final void callBannerAdShow() {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdShow()");
        // Network options present at show time are copied onto the strategy before the start of
        // play is reported, so the report carries them.
        Map<String, Object> extra = getNetworkOption();
        if (extra != null) {
            getActiveStrategy().setNetworkOption(extra);
        }
        WMAdConnector connector = getConnector();
        if (connector != null) {
            connector.adapterDidStartPlayingAd(this, getActiveStrategy(), Collections.<String, Object>emptyMap());
        }
    }

    // 即 updateAdStrategy 传入的策略
    private AdStrategy getActiveStrategy() {
        return adStrategy;
    }

    @Override
    public final void callBannerAdClick() {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdClick()");
        WMAdConnector connector = getConnector();
        if (connector != null) {
            connector.adapterDidAdClick(this, getActiveStrategy(), Collections.<String, Object>emptyMap());
        }
    }

    @Override
    public final void callBannerAdClosed() {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdClosed()");
        WMAdConnector adConnector = getConnector();
        if (adConnector != null) {
            adConnector.adapterDidCloseAd(this, getActiveStrategy());
        }
    }

    @Override
    public final void callBannerAdShowError(WMAdapterError error) {
        SigmobLog.i("WMCustomBannerAdapter callBannerAdShowError()");
        WMAdConnector connector = getConnector();
        if (connector != null) {
            connector.adapterDidFailToPlayingAd(this, getActiveStrategy(), error);
        }
    }

    /**
     * With any other bidding type the price is only logged. Otherwise loadTime and
     * biddingSucceeded are set, and the strategy takes the price as both price and final price,
     * along with the PDB fields and pecpm.
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i("WMCustomBannerAdapter---callLoadBiddingSuccess " + price.getPrice());
        if (getBiddingType() == 1) {
            loadTime = System.currentTimeMillis();
            biddingSucceeded = true;
            adStrategy.setPrice(price.getPrice());
            adStrategy.setFinalPrice(price.getPrice());
            adStrategy.isPdb = price.is_pdb;
            adStrategy.pdbPriority = price.pdb_priority;
            adStrategy.setPecpm(price.pecpm);
            // A currency already on the strategy wins; the bid's currency only fills a blank one.
            if (TextUtils.isEmpty(adStrategy.getCurrency()) && !TextUtils.isEmpty(price.getCurrency())) {
                adStrategy.setCurrency(price.getCurrency());
            }
            // The third field is the hashCode followed by the current millis as text; for example,
            // hashCode 42 at time 1000 gives "421000".
            adStrategy.setStrategyParams(new AdStrategy.StrategyParams("", "", String.valueOf(hashCode()) + System.currentTimeMillis(), "", null, 0, null));
            WMAdConnector connector = getConnector();
            if (connector != null) {
                connector.adapterDidLoadBiddingPriceSuccess(this, adStrategy, price.getPrice());
            }
        }
    }
    /**
     * loadFailed is recorded in every case. After a bidding success, though, the connector hears
     * nothing, so a late failure does not reach it once a price was accepted.
     */
    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i("WMCustomBannerAdapter---callLoadFail()");
        loadFailed = true;
        if (biddingSucceeded) {
            return;
        }

        WMAdConnector connector = getConnector();
        if (connector != null) {
            connector.adapterDidFailToLoadAd(this, adStrategy, error);
        }
    }

    /**
     * adapterDidLoadAdReady always goes out. adapterDidLoadAdSuccessAd goes out only when no
     * bidding success was recorded, since that path already reported through
     * adapterDidLoadBiddingPriceSuccess.
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i("WMCustomBannerAdapter---callLoadSuccess()");
        loadTime = System.currentTimeMillis();
        loadSucceeded = true;
        WMAdConnector connector = getConnector();
        if (connector != null) {
            connector.adapterDidLoadAdReady(this, adStrategy);
        }
        if (biddingSucceeded) {
            return;
        }
        if (connector != null) {
            connector.adapterDidLoadAdSuccessAd(this, adStrategy);
        }
    }
    /**
     * Same as callLoadSuccess, then logs the given object with the strategy through DebugLogger.
     */
    public final void callLoadSuccess(Object obj) {
        callLoadSuccess();
        DebugLogger.log(TAG, obj, adStrategy);
    }
    @Override
    public abstract View getBannerView();
    @Override
    public final void updateAdStrategy(AdStrategy strategy) {
        super.updateAdStrategy(strategy);
    }

    public abstract void loadAd(Context context, Map<String, Object> options, Map<String, Object> localExtras);
    /**
     * Passes the request's options and the strategy's options to loadAd. The container is not
     * used, and the logged adStrategy is the parameter, not the field.
     */
    @Override
    public final void loadCustomAd(Context context, final ViewGroup container, WindMillAdRequest windMillAdRequest, final AdStrategy adStrategy) {

        SigmobLog.i("WMCustomBannerAdapter-----loadCustomAd---"+adStrategy.getNetworkName() + ":" + adStrategy.getPlacementId());

        loadAd(context, windMillAdRequest.getOptions(), adStrategy.getOptions());
    }

    @Override
    public final void showCustomAd(Activity context, ViewGroup container, AdStrategy adStrategy) {

    }
}
