/*
 * Read-only view of the PrivacyManager singleton, used when the SDK reports about the user: every
 * getter passes straight through, so a value changes here as soon as a PrivacyManager setter runs.
 */
package com.quatatix.vivatb.common;

/**
 * What the SDK may report about the user, from the privacy state.
 */
public class LogSwitch {

    private static final LogSwitch instance = new LogSwitch();

    public static LogSwitch sharedInstance() {
        return instance;
    }

    /**
     * True outside the GDPR region; inside it, true only when the stored consent equals ACCEPT, so
     * no separate logging switch exists.
     */
    public static boolean isLogEnabled() {
        return PrivacyManager.canCollectPersonalInformation();
    }

    public static Integer getGdprConsent() {
        return PrivacyManager.getInstance().getUserGDPRConsentStatus();
    }

    /**
     * The stored int is boxed, so this never returns null.
     */
    public Integer getAge() {
        return PrivacyManager.getInstance().getUserAge();
    }

    public Integer getChildProtection() {
        return PrivacyManager.getInstance().getAgeRestrictedStatus();
    }

    public boolean isAdult() {
        return PrivacyManager.getInstance().isAdult();
    }

    public boolean isPersonalizedRecommendationEnabled() {
        return PrivacyManager.getInstance().isPersonalizedAdvertisingOn();
    }

    public Boolean getChangeRecommendationState() {
        return PrivacyManager.getInstance().isRecommendationChanged();
    }
}
