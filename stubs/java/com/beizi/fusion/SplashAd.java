/*
 * Stand-in for the Beizi ad SDK's splash ad (outside code): a load answers one ad for the placement
 * asked, carrying its eCPM (BeiZis.price); shown in a container, its view (a plain box with a skip
 * control, or the skip view given) reports, on the main looper, shown, a tick each second of the
 * countdown (COUNTDOWN_MS), then closed when the countdown ends or when skip is tapped first. The
 * ad can be shown once.
 */
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd extends BeiziAd {

    static final long COUNTDOWN_MS = 5000;

    private final Context context;
    private final View skipView;
    private final AdListener listener;
    private boolean closed;

    public SplashAd(Context context, View skipView, String placementId, AdListener listener, long timeoutMs) {
        super(placementId);
        this.context = context;
        this.skipView = skipView;
        this.listener = listener;
    }

    /** Asks for an ad of the given size in dp. */
    public void loadAd(int widthDp, int heightDp) {
        load(listener::onAdLoaded, listener::onAdFailedToLoad);
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        View skip = skipView;
        if (skip == null) {
            TextView text = new TextView(context);
            text.setText("Skip");
            text.setTextColor(Color.WHITE);
            skip = text;
        }
        skip.setOnClickListener(v -> BeiZis.post(0, this::close));
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BeiZis.post(0, listener::onAdShown);
        for (long left = COUNTDOWN_MS; left > 0; left -= 1000) {
            long tick = left;
            BeiZis.post(COUNTDOWN_MS - left, () -> {
                if (!closed) {
                    listener.onAdTick(tick);
                }
            });
        }
        BeiZis.post(COUNTDOWN_MS, this::close);
    }

    /** The host tells the SDK that the loaded ad was not shown; the ad is dropped. */
    public void reportNotShow() {
        loaded = false;
    }

    private void close() {
        if (!closed) {
            closed = true;
            listener.onAdClosed();
        }
    }
}
