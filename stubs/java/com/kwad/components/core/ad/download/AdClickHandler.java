/*
 * Stand-in for the com.kwad SDK's ad click handler (outside code; the real one opens the ad's
 * landing page or starts its download): an enabled click on an ad is logged and told to the
 * click listener.
 */
package com.kwad.components.core.ad.download;

import android.content.Context;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdClickHandler {
    public interface AdClickListener {
        void onAdClicked();
    }

    /** The click listener under a second name. */
    public interface ClickListener extends AdClickListener {
    }

    public static class ClickParams {
        private final Context context;
        private AdTemplate adTemplate;
        private ApkDownloadHelper apkDownloadHelper;
        private boolean clickEnabled;
        private int clickType;
        private AdClickListener clickListener;

        public ClickParams(Context context) {
            this.context = context;
        }

        public ClickParams setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public ClickParams setApkDownloadHelper(ApkDownloadHelper apkDownloadHelper) {
            this.apkDownloadHelper = apkDownloadHelper;
            return this;
        }

        public ClickParams setClickEnabled(boolean clickEnabled) {
            this.clickEnabled = clickEnabled;
            return this;
        }

        public ClickParams setClickType(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public ClickParams setClickListener(AdClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }

    /** The click parameters under a second name. */
    public static class Builder extends ClickParams {
        public Builder(Context context) {
            super(context);
        }
    }

    public static void handleClick(ClickParams params) {
        if (!params.clickEnabled || params.adTemplate == null) {
            return;
        }
        LogUtil.d("AdClickHandler", "open ad, click type " + params.clickType + (params.apkDownloadHelper == null ? "" : ", app download"));
        if (params.clickListener != null) {
            params.clickListener.onAdClicked();
        }
    }
}
