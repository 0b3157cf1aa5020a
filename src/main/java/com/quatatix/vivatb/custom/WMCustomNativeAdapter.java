/*
 * Base class for custom native network adapters. Subclasses implement loadAd and
 * getNativeAdDataList and report events through the call* methods, which forward to the
 * WMAdConnector. On load success, each returned WMNativeAdData is mapped to the current strategy,
 * so per-item events such as click, show, landing page and show error are reported with that
 * item's strategy through findStrategy, which falls back to the current adStrategy. An AdInfo is
 * cached: loadCustomAd clears it, updateAdStrategy rebuilds it, and the getAdInFo getters create
 * it lazily.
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
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.utils.DebugLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMAdBaseAdapter implements IWMCustomNativeEvent {

    private static final String TAG = WMCustomNativeAdapter.class.getSimpleName();

    /**
     * Stores another adapter in baseAdapter for subclasses to use.
     */
    public void setAdapter(WMAdBaseAdapter adapter) {
        this.baseAdapter = adapter;
    }

    protected WMAdBaseAdapter baseAdapter;

    /**
     * Limits forwarded load failures to one per load. It is reset by loadCustomAd.
     */
    private Boolean loadFailReported = false;

    /**
     * Keys rely on the data objects' equals and hashCode. Entries are added in callLoadSuccess and
     * are not removed here, so mappings persist across loads.
     */
    private Map<WMNativeAdData, AdStrategy> adsByData = new HashMap<>();

    /**
     * Returns the strategy recorded for this data item. A null item, an empty map or an unmapped
     * item falls back to the current adStrategy.
     */
    private AdStrategy findStrategy(WMNativeAdData data) {
        if (data != null && adsByData.size() > 0) {
            AdStrategy adStrategy = adsByData.get(data);
            if (adStrategy != null) {
                return adStrategy;
            }
        }
        return this.adStrategy;
    }

    @Override
    public abstract List<WMNativeAdData> getNativeAdDataList();

    protected NativeAdResponseLoadListener loadListener;

    /**
     * Acts only when the bidding type is 1. The strategy receives price, final price, pecpm,
     * currency and a params key made of the hash code plus millis only when a connector exists.
     * Without a connector, only biddingSucceeded and loadTime change.
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice bidPrice) {
        SigmobLog.i(TAG + " callLoadBiddingSuccess " + bidPrice.getPrice());
        if (getBiddingType() == 1) {
            this.loadTime = System.currentTimeMillis();
            this.biddingSucceeded = true;

            WMAdConnector mAdConnector = this.getConnector();
            if (mAdConnector != null) {
                this.adStrategy.setPrice(bidPrice.getPrice());
                this.adStrategy.setFinalPrice(bidPrice.getPrice());
                this.adStrategy.setPecpm(bidPrice.pecpm);
                if (TextUtils.isEmpty(adStrategy.getCurrency()) && !TextUtils.isEmpty(bidPrice.getCurrency())) {
                    adStrategy.setCurrency(bidPrice.getCurrency());
                }
                adStrategy.setStrategyParams(new AdStrategy.StrategyParams("",
                        "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));
                mAdConnector.adapterDidLoadBiddingPriceSuccess(this, adStrategy, bidPrice.getPrice());
            }
        }
    }

    /**
     * Same rule as the video adapters: the failure is dropped after a bid success, and otherwise
     * forwarded at most once per load.
     */
    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i(TAG + " callLoadFail()");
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
     * Only logs the object and runs none of the success handling, so the list variant must still
     * be called.
     */
    public final void callLoadSuccess(Object object) {
        DebugLogger.log(TAG, object, this.adStrategy);
    }

    /**
     * Copies the first item's media extra option onto the strategy, then maps each non-null item
     * to the current strategy unless it is already mapped. An item therefore keeps the strategy
     * from its first load. Exceptions here are swallowed, so the connector is still told the ad is
     * ready.
     */
    @Override
    public final void callLoadSuccess(List<WMNativeAdData> list) {
        SigmobLog.i(TAG + " callLoadSuccess()");
        this.loadSucceeded = true;
        this.loadTime = System.currentTimeMillis();
        markLoaded();
        notifyReady();
        try {
            if (list != null && list.size() > 0) {
                WMNativeAdData data = list.get(0);
                if (data != null) {
                    adStrategy.setMediaExtraOption(data.getMediaExtraOption());
                }

                for (int i = 0; i < list.size(); i++) {
                    WMNativeAdData d = list.get(i);
                    if (d != null) {
                        if (!adsByData.containsKey(d)) {
                            adsByData.put(d, adStrategy);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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
     * The extras carry offer_id as the item's hash code in decimal, e.g. 42 becomes "42".
     * nativeAdData is dereferenced whenever a connector exists, so it must not be null then.
     */
    @Override
    public void callNativeAdClick(WMNativeAdData nativeAdData) {
        SigmobLog.i(TAG + " callNativeAdClick() " + (getPayload() != null) +" "+(nativeAdData != null));
        WMAdConnector mAdConnector = this.getConnector();

        if (mAdConnector != null) {
            Map<String, String> extra = new HashMap<>();
            extra.put("offer_id", String.valueOf(nativeAdData.hashCode()));
            mAdConnector.adapterDidAdClick(this, findStrategy(nativeAdData), extra);
        }
    }

    /**
     * Uses the same offer_id extra and per-item strategy lookup as the click event.
     */
    @Override
    public void callNativeAdLangPageShow(WMNativeAdData nativeAdData) {
        SigmobLog.i(TAG + " callNativeAdLangPageShow()");
        WMAdConnector mAdConnector = this.getConnector();

        if (mAdConnector != null) {
            Map<String, String> extra = new HashMap<>();
            extra.put("offer_id", String.valueOf(nativeAdData.hashCode()));
            mAdConnector.adapterDidShowLangPageAd(this, findStrategy(nativeAdData), extra);
        }
    }

    /**
     * Reports the start of display with the item's offer_id and its mapped strategy.
     */
    @Override
    public void callNativeAdShow(WMNativeAdData nativeAdData) {
        SigmobLog.i(TAG + "---callNativeAdShow()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            Map<String, String> extra = new HashMap<>();
            extra.put("offer_id", String.valueOf(nativeAdData.hashCode()));
            mAdConnector.adapterDidStartPlayingAd(this, findStrategy(nativeAdData), extra);
        }
    }

    /**
     * Reports the item's strategy. findStrategy accepts a null item, so this path needs no
     * non-null data.
     */
    @Override
    public final void callNativeAdShowError(WMNativeAdData nativeAdData, WMAdapterError error) {
        SigmobLog.i(TAG + " callNativeAdShowError()");
        WMAdConnector mAdConnector = this.getConnector();
        if (mAdConnector != null) {
            mAdConnector.adapterDidFailToPlayingAd(this, findStrategy(nativeAdData), error);
        }
    }

    public abstract void loadAd(Context context, Map<String, Object> map, Map<String, Object> map2);

    /**
     * Clears the cached AdInfo so the next getAdInFo rebuilds it, and resets loadFailReported
     * before delegating to loadAd.
     */
    @Override
    public final void loadCustomAd(Context context, ViewGroup viewGroup, WindMillAdRequest windsAdRequest, AdStrategy adStrategy) {
        SigmobLog.i(TAG + "------------loadCustomAd------------" + adStrategy.getStrategyId() + ":" + adStrategy.getStrategyName());
        this.adInfo = null;
        this.loadFailReported = false;
        this.loadAd(context, windsAdRequest.getOptions(), adStrategy.getOptions());
    }

    /**
     * Final with an empty body, so showing through this entry point does nothing.
     */
    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy adStrategy) {

    }

    /**
     * Rebuilds adInfo from the new strategy and the payload. If the AdInfo constructor throws, the
     * previous adInfo stays. If fillData throws, the new, unfilled AdInfo remains.
     */
    @Override
    public final void updateAdStrategy(AdStrategy adStrategy) {
        try {
            super.updateAdStrategy(adStrategy);
            adInfo = new AdInfo(adStrategy);
            adInfo.fillData(adPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the count from the payload when one exists, and otherwise returns 1.
     */
    public final int getAdCount() {
        if (adPayload != null) {
            return adPayload.getAdCount();
        }
        return 1;
    }

    /**
     * Parses the "subType" option. A missing key is passed to WMBidUtil.parseInt as null. It
     * returns -1 without a strategy or options, or when parsing throws.
     */
    public final int getNativeType() {
        try {
            if (adStrategy != null && adStrategy.getOptions() != null) {
                return WMBidUtil.parseInt(adStrategy.getOptions().get("subType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same lookup as getNativeType, but for the "templateType" option.
     */
    public final int getNativeAdType() {
        try {
            if (adStrategy != null && adStrategy.getOptions() != null) {
                return WMBidUtil.parseInt(adStrategy.getOptions().get("templateType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Lazily built cache shared by both getAdInFo overloads and rebuilt by updateAdStrategy.
     */
    private AdInfo adInfo;

    /**
     * Builds the cached AdInfo from the current strategy on first use.
     */
    @Deprecated
    public final AdInfo getAdInFo() {
        if (adInfo == null) {
            adInfo = new AdInfo(adStrategy);
            adInfo.fillData(adPayload);
        }

        return adInfo;
    }

    /**
     * Uses the strategy mapped to data only when the cache is empty. Once built, the same AdInfo
     * is returned for any item.
     */
    public final AdInfo getAdInFo(WMNativeAdData data) {
        if (adInfo == null) {
            adInfo = new AdInfo(findStrategy(data));
            adInfo.fillData(adPayload);
        }
        return adInfo;
    }

    /**
     * Stores the listener in the protected loadListener field for subclasses.
     */
    public void setLoadNativeAdResponseLoadListener(NativeAdResponseLoadListener adResponseLoadListener) {
        this.loadListener = adResponseLoadListener;
    }

}
