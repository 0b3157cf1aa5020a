/*
 * Base class for custom rewarded-video network adapters. Subclasses implement loadAd and showAd,
 * then report network events through the call* methods, which update the shared adStrategy and
 * forward each event to the WMAdConnector. loadCustomAd resets the close and failure flags before
 * it delegates to loadAd. As with interstitials, a reported bid price suppresses later load
 * failures and the plain load-success event. Rewards come only from the network through
 * callVideoAdReward or callVideoAdRewardWithData, and the close event is reported once per load.
 */
package com.quatatix.vivatb.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.utils.DebugLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter extends WMAdBaseAdapter implements IWMCustomVideoEvent {
    /**
     * Protected, static and not final, so a reassignment changes the log prefix for every
     * instance.
     */
    protected static String TAG = WMCustomRewardAdapter.class.getSimpleName();
    /**
     * Set on the first handled close so that repeated close callbacks are ignored. It is reset by
     * loadCustomAd.
     */
    private boolean isClosed = false;
    /**
     * Limits forwarded load failures to one per load.
     */
    private Boolean loadFailReported = false;

    /**
     * Acts only when the bidding type is 1. It copies price, final price, pecpm and the pdb
     * fields, fills the currency only if the strategy has none, and reports the bid price.
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice bidPrice) {
        SigmobLog.i(TAG + "---callLoadBiddingSuccess " + bidPrice.getPrice());
        if (getBiddingType() == 1) {
            this.biddingSucceeded = true;
            this.loadTime = System.currentTimeMillis();
            adStrategy.setPrice(bidPrice.getPrice());
            adStrategy.setPecpm(bidPrice.pecpm);
            adStrategy.setFinalPrice(bidPrice.getPrice());
            adStrategy.isPdb = bidPrice.is_pdb;
            adStrategy.pdbPriority = bidPrice.pdb_priority;

            if (TextUtils.isEmpty(adStrategy.getCurrency()) && !TextUtils.isEmpty(bidPrice.getCurrency())) {
                adStrategy.setCurrency(bidPrice.getCurrency());
            }

            Map<String, String> saasChannelInfo = getSaasChannelInfo();
            if (saasChannelInfo != null) {
                adStrategy.setMediaExtraOption(saasChannelInfo);
            }
            // The params key is the hash code followed by the current millis, so a hash of 7 at
            // millis 500 gives "7500".
            adStrategy.setStrategyParams(new AdStrategy.StrategyParams("",
                    "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));

            WMAdConnector mAdConnector = this.getConnector();
            if (mAdConnector != null) {
                mAdConnector.adapterDidLoadBiddingPriceSuccess(this, adStrategy, bidPrice.getPrice());
            }
        }
    }

    /**
     * loadFailed is always recorded. The failure is forwarded only if no bid price succeeded, and
     * at most once per load.
     */
    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i(TAG + "---callLoadFail()");
        this.loadFailed = true;
        if (this.biddingSucceeded) {
            return;
        }

        if (!this.loadFailReported) {
            WMAdConnector mAdConnector = this.getConnector();
            if (mAdConnector != null) {
                mAdConnector.adapterDidFailToLoadAd(this, adStrategy, error);
            }
            this.loadFailReported = true;
        }
    }

    /**
     * Marks the adapter loaded and reports ready. The plain success event is skipped when a bid
     * price was already reported.
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i(TAG + "---callLoadSuccess()");
        this.loadSucceeded = true;
        this.loadTime = System.currentTimeMillis();
        adStrategy.setChannelObject(getChannelObject(), AdStrategy.channelTypes.contains(adStrategy.getChannelId()));
        Map<String, String> saasChannelInfo = getSaasChannelInfo();
        if (saasChannelInfo != null) {
            adStrategy.setMediaExtraOption(saasChannelInfo);
        }

        markLoaded();
        notifyReady();

        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidLoadAdReady(this, adStrategy);
        }
        if (this.biddingSucceeded) {
            return;
        }
        if (mAdConnector != null) {
            mAdConnector.adapterDidLoadAdSuccessAd(this, adStrategy);
        }
    }

    /**
     * Runs the normal success handling, then logs the network's raw object.
     */
    public final void callLoadSuccess(Object object) {
        callLoadSuccess();
        DebugLogger.log(TAG, object, this.adStrategy);
    }

    @Override
    public final void callVideoAdClick() {
        SigmobLog.i(TAG + "---callVideoAdClick()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidAdClick(this, adStrategy, Collections.emptyMap());
        }
    }

    @Override
    public void callVideoAdClickDownload() {
        SigmobLog.i(TAG + "---callVideoAdClickDownload()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidAdClickDownload(this, adStrategy);
        }
    }

    /**
     * Sends the close event at most once per load. Unlike the interstitial adapter, it grants no
     * reward here.
     */
    @Override
    public final void callVideoAdClosed() {
        SigmobLog.i(TAG + "---callVideoAdClosed()");
        if (!isClosed) {
            WMAdConnector mAdConnector = this.getConnector();
            if (mAdConnector != null) {
                mAdConnector.adapterDidCloseAd(WMCustomRewardAdapter.this, adStrategy);
            }
            isClosed = true;
        }
    }

    @Override
    public final void callVideoAdPlayComplete() {
        SigmobLog.i(TAG + "---callVideoAdPlayComplete()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidPlayEndAd(this, adStrategy);
        }
    }

    @Override
    public final void callVideoAdPlayError(WMAdapterError error) {
        SigmobLog.i(TAG + "---callVideoAdPlayError()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidFailToPlayingAd(this, adStrategy, error);
        }
    }

    /**
     * Forwards each reward callback unconditionally, so duplicate network callbacks produce
     * duplicate reward events.
     */
    @Override
    public final void callVideoAdReward(boolean bool) {
        SigmobLog.i(TAG + "---callVideoAdReward()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidRewardAd(this, adStrategy, bool);
        }
    }

    /**
     * Attaches the reward data to the strategy just before the reward event, only when a connector
     * exists and the map is non-null. A null map leaves any earlier reward data in place.
     */
    public final void callVideoAdRewardWithData(boolean bool, Map<String, Object> map) {
        SigmobLog.i(TAG + "---callVideoAdRewardWithData()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            if (map != null) {
                adStrategy.setRewardData(map);
            }
            mAdConnector.adapterDidRewardAd(this, adStrategy, bool);
        }
    }

    /**
     * Network option and channel object are stored on the strategy before the start-playing event,
     * so the connector reads current values.
     */
    @Override
    public final void callVideoAdShow() {
        SigmobLog.i(TAG + "---callVideoAdShow()");
        Map<String, Object> networkOption = getNetworkOption();
        if (networkOption != null) {
            adStrategy.setNetworkOption(networkOption);
        }
        adStrategy.setChannelObject(getChannelObject(), AdStrategy.channelTypes.contains(adStrategy.getChannelId()));
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidStartPlayingAd(this, adStrategy, Collections.emptyMap());
        }
    }

    @Override
    public final void callVideoAdSkipped() {
        SigmobLog.i(TAG + "---callVideoAdSkipped()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidSkipAd(this, adStrategy);
        }
    }

    public abstract void loadAd(Context context, Map<String, Object> map, Map<String, Object> map2);

    /**
     * Clears isClosed and loadFailReported so that a previous load's close or failure does not
     * suppress this load's events.
     */
    @Override
    public final void loadCustomAd(Context context, ViewGroup viewGroup, WindMillAdRequest windsAdRequest, AdStrategy adStrategy) {
        SigmobLog.i(TAG + "-----loadCustomAd---" + adStrategy.getStrategyId() + ":" + adStrategy.getStrategyName());
        this.isClosed = false;
        this.loadFailReported = false;
        this.loadAd(context, windsAdRequest.getOptions(), adStrategy.getOptions());
    }

    public abstract void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> localExtra);

    /**
     * The viewGroup is ignored. showAd receives the strategy's show options and options.
     */
    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy adStrategy) {
        SigmobLog.i(TAG + "----showCustomAd--" + adStrategy.getStrategyId() + ":" + adStrategy.getStrategyName());
        this.showAd(activity, adStrategy.getShowOptions(), adStrategy.getOptions());
    }

    /**
     * Declared final so subclasses cannot alter strategy updates. It only delegates to the base
     * class.
     */
    @Override
    public final void updateAdStrategy(AdStrategy adStrategy) {
        super.updateAdStrategy(adStrategy);
    }

}
