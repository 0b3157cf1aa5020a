/*
 * Connects a mediation layer to the WindAds SDK. It reports adapter and network versions, hands
 * out a bidding token, and initializes the SDK with app credentials, the user's privacy settings
 * and a controller that forwards device-data permissions to the mediation's configured controller.
 * It also keeps the SDK's personalized-advertising flag in step with the mediation's. The static
 * castBiddingInfo turns a mediation bid result into the keys the SDK's win and loss notifications
 * take, and the interstitial adapter calls it before notifying its delegate. initializeADN stores
 * the mediation controller in a field that the anonymous controller reads on every call, and
 * reports the outcome through callInitSuccess or callInitFail.
 */
package com.quatatix.sigmob;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.text.TextUtils;

import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivasg.OnInitializationListener;
import com.quatatix.vivasg.OnStartListener;
import com.quatatix.vivasg.WindAdBiddingLossReason;
import com.quatatix.vivasg.WindAdOptions;
import com.quatatix.vivasg.WindAds;
import com.quatatix.vivasg.WindCustomController;
import com.quatatix.vivatb.WMAdConfig;
import com.quatatix.vivatb.WMCustomController;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigAdapterProxy extends WMCustomAdapterProxy {

    /**
     * Set by initializeADN from the mediation's ad config and read lazily by the forwarding
     * controller, so it must be assigned before the SDK queries that controller; while null, each
     * override falls back to the WindAds default.
     */
    WMCustomController customController;

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return WindAds.getVersion();
    }

    @Override
    public int getAdapterSdkVersion() {
        return 39000;
    }

    /**
     * A null input yields an empty map, not null. Otherwise CURRENCY is always set. A win adds
     * AUCTION_PRICE from WIN_ECPM and HIGHEST_LOSS_PRICE from LOSS_ECPM, and a loss adds
     * LOSS_REASON, ADN_ID and, when a price is present, AUCTION_PRICE.
     */
    public static Map<String, Object> castBiddingInfo(boolean isWin, Map<String, String> biddingInfo) {
        Map<String, Object> map = new HashMap<>();

        if (biddingInfo == null) {
            return map;
        }

        String currency = biddingInfo.get(WMBidUtil.CURRENCY);

        // Only the exact string USD is kept; any other non-empty value, such as usd or EUR,
        // becomes CNY, and a missing or empty currency also becomes CNY.
        if (!TextUtils.isEmpty(currency)) {
            currency = currency.equals("USD") ? "USD" : "CNY";
        } else {
            currency = "CNY";
        }

        map.put("CURRENCY", currency);

        // Each branch leaves its last key and value in field and value, and the shared put after
        // the branch writes that final pair.
        String field;
        Object value;
        String winEcpm = biddingInfo.get(WMBidUtil.WIN_ECPM);

        if (isWin) {
            field = "AUCTION_PRICE";
            // The winning eCPM may be null when the key is absent; HashMap stores the null value
            // under AUCTION_PRICE anyway.
            map.put(field, winEcpm);

            value = biddingInfo.get(WMBidUtil.LOSS_ECPM);
            field = "HIGHEST_LOSS_PRICE";

        } else {
            // Both puts use the same key, so when both prices are present the winning eCPM
            // overwrites this channel's own eCPM; when both are null no AUCTION_PRICE is written.
            String ecpm = biddingInfo.get(WMBidUtil.ECPM);
            if (ecpm != null) {
                field = "AUCTION_PRICE";
                map.put(field, ecpm);
            }

            if (winEcpm != null) {
                field = "AUCTION_PRICE";
                map.put(field, winEcpm);
            }

            String reason = biddingInfo.get(WMBidUtil.REASON);
            // Translates mediation reason strings into WindAds loss-reason codes: 100 to timeout,
            // 203 to low price, 900 to return error. The table is rebuilt on every call as an
            // anonymous HashMap subclass.
            Map<String, Integer> lossMap = new HashMap<String, Integer>() {{
                put("100", WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode());
                put("203", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
                put("900", WindAdBiddingLossReason.LOSS_REASON_RETURN_ERROR.getCode());

            }};
            // Low price is the default: an empty reason, or one missing from the table such as
            // 500, gives LOSS_REASON_LOW_PRICE's code.
            Integer lossCode = WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode();
            if (!TextUtils.isEmpty(reason)) {
                lossCode = lossMap.get(reason);
                if (lossCode == null) {
                    lossCode = WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode();
                }
            }

            field = "LOSS_REASON";
            map.put(field, lossCode);

            // The winning network id is remapped through a fixed table, so 13 becomes 2 and 1
            // becomes 6; an empty id, or one outside the table such as 7, falls back to 10001.
            String adn = biddingInfo.get(WMBidUtil.ADN);
            Map<String, String> adnMap = new HashMap<String, String>() {{
                put("9", "1");
                put("13", "2");
                put("16", "3");
                put("19", "4");
                put("21", "5");
                put("1", "6");
                put("4", "7");
                put("15", "8");
            }};

            if (!TextUtils.isEmpty(adn)) {
                String adnId = adnMap.get(adn);
                value = adnId;
                if (TextUtils.isEmpty(adnId)) {
                    value = "10001";
                }
            } else {
                value = "10001";
            }

            field = "ADN_ID";
        }

        map.put(field, value);
        return map;
    }

    /**
     * Returns the SDK version and token as strings; the context and both extra-info maps are not
     * read.
     */
    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> mediaExtraInfo, Map<String, Object> spaceExtraInfo) {
        SigmobLog.i("SigAdapterProxy#getBiddingToken");

        Map<String, String> map = new HashMap<>();
        map.put("sdkVersion", WindAds.getVersion());
        map.put("sdkToken", WindAds.sharedAds().getSDKToken());
        return map;
    }

    /**
     * Any throwable here ends in callInitFail with the adapter-load error code. This includes a
     * null mediaExtraInfo and a non-String appId or apiKey, which throw on the cast.
     */
    @Override
    public void initializeADN(Context context, Map<String, Object> mediaExtraInfo) {
        try {
            String mediaAppId = (String) mediaExtraInfo.get("appId");
            String mediaApiKey = (String) mediaExtraInfo.get("apiKey");
            String appId = WindMillAd.sharedAds().getAppId();

            // An empty or missing appId in the extras falls back to the id registered with
            // WindMillAd; apiKey has no fallback and may be passed on as null.
            if (TextUtils.isEmpty(mediaAppId)) {
                mediaAppId = appId;
            }

            SigmobLog.i("SigAdapterProxy#initializeADN: appId = " + mediaAppId);

            WindAds ads = WindAds.sharedAds();
            ads.setDebugEnable(WMLogUtil.isEnableLog);

            // Age, adult, age-restriction, GDPR consent and personalization values are copied from
            // WindMillAd before init, so the SDK starts with the mediation's privacy state.
            ads.setUserAge(WindMillAd.sharedAds().getUserAge());
            ads.setAdult(WindMillAd.sharedAds().isAdult());
            ads.setIsAgeRestrictedUser(WindMillAd.sharedAds().getAgeRestrictedStatus().getValue());
            ads.setUserGDPRConsentStatus(WindMillAd.sharedAds().getUserGDPRConsentStatus().getValue());

            ads.setPersonalizedAdvertisingOn(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());

            WMAdConfig config = WindMillAd.sharedAds().getAdConfig();
            // A null config leaves customController null, and the forwarding controller then
            // defers to the WindAds defaults.
            customController = (config == null) ? null : config.getCustomController();

            WindAdOptions options = new WindAdOptions(mediaAppId, mediaApiKey);

            // Forwards privacy controls to the mediation's controller when one is configured
            WindCustomController controller = new WindCustomController() {

                @Override
                public boolean isCanUseLocation() {
                    return (customController == null) ? super.isCanUseLocation() : customController.isCanUseLocation();
                }

                @Override
                public Location getLocation() {
                    return (customController == null) ? super.getLocation() : customController.getLocation();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return (customController == null) ? super.isCanUsePhoneState() : customController.isCanUsePhoneState();
                }

                @Override
                public boolean isCanUseOaid() {
                    return (customController == null) ? super.isCanUseOaid() : customController.isCanUseOaid();
                }

                @Override
                public String getDevOaid() {
                    return (customController == null) ? super.getDevOaid() : customController.getDevOaid();
                }

                @Override
                public boolean isCanUseAppList() {
                    return (customController == null) ? super.isCanUseAppList() : customController.isCanUseAppList();
                }

                @Override
                public List<PackageInfo> getInstallPackageInfoList() {
                    // The mediation side names this method getInstalledPackages, while the SDK
                    // side calls it getInstallPackageInfoList.
                    return (customController == null) ? super.getInstallPackageInfoList() : customController.getInstalledPackages();
                }

                @Override
                public String getDevImei() {
                    return (customController == null) ? super.getDevImei() : customController.getDevImei();
                }

                @Override
                public String getAndroidId() {
                    return (customController == null) ? super.getAndroidId() : customController.getAndroidId();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return (customController == null) ? super.isCanUseAndroidId() : customController.isCanUseAndroidId();
                }
            };

            options.setCustomController(controller);

            try {
                // getMethod throws when init(Context, WindAdOptions, OnInitializationListener) is
                // absent, which jumps to the catch before init or start runs; when found, the
                // Method is only logged and init is called directly.
                Method method = ads.getClass().getMethod("init", Context.class, WindAdOptions.class, OnInitializationListener.class);
                WMLogUtil.i("SigAdapterProxy#", "initializeADN: method = " + method.getName());

                // Runs after the forwarding controller is attached, so the hook sees the options
                // exactly as init will receive them.
                callInitBefore(options);

                // Init results are only logged; readiness is reported from start's callback, where
                // callInitSuccess or callInitFail fires.
                ads.init(context, options, new OnInitializationListener() {
                    @Override
                    public void onInitializationSuccess() {
                        WMLogUtil.i("SigAdapterProxy#", "onInitializationSuccess");
                    }

                    @Override
                    public void onInitializationFail(String msg) {
                        WMLogUtil.e("SigAdapterProxy#", "onInitializationFail: error = " + msg);
                    }
                });

                ads.start(new OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        callInitSuccess();
                    }

                    @Override
                    public void onStartFail(String errorMessage) {
                        // A start failure is reported with the adapter-load error code and the
                        // SDK's own message.
                        callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMessage);
                    }
                });

            } catch (Throwable e) {
                // Older SDKs lack init(...); fall back to startWithOptions via reflection
                Method method = ads.getClass().getMethod("startWithOptions", Context.class, WindAdOptions.class);
                WMLogUtil.e("SigAdapterProxy#", "initializeADN: method = " + method.getName() + ", error = " + e.getMessage());
                // Success is reported as soon as startWithOptions returns; a throw from getMethod
                // or invoke here reaches the outer catch and reports failure instead.
                method.invoke(ads, context, options);
                callInitSuccess();
            }
        } catch (Throwable throwable) {
            WMLogUtil.e("SigAdapterProxy#", "initializeADN: error = " + throwable.getMessage());
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage());
        }
    }

    /**
     * Only the personalized-advertising flag is compared: for example, SDK on and mediation off
     * leads to setPersonalizedAdvertisingOn(false), while equal flags return without a call.
     * Exceptions are logged at info level and swallowed.
     */
    @Override
    public void notifyPrivacyStatusChange() {
        SigmobLog.i("SigAdapterProxy#notifyPrivacyStatusChange");

        try {
            WindAds ads = WindAds.sharedAds();
            boolean adnPersonalized = ads.isPersonalizedAdvertisingOn();
            boolean ssp2Personalized = WindMillAd.sharedAds().isPersonalizedAdvertisingOn();
            if (adnPersonalized == ssp2Personalized) {
                return;
            }
            ads.setPersonalizedAdvertisingOn(ssp2Personalized);
        } catch (Exception e) {
            SigmobLog.i("SigAdapterProxy#notifyPrivacyStatusChange: error = " + e.getMessage());
        }
    }
}
