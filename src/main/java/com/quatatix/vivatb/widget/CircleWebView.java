/*
 * WebView that clips itself to a rounded rectangle and loads an ad's privacy page. Page finish
 * maps to onLoaded, a main-frame load error to onCancel, and a script closing the window to
 * onClose. The listener must not be null, since each callback calls it directly. JavaScript is
 * enabled so the page's scripts can run.
 */
package com.quatatix.vivatb.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page with round corners: the privacy page of an ad, reporting to its PrivacyListener.
 */
public class CircleWebView extends WebView {

    public CircleWebView(Context context, String url, final AdController.PrivacyListener listener) {
        super(context);
        // Corner radius of 12 dp in pixels: at density 3 that is 36 px.
        final float radius = 12 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the rounded shape would only shape shadows, not what is
        // drawn.
        setClipToOutline(true);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onLoaded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of sub-resources such as images are ignored; only a failure of the page
                // itself cancels.
                if (request.isForMainFrame()) {
                    listener.onCancel();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                listener.onClose();
            }
        });
        loadUrl(url);
    }
}
