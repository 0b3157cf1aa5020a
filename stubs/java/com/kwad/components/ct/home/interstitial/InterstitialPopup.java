/*
 * Stand-in for the com.kwad SDK's home interstitial popup (outside code; the ad's own UI): the
 * ad's text and a close button over the container, shown and hidden with InterstitialAnimator.
 * Close gives the result listener 1.
 */
package com.kwad.components.ct.home.interstitial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;

public class InterstitialPopup {
    public static class PopupParams {
        private final CtAdTemplate adTemplate;
        private ViewGroup container;
        private int resultPage;
        private int backDelay;
        private boolean enabled;

        public PopupParams(CtAdTemplate adTemplate) {
            this.adTemplate = adTemplate;
        }

        public PopupParams setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public PopupParams setResultPage(int resultPage) {
            this.resultPage = resultPage;
            return this;
        }

        public PopupParams setBackDelay(int backDelay) {
            this.backDelay = backDelay;
            return this;
        }

        public PopupParams setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    private final InterstitialAnimator animator = new InterstitialAnimator();
    private PopupParams params;
    private PopupResultListener resultListener;
    private PopupStateListener stateListener;
    private View popupView;

    public void setParams(PopupParams params) {
        this.params = params;
    }

    public void setResultListener(PopupResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setStateListener(PopupStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void show() {
        if (popupView != null || !params.enabled) {
            return;
        }
        popupView = LayoutInflater.from(params.container.getContext()).inflate(R.layout.ksad_interstitial_popup, params.container, false);
        ((TextView) popupView.findViewById(R.id.ksad_interstitial_title)).setText(AdTemplateHelper.getAdInfo(params.adTemplate).adBaseInfo.adDescription);
        popupView.findViewById(R.id.ksad_interstitial_close).setOnClickListener(v -> {
            if (resultListener != null) {
                resultListener.onResult(1);
            }
        });
        params.container.addView(popupView);
        animator.show(popupView, null);
        if (stateListener != null) {
            stateListener.onShow();
        }
    }

    public boolean isShowing() {
        return popupView != null;
    }

    public void dismiss() {
        final View view = popupView;
        if (view == null) {
            return;
        }
        popupView = null;
        animator.hide(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.container.removeView(view);
                if (stateListener != null) {
                    stateListener.onDismiss(0);
                }
            }
        });
    }

    public void release() {
        animator.cancel();
        if (popupView != null) {
            params.container.removeView(popupView);
            popupView = null;
        }
    }
}
