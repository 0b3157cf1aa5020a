/*
 * Interstitial format adapter that loads, shows and bids a Kuaishou ad through a KsAdWrapper.
 * loadAd picks a full-screen-video or interstitial wrapper according to the framework's
 * interstitial type and keeps it in ksAd, which the other adapter methods consult. The wrapper
 * reports back through the AdListener callbacks at the end, and each one is forwarded to the
 * matching framework call. After destroyAd clears the wrapper, isReady returns false and showAd
 * reports a play error.
 */
package com.quatatix.kuaishou;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class KuaiShouInterstitialAdapter extends WMCustomInterstitialAdapter implements KsAdWrapper.AdListener {
    /**
     * Null until loadAd picks a wrapper, and null again after destroyAd; while it is null, bidding
     * notices are skipped, readiness is false and showing fails.
     */
    private KsAdWrapper ksAd;

    @Override
    public void adapterDidLoadBiddingPriceSuccess(String priceValue) {
        callLoadBiddingSuccess(new BidPrice(priceValue));
    }

    @Override
    public void destroyAd() {
        if (null != ksAd) {
            ksAd.destroy();
            ksAd = null;
        }
    }

    @Override
    public Object getChannelObject() {
        if (null != ksAd) {
            return ksAd.getAdObject();
        }
        return super.getChannelObject();

    }

    /**
     * Null before a load, after destroyAd (whose ad may still report its show), and for any other
     * ad object type.
     */
    @Override
    public Map<String, Object> getMediaExtraOption() {

        Map<String, Object> mapExtras = null;

        if (null == ksAd) {
            return null;
        } else if (ksAd.getAdObject() instanceof KsFullScreenVideoAd) {

            mapExtras = ((KsFullScreenVideoAd) ksAd.getAdObject()).getMediaExtraInfo();

        } else if (ksAd.getAdObject() instanceof KsInterstitialAd) {

            mapExtras = ((KsInterstitialAd) ksAd.getAdObject()).getMediaExtraInfo();

        } else {
            return null;
        }

        return KuaiShouAdapterProxy.getRequestId(mapExtras);
    }

    @Override
    public boolean isReady() {
        // Anything thrown by the wrapper counts as not ready instead of reaching the framework.
        try {
            if (null != ksAd) {
                return ksAd.isReady();
            }
        } catch (Throwable throwable) {
            SigmobLog.e("ks isReady fail:", throwable);
        }
        return false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {

        try {
            final String placementId = (String) serverExtra.get("placementId");

            int adType = getInterstitialAdType();

            String id = placementId;
            // As in getBiddingToken, a trailing L or l is dropped, so 888l loads id 888.
            if (placementId.endsWith("L") || placementId.endsWith("l")) {
                id = placementId.substring(0, placementId.length() - 1);
            }
            SigmobLog.i(this.getClass().getSimpleName() + " loadAd:" + id + ":" + adType);

            // Type 1 selects full-screen video and types 0 and 2 select interstitial; any other
            // value fails the load at once without creating a wrapper.
            if (adType == 1) {
                ksAd = new FullScreenVideoAdWrapper(this, this);
            } else if (adType == 0 || adType == 2) {
                ksAd = new InterstitialAdWrapper(this, this);
            } else {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "can not get ks adType"));
                return;
            }

            // Load results come back through the onInterstitialAd callbacks below, not through a
            // return value.
            ksAd.loadAd(id);


        } catch (Throwable e) {
            SigmobLog.e("ks loadAd fail:", e);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage()));
        }

    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> serverInfo) {

        SigmobLog.i(this.getClass().getSimpleName() + " notifyBiddingResult " + isWin + ":" + price);
        try {
            if (null != ksAd) {
                // Changes the caller's map, marking the info with isKS set to 0 before it is
                // converted.
                serverInfo.put("isKS", "0");
                Map biddingInfoToOut = WMBidUtil.getBidInfoToOut(isWin, serverInfo);
                SigmobLog.i(this.getClass().getSimpleName() + " notifyBiddingResult-----1:" + getChannelId() + ":" + isWin + ":" + serverInfo + ":" + biddingInfoToOut);

                Map bidInfoWithChannel = WMBidUtil.getBidInfoWithChannel(getChannelId(), isWin, serverInfo, biddingInfoToOut);
                SigmobLog.i(this.getClass().getSimpleName() + " notifyBiddingResult-----2:" + bidInfoWithChannel);

                // Channel-specific bid info is preferred, and the generic info is used only when
                // the channel version is null; either one is then reshaped by castBiddingInfo into
                // the SDK's extras.
                if (bidInfoWithChannel != null) {
                    biddingInfoToOut = KuaiShouAdapterProxy.castBiddingInfo(isWin, bidInfoWithChannel);
                } else {
                    biddingInfoToOut = KuaiShouAdapterProxy.castBiddingInfo(isWin, biddingInfoToOut);
                }
                SigmobLog.i(this.getClass().getSimpleName() + " notifyBiddingResult-----3:" + biddingInfoToOut);
                ksAd.notifyBiddingResult(isWin, biddingInfoToOut);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> serverInfo, Map<String, Object> localExtra) {
        try {
            // Showing needs a loaded wrapper that reports ready; otherwise a play error is sent
            // instead of showing the ad.
            if (null != ksAd && ksAd.isReady()) {
                ksAd.showAd(activity, localExtra);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch ks presentVideoAd error " + e.getMessage()));
        }
    }

    /**
     * Does nothing; only the load success below is reported to the framework.
     */
    @Override
    public void onInterstitialAdPreLoadSuccess() {
    }

    @Override
    public void onInterstitialAdLoadSuccess(Object ad) {
        callLoadSuccess(ad);
    }

    @Override
    public void onInterstitialAdFailToLoad(WMAdapterError error) {
        callLoadFail(error);
    }

    @Override
    public void onInterstitialAdFailToPlaying(WMAdapterError error) {
        callVideoAdPlayError(error);
    }

    @Override
    public void onInterstitialAdStartPlaying() {
        callVideoAdShow();
    }

    @Override
    public void onInterstitialAdClick() {
        callVideoAdClick();
    }

    @Override
    public void onInterstitialAdPlayEnd() {
        callVideoAdPlayComplete();
    }


    @Override
    public void onInterstitialAdClose() {
        callVideoAdClosed();
    }


}
