/*
 * Stand-in for the GDT ad SDK's reward video (outside code). A load answers on the main looper with
 * one ad for the placement asked, priced at the placement id's last three digits (an eCPM in fen);
 * it fails through onError for a placement id that is not a positive number. A show plays the
 * events in the SDK's order (shown, exposed, then after the video reward, video complete, closed),
 * posted on the main looper; the ad can be shown once.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {

    /** How long a video plays. */
    static final long VIDEO_MS = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private int ecpm = -1;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || !posId.matches("[1-9][0-9]*")) {
                listener.onError(new AdError(4001, "no placement " + posId));
                return;
            }
            ecpm = Integer.parseInt(posId.substring(Math.max(0, posId.length() - 3)));
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    /** Whether a loaded ad is there to show. */
    public boolean isValid() {
        return ecpm >= 0;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        main.postDelayed(() -> {
            listener.onReward(Collections.emptyMap());
            listener.onVideoComplete();
            listener.onADClose();
        }, VIDEO_MS);
    }
}
