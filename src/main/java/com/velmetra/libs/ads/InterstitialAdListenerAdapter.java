/*
 * Adapts the ad library's interstitial callbacks to the HJ SDK listener. Each callback writes a
 * tagged log line that includes the process id and then calls the matching sdkListener method.
 * Errors are wrapped in an HJAdError before they are passed on.
 */
package com.velmetra.libs.ads;

import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdListener;
import com.quatatix.vivatb.models.AdInfo;

public final class InterstitialAdListenerAdapter implements WMInterstitialAdListener {

    /**
     * Kept only so its load-fail messages can be read after a successful load.
     */
    public final WMInterstitialAd interstitialAd;
    public final HJOnAdsSdkInterstitialListener sdkListener;

    public InterstitialAdListenerAdapter(HJOnAdsSdkInterstitialListener listener,
                                  WMInterstitialAd ad) {
        sdkListener = listener;
        interstitialAd = ad;
    }

    @Override
    public final void onInterstitialAdClicked(AdInfo adInfo) {
        // Calls adInfo.toString(), so adInfo must be non-null here and in the other AdInfo
        // callbacks.
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_onInterstitialAdClicked=")
                .append(adInfo.toString()).toString());
        sdkListener.onInterstitialAdClicked();
    }

    @Override
    public final void onInterstitialAdClosed(AdInfo adInfo) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_onInterstitialAdClosed=")
                .append(adInfo.toString()).toString());
        sdkListener.onInterstitialAdClosed();
    }

    @Override
    public final void onInterstitialAdLoadError(WindMillError windMillError, String s) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_onInterstitialAdLoadError=")
                .append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(s).toString());
        // Code 9902 marks a load failure; the library's error code is only logged, and only its
        // message goes on, together with s.
        sdkListener.onInterstitialAdLoadError(

                HJAdError.parseErr("9902", windMillError.getMessage()), s);

    }

    @Override
    public final void onInterstitialAdLoadSuccess(final String s) {
        // Appends the pid directly rather than through PidAppender.
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid())
                .append("___HJManager_Interstitial_onInterstitialAdLoadSuccess=").append(s).toString());
        sdkListener.onInterstitialAdLoadSuccess(s);
        // After forwarding success, prints the ad's accumulated load-fail messages to standard
        // output rather than to the Android log.
        String loadFailMessages = interstitialAd.getLoadFailMessages();
        System.out.println("HJ######TAG===" + loadFailMessages);
    }

    @Override
    public final void onInterstitialAdPlayEnd(AdInfo adInfo) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_onInterstitialAdPlayEnd=")
                .append(adInfo.toString()).toString());
        sdkListener.onInterstitialAdPlayEnd();
    }

    @Override
    public final void onInterstitialAdPlayError(WindMillError windMillError, String s) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_onInterstitialAdPlayError=")
                .append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(s).toString());

        // Play failures also go to the load-error callback, marked with code 9903 so the listener
        // can tell them apart from load failures.
        sdkListener.onInterstitialAdLoadError(
                HJAdError.parseErr("9903", windMillError.getMessage()), s);

    }

    @Override
    public final void onInterstitialAdPlayStart(AdInfo adInfo) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_onInterstitialAdPlayStart=")
                .append(adInfo.toString()).toString());
        sdkListener.onInterstitialAdPlayStart();
    }
}
