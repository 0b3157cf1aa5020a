/*
 * Base class for custom interstitial network adapters. Subclasses implement loadAd and showAd,
 * then report network events through the call* methods, which update the shared adStrategy and
 * forward each event to the WMAdConnector returned by getConnector(). loadCustomAd resets the
 * per-load flags before it delegates to loadAd, and showCustomAd passes the strategy's show
 * options to showAd. The biddingSucceeded flag links the load paths: after a bid price is
 * reported, later load failures are dropped, and a load success reports ready but not the plain
 * success event. A reward can be granted once per load, on click or on close, depending on
 * getRewardType().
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
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.utils.DebugLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMAdBaseAdapter implements IWMCustomVideoEvent {
    /**
     * Set on the first handled close so that repeated close callbacks are ignored. It is reset by
     * loadCustomAd and exposed through getCloseToOut.
     */
    private boolean isClosed = false;
    /**
     * Ensures that at most one load failure reaches the connector per load. It is reset by
     * loadCustomAd.
     */
    private Boolean loadFailReported = false;
    /**
     * Guards the reward granted on click or close so it fires at most once per load.
     * callVideoAdReward does not consult it.
     */
    private boolean rewardGiven = false;

    private static final String TAG = WMCustomInterstitialAdapter.class.getSimpleName();
    /**
     * Returns true only when a strategy exists and its reward flag equals 1. A missing strategy or
     * an exception yields false.
     */
    private boolean isRewardEnabled() {
        try {
            return adStrategy != null && adStrategy.getRewardFlag() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Falls back to an empty string when either the strategy or its tips are null.
     */
    public String getTips() {
        return adStrategy != null && adStrategy.tips != null ? adStrategy.tips : "";
    }

    /**
     * Acts only when the bidding type is 1. It records the bid in both price and final price,
     * copies the pdb fields and pecpm, and reports the price to the connector. The strategy params
     * carry a key built from the hash code followed by the current millis, so a hash of 42 at
     * millis 1000 gives "421000".
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice bidPrice) {
        SigmobLog.i(TAG + "---callLoadBiddingSuccess " + bidPrice.getPrice());
        if (getBiddingType() == 1) {
            this.loadTime = System.currentTimeMillis();
            this.biddingSucceeded = true;
            this.adStrategy.setPrice(bidPrice.getPrice());
            this.adStrategy.setFinalPrice(bidPrice.getPrice());
            this.adStrategy.isPdb = bidPrice.is_pdb;
            this.adStrategy.pdbPriority = bidPrice.pdb_priority;
            this.adStrategy.setPecpm(bidPrice.pecpm);

            // A currency already set on the strategy takes precedence, and the bid's currency only
            // fills an empty one.
            if (TextUtils.isEmpty(adStrategy.getCurrency()) && !TextUtils.isEmpty(bidPrice.getCurrency())) {
                adStrategy.setCurrency(bidPrice.getCurrency());
            }
            Map<String, String> saasChannelInfo = getSaasChannelInfo();
            if (saasChannelInfo != null) {
                adStrategy.setMediaExtraOption(saasChannelInfo);
            }
            adStrategy.setStrategyParams(new AdStrategy.StrategyParams("",
                    "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));

            WMAdConnector mAdConnector = this.getConnector();
            if (mAdConnector != null) {
                mAdConnector.adapterDidLoadBiddingPriceSuccess(this, adStrategy, bidPrice.getPrice());
            }
        }
    }

    /**
     * loadFailed is always recorded. Once a bid price has succeeded, the failure is not forwarded.
     * Otherwise it is forwarded at most once until the next loadCustomAd.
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
     * Records the load time and channel data, marks the adapter loaded, and reports ready. The
     * plain success event is skipped after a bid success, because that path already informed the
     * connector through adapterDidLoadBiddingPriceSuccess.
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i(TAG + "---callLoadSuccess()");
        this.loadTime = System.currentTimeMillis();
        this.loadSucceeded = true;
        // The channel object is flagged by whether the strategy's channel id appears in
        // AdStrategy.channelTypes.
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
     * Runs the normal success handling first, then logs the network's raw object against the
     * strategy.
     */
    public final void callLoadSuccess(Object object) {
        callLoadSuccess();
        DebugLogger.log(TAG, object, this.adStrategy);
    }

    /**
     * Forwards the click with empty extras. When rewards are enabled with reward type 2, the first
     * click also grants the reward. rewardGiven is set only if a connector exists, so a later
     * click can still grant it.
     */
    @Override
    public final void callVideoAdClick() {
        SigmobLog.i(TAG + "---callVideoAdClick()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidAdClick(this, adStrategy, Collections.emptyMap());
        }
        if (isRewardEnabled() && getRewardType() == 2 && !rewardGiven) {
            //激励
            if (mAdConnector != null) {
                rewardGiven = true;
                mAdConnector.adapterDidRewardAd(WMCustomInterstitialAdapter.this, adStrategy, true);
            }
        }
    }

    @Override
    public void callVideoAdClickDownload() {
        SigmobLog.i(TAG + "---callVideoAdClick()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidAdClickDownload(this, adStrategy);
        }
    }

    /**
     * Handled only once per load. With reward type 1, a reward not yet given is sent before the
     * close event, so the connector sees the reward first.
     */
    @Override
    public final void callVideoAdClosed() {
        SigmobLog.i(TAG + "---callVideoAdClosed()");
        if (!isClosed) {

            WMAdConnector mAdConnector = this.getConnector();
            if (isRewardEnabled() && getRewardType() == 1 && !rewardGiven) {
                if (mAdConnector != null) {
                    rewardGiven = true;
                    mAdConnector.adapterDidRewardAd(WMCustomInterstitialAdapter.this, adStrategy, true);
                }
            }
            if (mAdConnector != null) {
                mAdConnector.adapterDidCloseAd(WMCustomInterstitialAdapter.this, adStrategy);
            }
            // Set even without a connector, so a later close is ignored either way.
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
     * Forwards the network's reward result directly, without checking the reward flag or
     * rewardGiven.
     */
    @Override
    public final void callVideoAdReward(boolean bool) {
        SigmobLog.i(TAG + "---callVideoAdReward " + bool);
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidRewardAd(this, adStrategy, bool);
        }
    }

    /**
     * Network option and channel object are written onto the strategy before the start-playing
     * event, so the connector reads current values.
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
     * Clears isClosed, loadFailReported and rewardGiven so that state from a previous load cannot
     * suppress this load's events. It then hands the request options and the given strategy's
     * options to loadAd.
     */
    @Override
    public final void loadCustomAd(Context context, ViewGroup viewGroup, WindMillAdRequest windsAdRequest, AdStrategy adStrategy) {
        SigmobLog.i(TAG + "---loadCustomAd--" + adStrategy.getStrategyId() + ":" + adStrategy.getStrategyName());
        this.isClosed = false;
        this.loadFailReported = false;
        this.rewardGiven = false;
        this.loadAd(context, windsAdRequest.getOptions(), adStrategy.getOptions());
    }

    /**
     * Reports whether the close has already been handled for the current load.
     */
    public boolean getCloseToOut() {
        return isClosed;
    }

    public abstract void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> localExtra);

    /**
     * The viewGroup is not used. Only the activity, show options and strategy options reach
     * showAd.
     */
    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy adStrategy) {
        SigmobLog.i(TAG + "----showInnerAd--" + adStrategy.getStrategyId() + ":" + adStrategy.getStrategyName());
        this.showAd(activity, adStrategy.getShowOptions(), adStrategy.getOptions());
    }

    /**
     * Declared final, so subclasses cannot change strategy updates. It only delegates to the base
     * class.
     */
    @Override
    public final void updateAdStrategy(AdStrategy adStrategy) {
        super.updateAdStrategy(adStrategy);
    }

    /**
     * Reads the "subType" option through WMBidUtil.parseInt. It returns -1 when the strategy,
     * options or key are absent, or when parsing throws.
     */
    public final int getInterstitialAdType() {
        int subAdType = -1;
        try {
            if (adStrategy != null && adStrategy.getOptions() != null) {
                Object adType = adStrategy.getOptions().get("subType");
                if (adType != null) {
                    subAdType = WMBidUtil.parseInt(adType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subAdType;
    }

}
