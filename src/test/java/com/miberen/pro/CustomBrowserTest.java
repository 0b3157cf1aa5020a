package com.miberen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomBrowserTest {
    private static final String PAGE = "http://127.0.0.1:8686/app/index.html";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebView webView = new WebView(activity);
    private final CustomBrowser browser = new CustomBrowser(activity, webView);
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    @Test
    public void pageEventsAndDownloadsReachTheListener() {
        List<String> events = new ArrayList<>();
        browser.setBrowserListener(new CustomBrowser.BrowserListener() {
            @Override
            public void onPageStarted(String url) {
                events.add("started " + url);
            }

            @Override
            public void onPageFinished(String url) {
                events.add("finished " + url);
            }

            @Override
            public void onPageError(String errorMsg) {
                events.add("error " + errorMsg);
            }

            @Override
            public void onDownloadTriggered(String fileUrl, String fileName, String contentDisposition,
                                            String mimeType, long contentLength) {
                events.add("download " + fileUrl + " as " + fileName);
            }
        });
        browser.loadUrl(PAGE);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        client.onPageStarted(webView, PAGE, null);
        client.onPageFinished(webView, PAGE);
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", PAGE);
        shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1:8686/app/get?id=1", "ua",
                "attachment; filename=\"book.pdf\"", "application/pdf", 10);
        assertEquals(List.of("started " + PAGE, "finished " + PAGE, "error net::ERR_CONNECTION_REFUSED",
                "download http://127.0.0.1:8686/app/get?id=1 as book.pdf"), events);
    }

    @Test
    public void otherSchemesOpenOtherAppsOnlyWhenAllowed() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "weixin://dl/chat"));
        browser.setAllowLaunchExternalApps(true);
        assertFalse(client.shouldOverrideUrlLoading(webView, PAGE));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/chat"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/chat", started.getDataString());
    }
}
