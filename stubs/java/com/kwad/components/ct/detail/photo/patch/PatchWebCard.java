/*
 * Stand-in for the com.kwad SDK's patch web card (outside code): the strong style of a patch ad,
 * the ad's card page (strongStyleCardUrl) in the web view. Shown, it takes the place of the
 * bottom content, which slides out of view; a tap on it is a click on the ad.
 */
package com.kwad.components.ct.detail.photo.patch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.components.core.ad.download.AdClickHandler;
import com.kwad.components.core.ad.download.ApkDownloadHelper;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.core.response.helper.AdStyleInfoHelper;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KSApiWebView;

public class PatchWebCard extends PatchAdController {
    public interface Listener {
        void onClosed();

        void onAdClicked();
    }

    private ViewGroup bottomContainer;
    private FrameLayout cardContainer;
    private KSApiWebView webView;
    private CtAdTemplate adTemplate;
    private ApkDownloadHelper apkDownloadHelper;
    private Listener listener;
    private boolean released;

    public void init(ViewGroup bottomContainer, ViewGroup actionBar, FrameLayout cardContainer, KSApiWebView webView,
            AdBaseFrameLayout rootContainer, CtAdTemplate adTemplate, ApkDownloadHelper apkDownloadHelper) {
        this.bottomContainer = bottomContainer;
        this.cardContainer = cardContainer;
        this.webView = webView;
        this.adTemplate = adTemplate;
        this.apkDownloadHelper = apkDownloadHelper;
    }

    public void bind(ViewGroup bottomContainer, ViewGroup actionBar, FrameLayout cardContainer, KSApiWebView webView,
            AdBaseFrameLayout rootContainer, CtAdTemplate adTemplate, ApkDownloadHelper apkDownloadHelper) {
        init(bottomContainer, actionBar, cardContainer, webView, rootContainer, adTemplate, apkDownloadHelper);
    }

    /** Loads the card page, out of view until shown. */
    public void start() {
        webView.loadUrl(AdStyleInfoHelper.getPatchAdInfo(adTemplate).strongStyleCardUrl);
        webView.setOnClickListener(v -> AdClickHandler.handleClick(new AdClickHandler.ClickParams(v.getContext())
                .setAdTemplate(adTemplate).setApkDownloadHelper(apkDownloadHelper).setClickEnabled(true)
                .setClickListener(() -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                })));
    }

    public void init() {
        start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean showWebCard() {
        if (released || webView == null) {
            return false;
        }
        bottomContainer.setTranslationX(-bottomContainer.getWidth());
        cardContainer.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void release() {
        released = true;
        if (webView != null) {
            webView.setOnClickListener(null);
        }
    }
}
