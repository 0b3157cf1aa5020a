/*
 * Interstitial adapter that hands loading, showing and bid notifications to a SigmobInterstitialAd
 * delegate and turns the delegate's callbacks into the mediation's call* events. loadAd creates
 * the delegate only for interstitial type 6 and reports a load failure otherwise. showAd, isReady
 * and the channel getters depend on that delegate, and destroyAd clears it, so a later show needs
 * a new load. Bid results flow from notifyBiddingResult through WMBidUtil and
 * SigAdapterProxy.castBiddingInfo to the delegate's win or loss notification.
 */
package com.quatatix.sigmob;

import android.app.Activity;
import android.content.Context;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SigInterstitialAdapter extends WMCustomInterstitialAdapter implements InterstitialAdDelegate.BiddingListener {

    /**
     * Null until a type-6 load and again after destroyAd; every member that uses it checks for
     * null first.
     */
    private InterstitialAdDelegate delegate;

    @Override
    public void loadAd(Context context, Map<String, Object> mediaExtraInfo, Map<String, Object> spaceExtraInfo) {
        try {
            // A null spaceExtraInfo or a non-String placementId throws, and the catch below
            // reports it as a load failure.
            String slotId = (String) spaceExtraInfo.get("placementId");
            int type = getInterstitialAdType();
            SigmobLog.i("SigInterstitialAdapter#loadAd: placementId = " + slotId + ", interstitialAdType = " + type);

            if (type == 6) {
                // This adapter is passed for both constructor arguments. The delegate is assigned
                // before loading, so callbacks fired during loadAd already see it.
                delegate = new SigmobInterstitialAd(this, this);
                delegate.loadAd(slotId, mediaExtraInfo, spaceExtraInfo);

            } else {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "can not support adType."));
            }
        } catch (Throwable throwable) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void showAd(Activity context, HashMap<String, String> rewardInfo, Map<String, Object> spaceExtraInfo) {
        try {
            // Showing before a successful load, or after destroyAd, reports a play error instead
            // of throwing.
            if (delegate != null && delegate.isReady()) {
                delegate.showAd(rewardInfo, spaceExtraInfo);

            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示"));
            }
        } catch (Throwable throwable) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        return delegate != null && delegate.isReady();
    }

    @Override
    public void destroyAd() {
        if (delegate == null) {
            return;
        }

        // Clearing the reference makes isReady false and the channel getters return null until the
        // next load.
        delegate.destroy();
        delegate = null;
    }

    @Override
    public Map<String, String> getSaasChannelInfo() {
        if (delegate == null) {
            return null;
        }

        return delegate.getSaasChannelInfo();
    }

    /**
     * The price becomes a BidPrice only when a delegate exists and the bidding type is 1; for any
     * other type this callback reports nothing.
     */
    @Override
    public void adapterDidLoadBiddingPriceSuccess(String price) {
        int type = getBiddingType();
        SigmobLog.i("SigInterstitialAdapter#adapterDidLoadBiddingPriceSuccess: price = " + price + ", biddingType = " + type);

        if (delegate != null) {
            if (type == 1) {
                callLoadBiddingSuccess(new BidPrice(price));
            }
        }
    }

    @Override
    public void onInterstitialAdFailToLoad(WMAdapterError error) {
        SigmobLog.e("SigInterstitialAdapter#onInterstitialAdFailToLoad: error = " + error.toString());
        // The error is copied into a new WMAdapterError with the same code and message before
        // being passed on.
        callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onInterstitialAdLoadSuccess() {
        SigmobLog.i("SigInterstitialAdapter#onInterstitialAdLoadSuccess");
        callLoadSuccess();
    }

    @Override
    public void onInterstitialAdFailToPlaying(WMAdapterError error) {
        SigmobLog.e("SigInterstitialAdapter#onInterstitialAdFailToPlaying: error = " + error.toString());
        callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onInterstitialAdStartPlaying() {
        SigmobLog.i("SigInterstitialAdapter#onInterstitialAdStartPlaying");
        callVideoAdShow();
    }

    /**
     * The end of playback is reported to the mediation as video completion.
     */
    public void onInterstitialAdPlayEnd() {
        SigmobLog.i("SigInterstitialAdapter#onInterstitialAdPlayEnd");
        callVideoAdPlayComplete();
    }

    @Override
    public void onInterstitialAdClose() {
        SigmobLog.i("SigInterstitialAdapter#onInterstitialAdClose");
        callVideoAdClosed();
    }

    @Override
    public void onInterstitialAdClick() {
        SigmobLog.i("SigInterstitialAdapter#onInterstitialAdClick");
        callVideoAdClick();
    }

    @Override
    public Object getChannelObject() {
        if (delegate == null) {
            return null;
        }

        return delegate.getChannelObject();
    }

    @Override
    public void notifyBiddingResult(boolean isBiddingSuccess, String bidPrice, Map<String, Object> winInfo) {
        SigmobLog.i("SigInterstitialAdapter#notifyBiddingResult: isWin = " + isBiddingSuccess + ", price = " + bidPrice + ", referBidInfo = " + winInfo);

        if (delegate == null) {
            return;
        }

        try {
            Map tmpMap = WMBidUtil.getBidInfoToOut(isBiddingSuccess, winInfo);
            SigmobLog.i("SigInterstitialAdapter#notifyBiddingResult: channelId = " + getChannelId() + ", bidInfoToOut = " + tmpMap);

            Map<String, String> map = WMBidUtil.getBidInfoWithChannel(getChannelId(), isBiddingSuccess, winInfo, tmpMap);
            SigmobLog.i("SigInterstitialAdapter#notifyBiddingResult: bidInfoWithChannel = " + map);

            // The channel-specific map is preferred; when getBidInfoWithChannel returns null, the
            // general bid info from getBidInfoToOut is converted instead.
            Map<String, Object> tmpInfo = (map == null) ? SigAdapterProxy.castBiddingInfo(isBiddingSuccess, tmpMap) : SigAdapterProxy.castBiddingInfo(isBiddingSuccess, map);
            SigmobLog.i("SigInterstitialAdapter#notifyBiddingResult: map = " + tmpInfo);

            // A win goes to the delegate as a win notification and any other result as a loss.
            // Exceptions from building or sending are logged and swallowed, so the mediation is
            // never told of a failure.
            if (isBiddingSuccess) {
                delegate.sendWinNotification(tmpInfo);
            } else {
                delegate.sendLossNotification(tmpInfo);
            }
        } catch (Exception e) {
            SigmobLog.e("SigInterstitialAdapter#notifyBiddingResult: error = " + e.getMessage());
        }
    }
}
