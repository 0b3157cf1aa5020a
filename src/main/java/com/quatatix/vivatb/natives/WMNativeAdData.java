package com.quatatix.vivatb.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One native ad of a network. The network's adapter fills it: the texts and images the templates
 * show, and the binding of the template's views, through which the network reports exposure and
 * clicks to the interaction listener. What only some networks have does nothing here.
 */
public abstract class WMNativeAdData {

    public interface NativeAdInteractionListener {
        void onADClicked(AdInfo adInfo);

        void onADError(AdInfo adInfo, WindMillError error);

        void onADExposed(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    public interface AdShakeViewListener {
        void onDismiss();
    }

    /**
     * The download of the app an ad offers.
     */
    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public abstract int getNetworkId();

    /**
     * 1 to 3: image ads; 4: video.
     */
    public abstract int getAdPatternType();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getCTAText();

    public abstract String getIconUrl();

    public abstract void setInteractionListener(NativeAdInteractionListener listener);

    /**
     * clickView holds the ad's views; clickViews open the ad, creativeViews are its call to action.
     */
    public abstract void bindViewForInteraction(Context context, View clickView, List<View> clickViews, List<View> creativeViews, View closeView);

    public abstract void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    public List<WMImage> getImageList() {
        return Collections.emptyList();
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout) {
    }

    /**
     * The network's own container that the ad's views must sit in; null when it has none.
     */
    public ViewGroup getNativeAdContainer(Context context) {
        return null;
    }

    public Object getAppInfo() {
        return null;
    }

    /**
     * 1: the ad downloads an app.
     */
    public int getInteractionType() {
        return 0;
    }

    public void setVideoMute(boolean mute) {
    }

    public void setDownloadListener(AppDownloadListener listener) {
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public void setAdLogoParams(FrameLayout.LayoutParams params) {
    }

    public View renderShakeView(int width, int height, AdShakeViewListener listener) {
        return null;
    }

    public View getInteractionWidgetView(ViewGroup parent, int width, int height, int type, AdShakeViewListener listener) {
        return null;
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
    }

    public void registerViewBidder(WMViewBinder viewBinder) {
    }

    public Map<String, String> getMediaExtraOption() {
        return null;
    }

    public void destroy() {
    }
}
