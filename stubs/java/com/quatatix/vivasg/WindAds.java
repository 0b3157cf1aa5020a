/*
 * Stand-in for the vivasg ad SDK's entry point (outside code): init keeps the app's options (an
 * empty app id fails as the SDK would), start reports through its listener. Its ads load and play
 * their events on the main looper, once the SDK has started.
 */
package com.quatatix.vivasg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class WindAds {

    private static final WindAds instance = new WindAds();
    /** Whether init ran: a caller resets it, under this name, to init with another app id. */
    private boolean b;
    private boolean started;
    private WindAdOptions options;
    private boolean personalized = true;

    public static WindAds sharedAds() {
        return instance;
    }

    public static String getVersion() {
        return "4.21.0";
    }

    public String getAppId() {
        return options == null ? null : options.appId;
    }

    /** Settings the stand-in's ads do not depend on. */
    public void setUserAge(int age) {
    }

    public void setAdult(boolean adult) {
    }

    public void setIsAgeRestrictedUser(int status) {
    }

    public void setUserGDPRConsentStatus(int status) {
    }

    public void setDebugEnable(boolean debug) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalized = on;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalized;
    }

    /** A second init, until the flag is reset, keeps the first app's options. */
    public void init(Context context, WindAdOptions options, OnInitializationListener listener) {
        if (options == null || TextUtils.isEmpty(options.appId)) {
            post(0, () -> listener.onInitializationFail("appId is empty"));
            return;
        }
        if (!b) {
            b = true;
            started = false;
            this.options = options;
        }
        post(0, listener::onInitializationSuccess);
    }

    public void start(OnStartListener listener) {
        post(0, () -> {
            started = b;
            if (started) {
                listener.onStartSuccess();
            } else {
                listener.onStartFail("sdk not initialised");
            }
        });
    }

    /** What server bidding sends for this app and user settings. */
    public String getSDKToken() {
        String token = getAppId() + ":" + (personalized ? 1 : 0);
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Why an ad of the placement cannot load: the SDK has not started, or the id is no number. */
    public static String loadError(String placementId) {
        if (!instance.started) {
            return "sdk not started";
        }
        try {
            return Long.parseLong(placementId) > 0 ? null : "no placement " + placementId;
        } catch (NumberFormatException e) {
            return "no placement " + placementId;
        }
    }

    /** An ad's eCPM in fen: its placement id's last three digits. */
    public static String ecpm(String placementId) {
        return String.valueOf(Long.parseLong(placementId) % 1000);
    }

    public static void post(long delayMs, Runnable event) {
        new Handler(Looper.getMainLooper()).postDelayed(event, delayMs);
    }
}
