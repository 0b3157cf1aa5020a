/*
 * Stand-in for the Kuaishou ad SDK's splash ad (outside code): its view is a plain box with a skip
 * control. Once the host shows the view (attached to a window) it reports, on the main looper,
 * shown, then the show's end when the countdown (COUNTDOWN_MS) runs out, or skipped when the skip
 * control is tapped first.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();
    }

    static final long COUNTDOWN_MS = 5000;

    private final int ecpm;
    private boolean shown;
    private boolean ended;

    KsSplashScreenAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable end = () -> {
            if (!ended) {
                ended = true;
                listener.onAdShowEnd();
            }
        };
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setOnClickListener(v -> handler.post(() -> {
            if (!ended) {
                ended = true;
                listener.onSkippedAd();
            }
        }));
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    handler.post(listener::onAdShowStart);
                    handler.postDelayed(end, COUNTDOWN_MS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
