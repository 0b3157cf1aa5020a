/* Stand-in for the com.kwad SDK's web view (outside code): a plain WebView. */
package com.kwad.sdk.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class KSApiWebView extends WebView {
    public KSApiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        destroy();
    }
}
