/*
 * Lets a fetched native ad serve as a splash, interstitial or banner ad. loadAd must run first: it
 * records the format adapter and hooks a load listener into the native adapter. On success the
 * listener keeps the WMNativeAdData and reports price and load success to a splash or interstitial
 * adapter; for a banner it first renders a view through BannerViewManager and reports only once
 * rendering yields that view. A load failure becomes an adapter-load error sent to whichever of
 * the three adapters applies. showAd later draws the stored data as a splash or an interstitial,
 * and getBannerView hands back the rendered banner.
 */
package com.quatatix.vivatb.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.widget.BannerViewInteractionListener;
import com.quatatix.vivatb.widget.BannerViewManager;
import com.quatatix.vivatb.widget.InterstitialViewManager;
import com.quatatix.vivatb.widget.SplashViewManager;
import com.quatatix.vivatb.widget.ViewInteractionListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Native2OtherManger {
    /**
     * Format adapter that receives the results, set by loadAd. Its runtime type (splash,
     * interstitial or banner adapter) picks which callbacks fire; any other type gets none.
     */
    private WMAdBaseAdapter baseAdapter;
    /**
     * Set when a load succeeds. renderBanner, showAd and getChannelObject all read it, so before a
     * load they work with null.
     */
    protected WMNativeAdData nativeAdData;
    /**
     * Chooses the layout in showAd: 1 shows a splash, 2 an interstitial, and any other value shows
     * nothing.
     */
    protected int subType;
    /**
     * Set by a successful render that yields a non-null view. It stays as it was when the render
     * yields no view or fails.
     */
    protected View bannerView;

    /**
     * Turns true as soon as native data arrives, before any banner render has finished. This class
     * only ever sets it to true.
     */
    protected boolean isReady = false;


    /**
     * Renders the stored native data as a banner sized from the request options and turns render
     * results into banner callbacks. On a successful render with a view, the price is reported
     * first and then load success. A null view or a render error ends in callLoadFail. With eCPM
     * 150 the adapter receives BidPrice("150").
     */
    private void renderBanner(Context context, final Map<String, Object> options, Map<String, Object> localExtras, final int eCPM) {


        // Null when the adapter is not a banner adapter; each callback below then skips reporting.
        final WMCustomBannerAdapter listenerAdapter = baseAdapter instanceof WMCustomBannerAdapter ? (WMCustomBannerAdapter) baseAdapter : null;


        // These stay 0 when an option is missing or zero.
        int width = 0;
        int height = 0;
        try {

            if (null != options) {
                Object adWidth = options.get("ad_key_width");
                // The (int) cast needs an Integer value. Any other type throws, and the catch
                // keeps whatever sizes were read before it.
                if (adWidth != null && (int) adWidth != 0) {
                    String adWidthStr = String.valueOf(adWidth);
                    width = WMBidUtil.parseInt(adWidthStr);
                }
                Object adHeight = options.get("ad_key_height");
                if (adHeight != null && (int) adHeight != 0) {
                    String adHeightStr = String.valueOf(adHeight);
                    height = WMBidUtil.parseInt(adHeightStr);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // render() starts the work; results arrive only through this listener.
        new BannerViewManager(context, width, height, nativeAdData, localExtras, new BannerViewInteractionListener() {
            @Override
            public void onAdClick() {
                if (null != listenerAdapter) {
                    listenerAdapter.callBannerAdClick();
                }
            }

            @Override
            public void onAdShow() {
                if (null != listenerAdapter) {
                    listenerAdapter.callBannerAdShow();
                }
            }

            @Override
            public void onAdShowError(WMAdapterError error) {
                if (null != listenerAdapter) {
                    listenerAdapter.callBannerAdShowError(error);
                }
            }

            @Override
            public void onAdClose() {
                if (null != listenerAdapter) {
                    listenerAdapter.callBannerAdClosed();
                }
            }

            @Override
            public void onAdRenderError(WMAdapterError error) {
                if (null != listenerAdapter) {
                    listenerAdapter.callLoadFail(error);
                }
            }

            @Override
            public void onAdRenderSuccess(View adView) {
                // A success without a view is reported as a load failure, and no price is sent.
                if (null != adView) {
                    bannerView = adView;
                    if (null != listenerAdapter) {
                        // The price goes first because
                        // WMCustomBannerAdapter.callLoadBiddingSuccess may set biddingSucceeded,
                        // which callLoadSuccess then checks to skip its plain load-success report.
                        listenerAdapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(eCPM)));
                        listenerAdapter.callLoadSuccess();
                    }
                } else {
                    if (null != listenerAdapter) {
                        listenerAdapter.callLoadFail(
                                new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                                        "onAdRenderSuccess view is null  "));
                    }
                }

            }
        }).render();


    }

    public View getBannerView() {
        return bannerView;
    }

    /**
     * Calls a public no-argument getChannelObject on the native data's runtime class by
     * reflection, so it works on any subclass that declares one. When there is no such method, or
     * the call throws, the Throwable is caught and null comes back, as it does before any load.
     */
    public Object getChannelObject() {
        if (this.nativeAdData != null) {
            try {
                Method method = this.nativeAdData.getClass().getMethod("getChannelObject");
                return method.invoke(this.nativeAdData);
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * Shows the loaded native data for subType 1 or 2. Only the close event is forwarded, as
     * callSplashAdClosed or callVideoAdClosed; the show, click and show-error handlers are empty.
     * Any exception is logged and swallowed.
     */
    public void showAd(final Activity context, final ViewGroup viewGroup, HashMap<String, String> options, Map<String, Object> extra) {
        try {
            if (subType == 1) {
                // Null unless the adapter is a splash adapter, in which case the close goes
                // unreported.
                final WMCustomSplashAdapter listernerCallBak = baseAdapter != null && baseAdapter instanceof WMCustomSplashAdapter ? ((WMCustomSplashAdapter) baseAdapter) : null;


                // The splash defaults to the full screen size in pixels, and each nonzero size
                // option overrides its own dimension. For example, a width option of "720" with no
                // height gives 720 by the screen height.
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = context.getResources().getDisplayMetrics().heightPixels;

                try {
                    if (null != options) {
                        Object adWidth = options.get("ad_key_width");
                        if (adWidth != null && WMBidUtil.parseInt(adWidth) != 0) {
                            String adWidthStr = String.valueOf(adWidth);
                            width = WMBidUtil.parseInt(adWidthStr);
                        }
                        Object adHeight = options.get("ad_key_height");
                        if (adHeight != null && WMBidUtil.parseInt(adHeight) != 0) {
                            String adHeightStr = String.valueOf(adHeight);
                            height = WMBidUtil.parseInt(adHeightStr);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                SplashViewManager splashViewManager = new SplashViewManager(width, height, nativeAdData, extra, new ViewInteractionListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowError(WMAdapterError error) {

                    }

                    @Override
                    public void onAdClose() {
                        if (null != listernerCallBak) {
                            listernerCallBak.callSplashAdClosed();
                        }
                    }
                });

                splashViewManager.show(viewGroup);

            } else if (subType == 2) {
                // Null unless the adapter is an interstitial adapter; then the close is not
                // reported and no tips are set.
                final WMCustomInterstitialAdapter listernerCallBak = baseAdapter != null && baseAdapter instanceof WMCustomInterstitialAdapter ? ((WMCustomInterstitialAdapter) baseAdapter) : null;

                InterstitialViewManager interstitialViewManager1 = new InterstitialViewManager(context, nativeAdData, extra, new ViewInteractionListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowError(WMAdapterError error) {

                    }

                    @Override
                    public void onAdClose() {
                        if (null != listernerCallBak) {
                            listernerCallBak.callVideoAdClosed();
                        }
                    }
                });
                if (listernerCallBak != null) {
                    interstitialViewManager1.setTips(listernerCallBak.getTips());
                }
                // The interstitial is shown from the Activity given to its constructor, so
                // viewGroup is not used on this path.
                interstitialViewManager1.show();
            }
        } catch (Exception e) {
            SigmobLog.e(getClass().getSimpleName() + "showAd" + e);

        }
    }

    /**
     * Must run before showAd or getBannerView. It stores baseAdapter, passes it to the native
     * adapter and installs the response listener. The listener captures context, options and
     * extraInfo for a later banner render.
     */
    protected void loadAd(final WMCustomNativeAdapter nativeAdapter, final WMAdBaseAdapter baseAdapter, final Context context, final Map<String, Object> options, final Map<String, Object> extraInfo) {
        this.baseAdapter = baseAdapter;
        nativeAdapter.setAdapter(baseAdapter);
        nativeAdapter.setLoadNativeAdResponseLoadListener(new NativeAdResponseLoadListener() {
            @Override
            public void onNativeAdResponseLoadSuccess(WMNativeAdData adData, int eCPM) {
                try {
                    isReady = true;

                    WMLogUtil.i(getClass().getSimpleName() + "---suc" + baseAdapter);

                    // Stored before any callback, so a show started from inside a load-success
                    // callback already finds the data.
                    nativeAdData = adData;
                    // Splash and interstitial need no rendering at this point, so the price and
                    // then load success are reported at once; with eCPM 80 the price is "80".
                    if (baseAdapter instanceof WMCustomSplashAdapter) {
                        ((WMCustomSplashAdapter) baseAdapter).callLoadBiddingSuccess(new BidPrice(String.valueOf(eCPM)));
                        ((WMCustomSplashAdapter) baseAdapter).callLoadSuccess();

                    } else if (baseAdapter instanceof WMCustomInterstitialAdapter) {
                        ((WMCustomInterstitialAdapter) baseAdapter).callLoadBiddingSuccess(new BidPrice(String.valueOf(eCPM)));

                        ((WMCustomInterstitialAdapter) baseAdapter).callLoadSuccess();

                    } else if (baseAdapter instanceof WMCustomBannerAdapter) {

                        // The price and load success are reported only once render succeeds
                        // with a view; a render error reaches callLoadFail instead.
                        renderBanner(context, options, extraInfo, eCPM);

                    }
                } catch (Exception e) {
                }

            }

            // The network's numeric code is only logged. Each adapter receives the SDK's
            // adapter-load error code together with the network's message.
            @Override
            public void onNativeAdResponseLoadFail(int code, String error) {
                try {

                    WMLogUtil.i(getClass().getSimpleName() + " Fail" + code);

                    final WMAdapterError loadError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), error);
                    if (baseAdapter instanceof WMCustomSplashAdapter) {
                        ((WMCustomSplashAdapter) baseAdapter).callLoadFail(loadError);
                    } else if (baseAdapter instanceof WMCustomInterstitialAdapter) {
                        ((WMCustomInterstitialAdapter) baseAdapter).callLoadFail(loadError);
                    } else if (baseAdapter instanceof WMCustomBannerAdapter) {
                        ((WMCustomBannerAdapter) baseAdapter).callLoadFail(loadError);
                    }
                } catch (Exception e) {
                }

            }
        });

    }

}
