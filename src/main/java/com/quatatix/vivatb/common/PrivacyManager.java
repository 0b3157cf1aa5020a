/*
 * Holds the user's privacy settings in one singleton: region and consent decide
 * canCollectPersonalInformation, and age, age restriction and consent are also written to
 * SharedPreferences. init must run before setGdprRegion, which writes to preferences without a
 * check; until then the int setters keep their values only in memory. A setter called with notify
 * true calls notifyPrivacyStatusChange on every proxy AdapterManager holds.
 */
package com.quatatix.vivatb.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatatix.vivatb.WindMillConsentStatus;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.quatatix.vivatb.utils.SharedPreferencesUtil;

/**
 * The privacy state the SDK runs with. Age, age restriction and consent are stored under the keys
 * WindMillAd reads back. A setter called with notify true tells every network proxy that the state
 * changed.
 */
public class PrivacyManager {

    private static final PrivacyManager instance = new PrivacyManager();
    private SharedPreferences preferences;
    private boolean gdprRegion;
    /**
     * An adult with personalized ads on is assumed until a setter says otherwise.
     */
    private boolean adult = true;
    private boolean personalizedAdvertisingOn = true;
    private boolean recommendationChanged;
    private int userAge;
    private int ageRestrictedStatus;
    private int consentStatus;

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = SharedPreferencesUtil.getSharedPreferences(context);
        // Only the region is read back from storage here; age, age restriction and consent start
        // from their field defaults.
        gdprRegion = preferences.getBoolean("is_gdpr_region", false);
    }

    public void setGdprRegion(boolean gdprRegion) {
        this.gdprRegion = gdprRegion;
        preferences.edit().putBoolean("is_gdpr_region", gdprRegion).apply();
    }

    /**
     * The region stays as last known.
     */
    public void onGdprRegionError() {
        WMLogUtil.e("gdpr region request failed, region kept: " + gdprRegion);
    }

    public void setAdult(boolean adult, boolean notify) {
        this.adult = adult;
        changed(notify);
    }

    public void setPersonalizedAdvertisingOn(boolean on, boolean notify) {
        // Marked only when notified and the value really flips, e.g. true to false with notify
        // true sets it; a silent set or the same value leaves it, and nothing here clears it.
        if (notify && on != personalizedAdvertisingOn) {
            recommendationChanged = true;
        }
        personalizedAdvertisingOn = on;
        changed(notify);
    }

    public void setUserAge(int userAge, boolean notify) {
        this.userAge = userAge;
        store("user_age", userAge);
        changed(notify);
    }

    public void setAgeRestrictedStatus(int status, boolean notify) {
        ageRestrictedStatus = status;
        store("age_restricted_status", status);
        changed(notify);
    }

    public void setUserGDPRConsentStatus(int status, boolean notify) {
        consentStatus = status;
        store("consent_status", status);
        changed(notify);
    }

    /**
     * In the GDPR region only with the user's consent.
     */
    public static boolean canCollectPersonalInformation() {
        // Example: outside the region the result is true whatever the consent; inside it, only a
        // consent equal to ACCEPT's value gives true.
        return !instance.gdprRegion || instance.consentStatus == WindMillConsentStatus.ACCEPT.getValue();
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    public boolean isRecommendationChanged() {
        return recommendationChanged;
    }

    public int getUserAge() {
        return userAge;
    }

    public int getAgeRestrictedStatus() {
        return ageRestrictedStatus;
    }

    public int getUserGDPRConsentStatus() {
        return consentStatus;
    }

    private void store(String key, int value) {
        // Before init there are no preferences, so the value stays in the field only.
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    private void changed(boolean notify) {
        if (notify) {
            // The proxies are told even when the new value equals the old one.
            for (WMCustomAdapterProxy proxy : AdapterManager.getInstance().getAdapterProxies()) {
                proxy.notifyPrivacyStatusChange();
            }
        }
    }
}
