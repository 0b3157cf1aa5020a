/*
 * Stand-in for the GDT ad SDK's unified interstitial (outside code). A load answers on the main
 * looper with one ad for the placement asked, priced at the placement id's last three digits (an
 * eCPM in fen), received then rendered; it fails through onNoAD for a placement id that is not a
 * positive number. A show plays the events in the SDK's order (opened, exposed, video start, then
 * after the video video complete, closed), posted on the main looper.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    /** How long a video plays. */
    static final long VIDEO_MS = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private int ecpm = -1;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || !posId.matches("[1-9][0-9]*")) {
                listener.onNoAD(new AdError(4001, "no placement " + posId));
                return;
            }
            ecpm = Integer.parseInt(posId.substring(Math.max(0, posId.length() - 3)));
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    /** Whether a loaded ad is there to show. */
    public boolean isValid() {
        return ecpm >= 0;
    }

    /** Drops the ad and the events still pending. */
    public void destroy() {
        ecpm = -1;
        main.removeCallbacksAndMessages(null);
    }

    public void show() {
        UnifiedInterstitialMediaListener media = mediaListener;
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (media != null) {
                media.onVideoStart();
            }
        });
        main.postDelayed(() -> {
            if (media != null) {
                media.onVideoComplete();
            }
            listener.onADClosed();
        }, VIDEO_MS);
    }
}
