/*
 * Loads one native ad through WindNativeUnifiedAd and shows it as an interstitial with
 * InterstitialViewManager. loadAd clears adLoaded, builds the request and picks a load mode from
 * getBiddingType. The load listener stores the first ad and its SigAdDataWrapper, sets adLoaded
 * and reports success, with a bid price for bidding type 1. showAd needs adData, the wrapper and
 * adLoaded, passes the final price to unifiedAd and shows the view while forwarding its callbacks
 * as video callbacks. adLoaded is cleared after each show attempt that returns normally, so one
 * load allows one show.
 */
package com.quatatix.sigmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.natives.WindNativeAdData;
import com.quatatix.vivasg.natives.WindNativeAdRequest;
import com.quatatix.vivasg.natives.WindNativeUnifiedAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.widget.InterstitialViewManager;
import com.quatatix.vivatb.widget.ViewInteractionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigNIAdapter extends WMCustomInterstitialAdapter {

   
    private WindNativeUnifiedAd unifiedAd;
    /**
     * True from a successful load until the next showAd, loadAd or destroyAd.
     */
    private boolean adLoaded = false;
    /**
     * destroyAd leaves this set, so getChannelObject can still return it, but isReady fails
     * because the wrapper is null.
     */
    private WindNativeAdData adData;
    private SigAdDataWrapper mAdDataWrapper;


    @Override
    public void destroyAd() {
        if (unifiedAd != null) {
            unifiedAd.destroy();
            unifiedAd = null;
        }
        if (mAdDataWrapper != null) {
            mAdDataWrapper.destroy();
            mAdDataWrapper = null;
        }
 
        adLoaded = false;
    }


    @Override
    public Object getChannelObject() {
        return adData;
    }

    @Override
    public Map<String, String> getSaasChannelInfo() {
        // Null before a load succeeds, after destroyAd, or when the wrapper has no options.
        if(mAdDataWrapper != null){
            if(mAdDataWrapper.getMediaExtraOption() != null){
                return  mAdDataWrapper.getMediaExtraOption();
            }
        }

        return null;
    }

    @Override
    public boolean isReady() {
        return adLoaded && adData != null && mAdDataWrapper != null;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // Cleared first so an ad from an earlier load is not reported ready while this load is
            // running or after it fails.
            adLoaded = false;
            if (context == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null."));
                return;
            }
            // A null localExtra throws here, and the outer catch reports the exception message as
            // a load failure.
            final String placeId = (String) localExtra.get("placementId");
            SigmobLog.i(placeId + "");
         
            final Map<String, Object> options = SigExtOptions.create("", this);
            String userId = getUserId();
            WindNativeAdRequest request = new WindNativeAdRequest(placeId, userId, serverExtra);
            request.setExtOptions(options);

            unifiedAd = new WindNativeUnifiedAd(request);
            unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
                @Override
                public void onAdLoad(List<WindNativeAdData> list, String s) {
                    SigmobLog.i(s + "");
                    if (list == null || list.isEmpty()) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or empty " + placeId));
                        return;
                    }
                    // Set before the callbacks so isReady already holds when callLoadSuccess runs.
                    adLoaded = true;
                    adData = list.get(0);
                    mAdDataWrapper = new SigAdDataWrapper(adData, getChannelId());
                    // With bidding type 1 the price goes out before load success; it is an empty
                    // string when unifiedAd gives no ecpm.
                    if (getBiddingType() == 1) {
                        String ecpm = "";
                        if (unifiedAd != null && !(TextUtils.isEmpty(unifiedAd.getEcpm()))) {
                            ecpm = unifiedAd.getEcpm();
                        }
                        callLoadBiddingSuccess(new BidPrice(ecpm));
                    }
                    callLoadSuccess();


                }

                @Override
                public void onAdError(WindAdError error, String i) {
                    SigmobLog.i(error.getErrorCode() + "" + error.getMessage());
                    callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }
            });

            // load according to the bidding type
            int type = getBiddingType();
            switch (type) {
                case 0:
                    // Type 0 loads with the host response string; type 1 adds an Integer bidFloor
                    // if one is given and an empty currency; any other type loads with no floor.
                    unifiedAd.loadAd(getHbResponseStr());
                    break;
                case 1: {
                    try {
                        Object price = localExtra.get("bidFloor");

                        if (price != null) {
                            // A bidFloor that is not an Integer throws, is caught, and the load
                            // goes on with no floor.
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
                    unifiedAd.loadAd(1);
                    break;
            }
        } catch (Exception e) {
            // Unlike the banner adapter, only Exception is caught here, not every Throwable.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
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
        } catch (Exception e) {
            SigmobLog.e(e.getMessage()+"");
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> customMap, Map<String, Object> localMap) {
        SigmobLog.i("");
        try {
            // The ad needs all three values set by a successful load, and adLoaded is false again
            // after any earlier show.
            if (adData != null && mAdDataWrapper != null && adLoaded) {

                // For every bidding type except -1, the final price from adStrategy is parsed with
                // WMBidUtil.parseInt and set as the bid ecpm; a failure is printed and the show
                // goes on.
                if (getBiddingType() != -1) {
                    try {
                        Object price = adStrategy.getFinalPrice();
                        if (price != null) {
                            if (unifiedAd != null) {
                                unifiedAd.setBidEcpm(WMBidUtil.parseInt(price));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
               
                // Interstitial view events are forwarded as the host's video callbacks.
                InterstitialViewManager manager = new InterstitialViewManager(activity, mAdDataWrapper, localMap, new ViewInteractionListener() {
                    @Override
                    public void onAdShowError(WMAdapterError error) {
                        callVideoAdPlayError(error);
                    }

                    @Override
                    public void onAdShow() {
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        callVideoAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        callVideoAdClosed();
                    }
                });

                mAdDataWrapper.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                    // A new listener is made on each show, so this flag starts false for each
                    // show.
                    boolean downloadStarted = false;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first active download event reports a download click; later
                        // progress events and the other download states do nothing.
                        if (downloadStarted) {
                            return;
                        }
                        downloadStarted = true;
                        callVideoAdClickDownload();
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });

                // Tips are set before show so the view is built with them.
                manager.setTips(getTips());
                manager.show();
            } else {
                // Reported with the play error code when showAd is called without a ready ad.
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示"));
            }
            // Reached on both branches, so a second showAd with no new load goes to the play error
            // branch.
            adLoaded = false;
        } catch (Exception exp) {
            // An exception while showing is reported as a play error and skips clearing adLoaded
            // above.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), exp.getMessage()));
        }

    }



}
