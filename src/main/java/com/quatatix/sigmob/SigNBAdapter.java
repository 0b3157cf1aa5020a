/*
 * Loads one native ad through WindNativeUnifiedAd and turns it into a banner view for the
 * WMCustomBannerAdapter host. loadAd reads an optional size from serverExtra, builds the request
 * and picks a load mode from getBiddingType. The load listener keeps the first ad, wraps it in
 * SigAdDataWrapper and passes it to BannerViewManager to render. Load success is reported only
 * after rendering gives a view, so isReady needs both nativeAdData and bannerView.
 * notifyBiddingResult later sends win or loss data through the unifiedAd that loadAd created, and
 * does nothing before that.
 */
package com.quatatix.sigmob;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.natives.WindNativeAdData;
import com.quatatix.vivasg.natives.WindNativeAdRequest;
import com.quatatix.vivasg.natives.WindNativeUnifiedAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.custom.WMCustomBannerAdapter;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.widget.BannerViewInteractionListener;
import com.quatatix.vivatb.widget.BannerViewManager;

import java.util.List;
import java.util.Map;

public class SigNBAdapter extends WMCustomBannerAdapter {
    /**
     * Set only in onAdRenderSuccess and cleared by destroyAd; it is what getBannerView hands to
     * the host.
     */
    private View bannerView;
    private WindNativeAdData nativeAdData;
    /**
     * Both stay 0 unless serverExtra gives nonzero values, and are passed as the render size to
     * BannerViewManager.
     */
    private int bannerWidth,bannerHeight;
    /**
     * Replaced by each loadAd call and kept so the bid price and the win or loss notices can reach
     * the same ad object later.
     */
    private WindNativeUnifiedAd unifiedAd;


    @Override
    public void destroyAd() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
            nativeAdData = null;
        }

      
        if (bannerView != null) {
            bannerView = null;
        }
    }

  

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public Object getChannelObject() {
        return nativeAdData;
    }

    @Override
    public Map<String, String> getSaasChannelInfo() {
        // Null before a load succeeds or after destroyAd.
        if(nativeAdData != null){
            return  nativeAdData.getSaasOptions();
        }
        return null;
    }

   

    @Override
    public boolean isReady() {
        // nativeAdData is set when the ad list arrives but bannerView only after rendering, so
        // this stays false between those two steps.
        return nativeAdData != null && bannerView != null;
    }

    @Override
    public void loadAd(final Context context, Map<String, Object> serverExtra, final Map<String, Object> localExtra) {

        try {
            // A null localExtra throws here, and the outer catch reports it as a load failure.
            final String placeId = (String) localExtra.get("placementId");
            SigmobLog.i(placeId + "");
            if (context == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with activity is null."));
                return;
            }
            try {
                // Size values are cast to Integer, so a value of another type throws and the inner
                // catch skips the rest of the size; a zero value is ignored and the earlier size
                // is kept, e.g. ad_key_width 320 gives bannerWidth 320.
                if (serverExtra != null) {
                    Object orientationObject = serverExtra.get("ad_key_width");
                    if(orientationObject != null){
                        if (((Integer) orientationObject).intValue() != 0) {
                            bannerWidth = WMBidUtil.parseInt(String.valueOf(orientationObject));
                        }
                    }
                    Object orientationObject2 = serverExtra.get("ad_key_height");

                    if(orientationObject2 != null){
                        if (((Integer) orientationObject2).intValue() != 0) {
                            bannerHeight = WMBidUtil.parseInt(String.valueOf(orientationObject2));
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Map<String, Object> options = SigExtOptions.create("", SigNBAdapter.this);
            String userId = getUserId();
           // serverExtra is passed whole into the request.
           WindNativeAdRequest request = new WindNativeAdRequest(placeId, userId, serverExtra);
            request.setExtOptions(options);
            unifiedAd = new WindNativeUnifiedAd(request);

            unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
                @Override
                public void onAdLoad(List<WindNativeAdData> list, String s) {
                    SigmobLog.i(s + "");
                    if (list == null || list.isEmpty()) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is unavailable. " + placeId));
                        return;
                    }
                    // take the first ad and render it as a banner
                    nativeAdData = list.get(0);
                    SigAdDataWrapper m = new SigAdDataWrapper(nativeAdData,SigNBAdapter.this.getChannelId());
                    // Rendering callbacks are forwarded to the banner callbacks; a render error or
                    // a null view is reported as a load failure because loading counts as done
                    // only once a view exists.
                    BannerViewManager manager = new BannerViewManager(context, bannerWidth,bannerHeight,m, localExtra, new BannerViewInteractionListener() {
                        @Override
                        public void onAdShowError(WMAdapterError error) {
                            callBannerAdShowError(error);

                        }

                        @Override
                        public void onAdShow() {
                            callBannerAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            callBannerAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            // The view is removed from its ViewGroup parent before the close is
                            // reported; a failure to remove is only logged and the close is still
                            // reported.
                            if (bannerView != null) {
                                ViewParent parentView = bannerView.getParent();
                                if (parentView != null) {
                                    try {
                                        if (parentView instanceof ViewGroup) {
                                            ((ViewGroup) parentView).removeView(bannerView);
                                        }
                                    } catch (Exception e) {
                                        SigmobLog.i(e.getMessage()+"");
                                    }
                                }
                            }
                            callBannerAdClosed();
                        }

                        @Override
                        public void onAdRenderSuccess(View view) {
                            if (view == null) {
                                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onAdRenderSuccess view is null. " + placeId));
                                return;
                            }
                            bannerView = view;

                            // With bidding type 1 the price goes out before load success; it is an
                            // empty string when unifiedAd gives no ecpm.
                            if (getBiddingType() == 1) {
                                String ecpm = "";
                                if (unifiedAd != null&&!(TextUtils.isEmpty(unifiedAd.getEcpm()))) {
                                    ecpm = unifiedAd.getEcpm();
                                }
                                callLoadBiddingSuccess(new BidPrice(ecpm));
                            }
                            callLoadSuccess();
                        }

                        @Override
                        public void onAdRenderError(WMAdapterError error) {
                            callLoadFail(error);
                        }
                    });
                    // The result comes back through the listener above, which reports success or
                    // failure.
                    manager.render();
                }

                @Override
                public void onAdError(WindAdError error, String i) {
                    SigmobLog.i(error.toString());
                    // The SDK error code and message are passed on unchanged.
                    callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }
            });

            // load according to the bidding type
            int type = getBiddingType();
            switch (type) {
                case 0:
                    // Type 0 loads with the response string the host gives through
                    // getHbResponseStr.
                    unifiedAd.loadAd(getHbResponseStr());
                    break;
                case 1: {
                    try {
                        // bidFloor must be an Integer; any other type is caught and the load goes
                        // on with no floor.
                        Object price = localExtra.get("bidFloor");
                        if(price != null){
                            unifiedAd.setBidFloor(((Integer) price).intValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    unifiedAd.setCurrency("");
                    unifiedAd.loadAd(1);
                    break;
                }
                default:
                    // Any other bidding type loads the same way as type 1 but sets no floor and no
                    // currency.
                    unifiedAd.loadAd(1);
                    break;
            }

        } catch (Throwable error) {
            // Catches Throwable, so a failed cast or a failed request setup is reported as a load
            // failure rather than thrown to the host.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch sig loadAd error " + error.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isBiddingWin, String winPrice, Map<String, Object> referBidInfo) {
        SigmobLog.i(isBiddingWin + ", price = " + winPrice + ", referBidInfo = " + referBidInfo);
        if (unifiedAd == null) {
            return;
        }
        try {
            Map<String, String> simpleBidInfo = WMBidUtil.getBidInfoToOut(isBiddingWin, referBidInfo);
            int channelId = getChannelId();
            SigmobLog.i(channelId + "" + simpleBidInfo);
            Map<String, String> channelInfo = WMBidUtil.getBidInfoWithChannel(channelId, isBiddingWin, referBidInfo, simpleBidInfo);
            SigmobLog.i(channelInfo + "");
            Map<String, Object> biddingInfo;

            if (channelInfo == null) {
                biddingInfo = SigAdapterProxy.castBiddingInfo(isBiddingWin, simpleBidInfo);
            } else {
                biddingInfo = SigAdapterProxy.castBiddingInfo(isBiddingWin, channelInfo);
            }
            SigmobLog.i(biddingInfo + "");
            if (isBiddingWin) {
                unifiedAd.sendWinNotificationWithInfo(biddingInfo);
            } else {
                unifiedAd.sendLossNotificationWithInfo(biddingInfo);
            }
        } catch (Exception exp) {
            SigmobLog.e(exp.getMessage()+"");
        }
    }

}
