package com.quatatix.vivatb.widget;

import android.content.Context;
import android.text.TextUtils;

import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.Map;

/**
 * Holds the native ad a template shows, the listener it reports to, and the template's settings,
 * read from the ad's options (the strategy's values for its source). Values may be numbers or
 * their strings.
 */
public class AdController {

    protected ViewInteractionListener listener;
    private final WMNativeAdData nativeAdData;
    private final Map<String, Object> options;

    /**
     * Events of the privacy page: the page closed itself, it loaded, it failed to load.
     */
    public interface PrivacyListener {
        void onClose();

        default void onLoaded() {
        }

        default void onCancel() {
        }
    }

    public AdController(WMNativeAdData nativeAdData, Map<String, Object> options, ViewInteractionListener listener) {
        this.nativeAdData = nativeAdData;
        this.options = options;
        this.listener = listener;
    }

    private int getInt(String key, int defValue) {
        return options != null && options.get(key) != null ? WMBidUtil.parseInt(options.get(key)) : defValue;
    }

    public String getNativeTemplateId() {
        Object id = options != null ? options.get("native_template_id") : null;
        return id == null ? null : String.valueOf(id);
    }

    public WMNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public ViewInteractionListener getListener() {
        return listener;
    }

    /**
     * The template is done: later events reach no one.
     */
    public void destroy() {
        listener = null;
    }

    /**
     * 1: the call to action gets its highlight.
     */
    public int getNativeBtnStyle() {
        return getInt("native_btn_style", 0);
    }

    /**
     * Per cent of shows in which the skip control also counts as the ad.
     */
    public int getMistake_click_rate() {
        return getInt("mistake_click_rate", 0);
    }

    /**
     * 0 top right, 1 top left, 2 bottom left, 3 bottom right.
     */
    public int getClose_position() {
        return getInt("close_position", 0);
    }

    /**
     * 0 medium, 1 large, 2 small.
     */
    public int getClose_style() {
        return getInt("close_style", 0);
    }

    public int getAutoPlayMuted() {
        return getInt("auto_play_muted", 1);
    }

    /**
     * 0: no shake prompt.
     */
    public int getNativeShakeAd() {
        return getInt("native_shake_ad", 1);
    }

    /**
     * Seconds the template counts down; adKind 0 is a splash (5 s unless set), 1 an interstitial
     * (15 s unless set).
     */
    public int getNativeTotalTime(int adKind) {
        return getInt("native_total_time", adKind == 0 ? 5 : 15);
    }

    /**
     * Seconds left from which an interstitial can be skipped.
     */
    public int getNativeSkipTime() {
        return getInt("native_skip_time", 5);
    }

    public int getNativeIsAutoClose() {
        return getInt("native_is_auto_close", 0);
    }

    public int getNativeEnableFullScreenClick() {
        return getInt("native_enable_full_screen_click", 0);
    }

    /**
     * The privacy page of the ad's source, or null when the options give none.
     */
    public CircleWebView getAdView(Context context, PrivacyListener privacyListener) {
        Object url = options != null ? options.get("privacy_url") : null;
        if (url == null || TextUtils.isEmpty(String.valueOf(url))) {
            return null;
        }
        return new CircleWebView(context, String.valueOf(url), privacyListener);
    }
}
