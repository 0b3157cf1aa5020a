/*
 * Abstract base for custom splash-ad network adapters: a subclass implements loadAd and showAd and
 * reports results back through the final call* methods. Those methods update the shared AdStrategy
 * and forward each event to the WMAdConnector, and display events also go to a weakly held
 * IWMCustomSplashEvent listener. loadCustomAd clears three once-only flags before delegating to
 * loadAd, so each load cycle reports load failure, close and reward at most once. A bidding
 * success sets biddingSucceeded, which then stops the connector's ordinary load-failure and
 * load-success notices. When the strategy's reward flag is 1, showCustomAd opens SpecialActivity
 * and shows the ad in the container that activity hands back; otherwise it shows directly in the
 * given container.
 */
package com.quatatix.vivatb.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.utils.DebugLogger;
import com.quatatix.vivatb.widget.SpecialActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMAdBaseAdapter implements IWMCustomSplashEvent {

    /**
     * Prefix for every log line written by this class.
     */
    private static String TAG = WMCustomSplashAdapter.class.getSimpleName();

    /**
     * Static, so it is shared by all instances; it is only assigned in the fallback branch of
     * showCustomAd.
     */
    public static FrameLayout aPageVGroup = null;

    /**
     * Held weakly so the adapter does not keep the listener alive; it is set only from a
     * container's tag in showCustomAd, and until then display events reach only the connector.
     */
    private WeakReference<IWMCustomSplashEvent> eventRef;

    /**
     * These three guards are reset at the start of each loadCustomAd.
     */
    private Boolean loadFailNotified = false;
    private boolean closeNotified = false;
    private boolean rewardNotified = false;

    /**
     * Returns null both before eventRef is set and after its target has been collected.
     */
    private IWMCustomSplashEvent getEventListener() {
        if (eventRef != null) {
            return eventRef.get();
        }
        return null;
    }

    /**
     * Loads the ad with the request options and the strategy options.
     */
    public abstract void loadAd(final Context context, ViewGroup viewGroup, Map<String, Object> serverExtras,
                                Map<String, Object> localExtras);

    /**
     * Show returned ad resources
     */
    public abstract void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> adapter);

    @Override
    public final void updateAdStrategy(AdStrategy adStrategy) {
        super.updateAdStrategy(adStrategy);
    }

    /**
     * Acts only when getBiddingType() returns 1 and is otherwise ignored; the bid price becomes
     * both the price and the final price, and the bid currency is used only when the strategy has
     * none.
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        if (getBiddingType() == 1) {
            SigmobLog.i(TAG + "---callLoadBiddingSuccess " + price.getPrice());

            this.loadTime = System.currentTimeMillis();
            this.biddingSucceeded = true;
            adStrategy.setPrice(price.getPrice());
            adStrategy.setFinalPrice(price.getPrice());
            if (TextUtils.isEmpty(adStrategy.getCurrency()) && !TextUtils.isEmpty(price.getCurrency())) {
                adStrategy.setCurrency(price.getCurrency());
            }
            if (!TextUtils.isEmpty(price.pecpm)) {
                adStrategy.setPecpm(price.pecpm);
                SigmobLog.i(TAG + "---callLoadBiddingSuccess  pecpm " + price.pecpm);
            }
            adStrategy.isPdb = price.is_pdb;
            adStrategy.pdbPriority = price.pdb_priority;
            Map<String, String> saasChannelInfo = getSaasChannelInfo();
            if (null != saasChannelInfo) {
                adStrategy.setMediaExtraOption(saasChannelInfo);
            }

            // The third field is the hash code followed by the current millis as text, e.g. hash
            // 12345 and time 999 give "12345999".
            AdStrategy.StrategyParams strategyParams = new AdStrategy.StrategyParams("", "",
                    String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null);
            adStrategy.setStrategyParams(strategyParams);
            WMAdConnector connector = getConnector();
            if (null != connector) {
                connector.adapterDidLoadBiddingPriceSuccess(this, adStrategy, price.getPrice());
            }
        }
    }

    /**
     * loadFailed is always recorded, but the connector hears nothing once bidding has succeeded,
     * and at most once per load cycle; the guard is set even when no connector exists.
     */
    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i(TAG + "---callLoadFail()");
        this.loadFailed = true;
        if (this.biddingSucceeded) {
            return;
        }
        if (!loadFailNotified) {
            WMAdConnector connector = getConnector();
            if (null != connector) {
                connector.adapterDidFailToLoadAd(this, adStrategy, error);
            }
            loadFailNotified = true;
        }

    }

    /**
     * adapterDidLoadAdReady is sent on every success, but adapterDidLoadAdSuccessAd is skipped
     * after a bidding success.
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i(TAG + "---callLoadSuccess()");
        this.loadTime = System.currentTimeMillis();
        this.loadSucceeded = true;
        markLoaded();
        notifyReady();
        Map<String, String> saasChannelInfo = getSaasChannelInfo();
        if (null != saasChannelInfo) {
            adStrategy.setMediaExtraOption(saasChannelInfo);
        }
        // The second argument is true only when the strategy's channel id is in
        // AdStrategy.channelTypes.
        adStrategy.setChannelObject(getChannelObject(),
                AdStrategy.channelTypes.contains(adStrategy.getChannelId()));
        WMAdConnector connector = getConnector();
        if (null != connector) {
            connector.adapterDidLoadAdReady(this, adStrategy);
        }
        if (this.biddingSucceeded) {
            return;
        }
        if (null != connector) {
            connector.adapterDidLoadAdSuccessAd(this, adStrategy);
        }
    }


    /**
     * Same as callLoadSuccess(), then logs the network's ad object with the strategy.
     */
    public final void callLoadSuccess(Object adReal) {
        callLoadSuccess();
        DebugLogger.log(TAG, adReal, adStrategy);
    }

    /**
     * With reward type 2 the reward is granted on the first click; the guard is set only when a
     * connector exists, so a click without a connector grants nothing and leaves a later reward
     * possible.
     */
    @Override
    public final void callSplashAdClick() {
        SigmobLog.i(TAG + "---callSplashAdClick()");
        WMAdConnector connector = getConnector();
        if (null != connector) {
            connector.adapterDidAdClick(this, adStrategy, java.util.Collections.emptyMap());
        }
        if (isRewardable() && getRewardType() == 2 && !this.rewardNotified) {
            if (null != connector) {
                this.rewardNotified = true;
                connector.adapterDidRewardAd(this, adStrategy, true);
            }
        }
        IWMCustomSplashEvent event = getEventListener();
        if (null != event) {
            event.callSplashAdClick();
        }
    }

    /**
     * Close goes through dispatchClose, so a close after a skip sends no second close notice.
     */
    @Override
    public final void callSplashAdClosed() {
        SigmobLog.i(TAG + "---callSplashAdClosed()");
        dispatchClose();
        IWMCustomSplashEvent event = getEventListener();
        if (null != event) {
            event.callSplashAdClosed();
        }
    }


    /**
     * The event listener is told first; the network option and channel object are stored in the
     * strategy before the connector hears the play start.
     */
    @Override
    public final void callSplashAdShow() {
        SigmobLog.i(TAG + "---callSplashAdShow()");
        IWMCustomSplashEvent event = getEventListener();
        if (null != event) {
            event.callSplashAdShow();
        }
        Map<String, Object> networkOption = getNetworkOption();
        if (null != networkOption) {
            adStrategy.setNetworkOption(networkOption);
        }
        adStrategy.setChannelObject(getChannelObject(),
                AdStrategy.channelTypes.contains(adStrategy.getChannelId()));
        WMAdConnector connector = getConnector();
        if (null != connector) {
            connector.adapterDidStartPlayingAd(this, adStrategy, java.util.Collections.emptyMap());
        }
    }

    /**
     * Runs its body once per load cycle; with reward type 1 the reward notice is sent before the
     * close notice.
     */
    private void dispatchClose() {
        if (!closeNotified) {
            WMAdConnector connector = getConnector();
            if (isRewardable() && getRewardType() == 1 && !this.rewardNotified) {
                if (null != connector) {
                    this.rewardNotified = true;
                    connector.adapterDidRewardAd(this, adStrategy, true);
                }
            }
            if (null != connector) {
                connector.adapterDidCloseAd(this, adStrategy);
            }
            closeNotified = true;
        }
    }

    /**
     * Reads the adStrategy field, not a strategy passed to a caller.
     */
    private boolean isRewardable() {
        return adStrategy != null && adStrategy.getRewardFlag() == 1;
    }

    @Override
    public void callSplashAdShowError(WMAdapterError error) {
        SigmobLog.i(TAG + "---callSplashAdShowError()");
        WMAdConnector connector = getConnector();
        if (null != connector) {
            connector.adapterDidFailToPlayingAd(this, adStrategy, error);
        }
        IWMCustomSplashEvent event = getEventListener();
        if (null != event) {
            event.callSplashAdShowError(error);
        }
    }

    /**
     * The connector gets the skip notice before the close notice from dispatchClose, and the
     * listener is told last.
     */
    @Override
    public void callSplashAdSkipped() {
        SigmobLog.i(TAG + "---callSplashAdSkipped()");
        WMAdConnector connector = getConnector();
        if (null != connector) {
            connector.adapterDidSkipAd(this, adStrategy);
        }
        dispatchClose();
        IWMCustomSplashEvent event = getEventListener();
        if (null != event) {
            event.callSplashAdSkipped();
        }
    }

    /**
     * Returns the "splashType" option parsed by WMBidUtil.parseInt, or 0 when the strategy or its
     * options are absent or parsing throws.
     */
    public int getSplashType() {
        try {
            if (adStrategy != null && adStrategy.getOptions() != null) {
                Object obj = adStrategy.getOptions().get("splashType");
                return WMBidUtil.parseInt(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The request options are passed as serverExtras and the strategy options as localExtras.
     */
    @Override
    public final void loadCustomAd(final Context context, final ViewGroup viewGroup, WindMillAdRequest windMillAdRequest, AdStrategy config) {
        final AdStrategy adStrategy = config;
        SigmobLog.i(TAG + "---loadCustomAd---" + adStrategy.getNetworkName() + ":" + adStrategy.getNetworkId());
        this.loadFailNotified = false;
        this.closeNotified = false;
        this.rewardNotified = false;
        loadAd(context, viewGroup, windMillAdRequest.getOptions(), adStrategy.getOptions());
    }


    @Override
    public final void showCustomAd(final Activity activity, ViewGroup container, AdStrategy adStrategy) {
        final AdStrategy strategy = adStrategy;
        SigmobLog.i(TAG + "-----showCustomAd-name: " + adStrategy.getNetworkName() + " :" + adStrategy.getNetworkId());
        // The choice between SpecialActivity and direct display is made from the field's reward
        // flag, not from the adStrategy parameter.
        if (isRewardable()) {
            try {
                if (null != activity) {
                    final Intent intent = new Intent(activity, SpecialActivity.class);
                    intent.putExtra("adnName", adStrategy.getNetworkName());

                    if (adStrategy != null) {
                        // The listener is registered before startActivity so SpecialActivity can
                        // call attachToContainer once its container exists.
                        SpecialActivity.setListener(new SpecialActivity.SplashViewListener() {
                            @Override
                            public void attachToContainer(final Activity showActivity, final ViewGroup showGroup) {
                                if (null != showGroup) {
                                    WMLogUtil.i(TAG, "----showCustomAd--vg--" + strategy.getNetworkName() + ":" + strategy.getNetworkId());
                                    // The ad is shown 200 ms later, and the container's tag is
                                    // read at that moment to pick up the event listener.
                                    showGroup.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (showGroup != null
                                                        && showGroup.getTag() != null
                                                        && (showGroup.getTag() instanceof IWMCustomSplashEvent)) {
                                                    eventRef = new WeakReference<IWMCustomSplashEvent>((IWMCustomSplashEvent) showGroup.getTag());
                                                }
                                                showAd(showActivity, showGroup, strategy.getOptions());
                                            } catch (Throwable throwable) {
                                                // Any throwable from showAd is reported as a show
                                                // error instead of reaching the message loop.
                                                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode()
                                                        , throwable.getMessage()));
                                            }
                                        }
                                    }, 200);
                                }
                            }

                            @Override
                            public void onSplashDismissed() {
                                // Dismissing SpecialActivity counts as a close, with the same
                                // once-only guard and reward-on-close rule.
                                dispatchClose();
                            }
                        });

                        activity.startActivity(intent);

                    } else {
                        // A new FrameLayout on the application context replaces the shared static
                        // container.
                        aPageVGroup = new FrameLayout(activity.getApplicationContext());
                        activity.startActivity(intent);

                        // Here the delay is 300 ms and the calling activity is passed to showAd.
                        aPageVGroup.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != aPageVGroup && null != aPageVGroup.getTag() && aPageVGroup.getTag() instanceof IWMCustomSplashEvent) {
                                        eventRef = new WeakReference<IWMCustomSplashEvent>((IWMCustomSplashEvent) aPageVGroup.getTag());
                                    }
                                    showAd(activity, aPageVGroup, strategy.getOptions());
                                } catch (Throwable throwable) {

                                }
                            }
                        }, 300);
                    }
                } else {
                    // Without an activity SpecialActivity cannot be started, so the attempt ends
                    // as a show error.
                    callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "showCustomAd activity is null"));
                }
            } catch (Exception e) {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "showCustomAd:" + e.getMessage()));
            }
        } else {
            // Without the reward flag the ad is shown directly in the caller's container.
            showAd(activity, container, adStrategy.getOptions());
        }
    }
}
