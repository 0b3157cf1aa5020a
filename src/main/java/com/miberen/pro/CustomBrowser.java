package com.miberen.pro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * Drives a WebView through a WebViewClient and a DownloadListener and reports page start, finish,
 * error and downloads to one BrowserListener. The WebChromeClient is left to the caller.
 */
public class CustomBrowser {
    private final Context context;
    private final WebView webView;
    private BrowserListener browserListener;
    private boolean allowLaunchExternalApps;

    public CustomBrowser(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return launchExternal(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (browserListener != null) browserListener.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (browserListener != null) browserListener.onPageFinished(url);
            }

            // Main frame only: on API 23+ the WebResourceRequest variant calls this one for it.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (browserListener != null) browserListener.onPageError(description);
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (browserListener != null) {
                browserListener.onDownloadTriggered(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                        contentDisposition, mimeType, contentLength);
            }
        });
    }

    public void setBrowserListener(BrowserListener browserListener) {
        this.browserListener = browserListener;
    }

    /** Lets links with another scheme than http(s) (tel:, intent:, an app's own) open other apps. */
    public void setAllowLaunchExternalApps(boolean allowLaunchExternalApps) {
        this.allowLaunchExternalApps = allowLaunchExternalApps;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** true when the url was handed to another app; what the WebView loads itself stays there. */
    private boolean launchExternal(String url) {
        if (!allowLaunchExternalApps || url == null || URLUtil.isValidUrl(url)) return false;
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException | URISyntaxException e) {
            Log.e("CustomBrowser", "无法打开外部应用：" + url, e);
        }
        return true;
    }

    public interface BrowserListener {
        void onPageStarted(String url);

        void onPageFinished(String url);

        void onPageError(String errorMsg);

        void onDownloadTriggered(String fileUrl, String fileName, String contentDisposition, String mimeType,
                                 long contentLength);
    }
}
