/*
 * Lets a network's native adapter serve splash, interstitial and banner placements: adapterFor
 * wraps it in a nested Splash, Interstitial or Banner, and each of these owns one NativeSource
 * that points back at it. The wrapper's loadAd calls load, which makes this object the native
 * adapter's connector and starts its load. The native adapter then reports through the connector
 * methods, which turn load results into calls on its loadListener and show events into the
 * wrapper's splash or interstitial callbacks. Showing and readiness come from Native2OtherManger.
 */
package com.quatatix.vivatb.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.strategy.AdStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A network's native source on a splash, interstitial or banner placement. The controller loads
 * it through the adapter of the placement's kind (Splash, Interstitial, Banner below), which loads
 * the network's native adapter through this. As the native adapter's connector, it hands the
 * load's first ad to Native2OtherManger's listener, which tells the placement's adapter, and the
 * ad is shown through the widget templates. The ad's exposure, click and show error reach the
 * placement's adapter too; a banner's template reports its own.
 */
public class NativeSource extends Native2OtherManger implements WMAdConnector {

    /**
     * The network's adapter that does the actual load.
     */
    private final WMCustomNativeAdapter nativeAdapter;
    /**
     * The wrapper this source serves; its payload and strategy go to the native adapter, and its
     * show callbacks are called from here.
     */
    private final WMAdBaseAdapter adapter;

    private NativeSource(WMCustomNativeAdapter nativeAdapter, WMAdBaseAdapter adapter, int subType) {
        this.nativeAdapter = nativeAdapter;
        this.adapter = adapter;
        // A field of Native2OtherManger, set by each wrapper: 1 for Splash, 2 for Interstitial, 0
        // for Banner.
        this.subType = subType;
    }

    /**
     * The adapter that loads a source for a placement of the ad type: a native adapter on a
     * splash (2), interstitial (4) or banner (7) placement comes inside the adapter of that kind.
     */
    public static WMAdBaseAdapter adapterFor(WMAdBaseAdapter adapter, int adType) {
        // Example: a native adapter with adType 4 comes back inside a new Interstitial; any other
        // adType, or an adapter that is not native, comes back unchanged.
        if (adapter instanceof WMCustomNativeAdapter) {
            WMCustomNativeAdapter nativeAdapter = (WMCustomNativeAdapter) adapter;
            switch (adType) {
                case 2:
                    return new Splash(nativeAdapter);
                case 4:
                    return new Interstitial(nativeAdapter);
                case 7:
                    return new Banner(nativeAdapter);
                default:
                    break;
            }
        }
        return adapter;
    }

    private void load(Context context, Map<String, Object> options, Map<String, Object> extraInfo) {
        // Cleared first, so a new load starts out not ready.
        isReady = false;
        // Native2OtherManger gets both adapters and the request data before the native load
        // starts.
        loadAd(nativeAdapter, adapter, context, options, extraInfo);
        nativeAdapter.setConnector(this);
        nativeAdapter.setPayload(adapter.getPayload());
        nativeAdapter.updateAdStrategy(adapter.adStrategy);
        // The native adapter loads with this as its connector and with the wrapper's request and
        // strategy; it gets no view group.
        nativeAdapter.loadCustomAd(context, null, adapter.getPayload(), adapter.adStrategy);
    }

    @Override
    public void adapterDidLoadAdReady(WMAdBaseAdapter source, AdStrategy strategy) {
        List<WMNativeAdData> ads = nativeAdapter.getNativeAdDataList();
        if (ads == null || ads.isEmpty()) {
            // A missing or empty list is reported as no fill rather than as a success.
            nativeAdapter.loadListener.onNativeAdResponseLoadFail(WindMillError.ERROR_AD_NO_FILL.getErrorCode(), "no native ad");
        } else {
            double price;
            try {
                // The final price comes as a string; a missing or unparsable value becomes 0, and
                // the int cast truncates, e.g. "12.9" gives 12.
                price = Double.parseDouble(strategy.getFinalPrice());
            } catch (Exception e) {
                price = 0;
            }
            // Only the first ad of the list is used.
            nativeAdapter.loadListener.onNativeAdResponseLoadSuccess(ads.get(0), (int) price);
        }
    }

    @Override
    public void adapterDidFailToLoadAd(WMAdBaseAdapter source, AdStrategy strategy, WMAdapterError error) {
        nativeAdapter.loadListener.onNativeAdResponseLoadFail(error.getErrorCode(), error.getMessage());
    }

    @Override
    public void adapterDidStartPlayingAd(WMAdBaseAdapter source, AdStrategy strategy, Map<String, ?> options) {
        // A Banner wrapper matches neither check, so it is told nothing here.
        if (adapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) adapter).callSplashAdShow();
        } else if (adapter instanceof WMCustomInterstitialAdapter) {
            ((WMCustomInterstitialAdapter) adapter).callVideoAdShow();
        }
    }

    @Override
    public void adapterDidAdClick(WMAdBaseAdapter source, AdStrategy strategy, Map<String, ?> options) {
        if (adapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) adapter).callSplashAdClick();
        } else if (adapter instanceof WMCustomInterstitialAdapter) {
            ((WMCustomInterstitialAdapter) adapter).callVideoAdClick();
        }
    }

    @Override
    public void adapterDidFailToPlayingAd(WMAdBaseAdapter source, AdStrategy strategy, WMAdapterError error) {
        // Unlike start and click, a show error reaches all three wrapper kinds.
        if (adapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) adapter).callSplashAdShowError(error);
        } else if (adapter instanceof WMCustomInterstitialAdapter) {
            ((WMCustomInterstitialAdapter) adapter).callVideoAdPlayError(error);
        } else if (adapter instanceof WMCustomBannerAdapter) {
            ((WMCustomBannerAdapter) adapter).callBannerAdShowError(error);
        }
    }

    /**
     * This and the remaining connector events do nothing for a wrapped native ad.
     */
    @Override
    public void adapterDidLoadBiddingPriceSuccess(WMAdBaseAdapter source, AdStrategy strategy, String price) {
    }

    @Override
    public void adapterDidLoadAdSuccessAd(WMAdBaseAdapter source, AdStrategy strategy) {
    }

    @Override
    public void adapterDidAdClickDownload(WMAdBaseAdapter source, AdStrategy strategy) {
    }

    @Override
    public void adapterDidPlayEndAd(WMAdBaseAdapter source, AdStrategy strategy) {
    }

    @Override
    public void adapterDidSkipAd(WMAdBaseAdapter source, AdStrategy strategy) {
    }

    @Override
    public void adapterDidRewardAd(WMAdBaseAdapter source, AdStrategy strategy, boolean reward) {
    }

    @Override
    public void adapterDidCloseAd(WMAdBaseAdapter source, AdStrategy strategy) {
    }

    /**
     * A native source of a splash placement, shown in the splash's container; the request's
     * options may give its size (ad_key_width, ad_key_height).
     */
    public static class Splash extends WMCustomSplashAdapter {
        private final NativeSource source;

        Splash(WMCustomNativeAdapter nativeAdapter) {
            // The wrapper passes itself as the source's adapter, so the source's callbacks reach
            // this splash.
            source = new NativeSource(nativeAdapter, this, 1);
        }

        @Override
        public void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
            source.load(context, serverExtras, localExtras);
        }

        @Override
        public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtras) {
            HashMap<String, String> options = new HashMap<>();
            // The request's options become strings, e.g. a width of 300 becomes "300", because
            // showAd takes a string map; this needs a payload to be set.
            for (Map.Entry<String, Object> option : getPayload().getOptions().entrySet()) {
                options.put(option.getKey(), String.valueOf(option.getValue()));
            }
            source.showAd(activity, viewGroup, options, localExtras);
        }

        @Override
        public boolean isReady() {
            return source.isReady();
        }

        @Override
        public void destroyAd() {
            // Only the native adapter is destroyed; the wrapper holds no ad of its own.
            source.nativeAdapter.destroyAd();
        }

        @Override
        public Object getChannelObject() {
            return source.getChannelObject();
        }
    }

    /**
     * A native source of an interstitial placement, shown in the template's own page.
     */
    public static class Interstitial extends WMCustomInterstitialAdapter {
        private final NativeSource source;

        Interstitial(WMCustomNativeAdapter nativeAdapter) {
            source = new NativeSource(nativeAdapter, this, 2);
        }

        @Override
        public void loadAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
            source.load(context, serverExtras, localExtras);
        }

        @Override
        public void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> localExtras) {
            // No container is passed.
            source.showAd(activity, null, options, localExtras);
        }

        @Override
        public boolean isReady() {
            return source.isReady();
        }

        @Override
        public void destroyAd() {
            source.nativeAdapter.destroyAd();
        }

        @Override
        public Object getChannelObject() {
            return source.getChannelObject();
        }
    }

    /**
     * A native source of a banner placement, rendered by template once loaded, at the size the
     * request's options give (ad_key_width, ad_key_height).
     */
    public static class Banner extends WMCustomBannerAdapter {
        private final NativeSource source;

        Banner(WMCustomNativeAdapter nativeAdapter) {
            source = new NativeSource(nativeAdapter, this, 0);
        }

        @Override
        public void loadAd(Context context, Map<String, Object> options, Map<String, Object> localExtras) {
            source.load(context, options, localExtras);
        }

        @Override
        public View getBannerView() {
            return source.getBannerView();
        }

        @Override
        public boolean isReady() {
            // Ready only once the template has built a view, so a loaded ad with no rendered view
            // counts as not ready.
            return source.isReady() && source.getBannerView() != null;
        }

        @Override
        public void destroyAd() {
            source.nativeAdapter.destroyAd();
        }

        @Override
        public Object getChannelObject() {
            return source.getChannelObject();
        }
    }
}
