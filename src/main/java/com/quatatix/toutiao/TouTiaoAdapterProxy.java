/*
 * Connects the TTAdSdk to the mediation layer's custom adapter contract. initializeADN builds a
 * TTAdConfig from the adapter config and app-wide WindMillAd settings. Privacy questions go
 * through a TTCustomController that defers to the app's WMCustomController when one is set.
 * WMInitManager's initiating flag and listeners ensure that one adapter starts the SDK and the
 * others wait for that outcome. The stored config and the static TTAdNative are used afterwards by
 * notifyPrivacyStatusChange and getTTAdNative, and static helpers map bidding results and
 * error-message reason codes into plain strings.
 */
package com.quatatix.toutiao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WMAdConfig;
import com.quatatix.vivatb.WMCustomController;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMInitManager;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Init progress is reported through the inherited callInitBefore, callInitSuccess and
 * callInitFail.
 */
public class TouTiaoAdapterProxy extends WMCustomAdapterProxy {

    /**
     * Used only as a prefix for log lines.
     */
    private String className = getClass().getSimpleName();
    /**
     * Static, so all instances share one value; it is null until some instance gets through
     * initializeADN up to createAdNative, and each later call replaces it.
     */
    private static TTAdNative adNative;
    /**
     * The TTCustomController callbacks read this at call time rather than capturing it. It is
     * assigned only when the WindMillAd config supplies a controller, so while it stays null every
     * callback falls back to the TTCustomController default.
     */
    private WMCustomController customController;
    /**
     * The TTAdConfig kept for notifyPrivacyStatusChange; null until initializeADN reaches build().
     */
    private TTAdConfig adConfig;

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 39000;
    }

    @Override
    public String getNetworkSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> adapterConfig) {
        try {
            // Without an ad manager the SDK cannot start: reported as an init failure, and adNative
            // is left as it was.
            if (TTAdSdk.getAdManager() != null) {
                // A non-String appId throws ClassCastException, which the outer catch reports as
                // ERROR_AD_ADAPTER_LOAD.
                String appId = (String) adapterConfig.get("appId");
                boolean useMediation = false;
                // useMediation defaults to false when absent; a present value must be a Boolean
                // for the unboxing cast to succeed.
                Object temp = adapterConfig.get("useMediation");
                if (temp != null) {
                    useMediation = (boolean) temp;
                }
                SigmobLog.i(className + "---initializeADN:" + appId + ":" + useMediation);
                String name = "unknown";
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // getApplicationLabel returns a CharSequence, so a label that is not a String
                    // fails the cast and leaves the name as "unknown".
                    name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
                } catch (Exception e) {
                    // keeps the default name
                } catch (Throwable throwable) {
                    // keeps the default name
                }

                // A one-entry JSON array whose value is "1" when personalized advertising is on
                // and "0" otherwise. notifyPrivacyStatusChange builds the same string, so the two
                // must stay in step.
                final String personal_ads_type = WindMillAd.sharedAds().isPersonalizedAdvertisingOn() ? "[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]" : "[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]";
                // This local WMAdConfig shadows the TTAdConfig field, which is why the field is
                // written later as this.adConfig.
                WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
                if (adConfig != null && adConfig.getCustomController() != null) {
                    customController = adConfig.getCustomController();
                }
                TTAdConfig.Builder adconfigBuilder = new TTAdConfig.Builder()
                        .titleBarTheme(1)
                        .data(personal_ads_type)
                        .allowShowNotify(true)
                        .directDownloadNetworkType(4, 6, 5, 3, 2, 1);
                // Every override below follows one pattern: ask customController when it is set,
                // otherwise return the TTCustomController default via super.
                adconfigBuilder.appId(appId)
                        .appName(name)
                        .supportMultiProcess(WindMillAd.sharedAds().isSupportMultiProcess())
                        .customController(new TTCustomController() {

                            @Override
                            public boolean isCanUseAndroidId() {
                                return customController != null ? customController.isCanUseAndroidId() : super.isCanUseAndroidId();
                            }

                            @Override
                            public String getAndroidId() {
                                return customController != null ? customController.getAndroidId() : super.getAndroidId();
                            }

                            @Override
                            public String getDevOaid() {
                                return customController != null ? customController.getDevOaid() : super.getDevOaid();
                            }

                            @Override
                            public boolean alist() {
                                // The SDK's alist question is answered by the controller's
                                // isCanUseAppList.
                                return customController != null ? customController.isCanUseAppList() : super.alist();
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return customController != null ? customController.isCanUseLocation() : super.isCanUseLocation();
                            }

                            @Override
                            public com.bytedance.sdk.openadsdk.LocationProvider getTTLocation() {
                                // getLocation is called twice, once to test for null and once to
                                // wrap, so a controller returning null keeps the SDK default
                                // location.
                                if (customController != null && customController.getLocation() != null) {
                                    return new LocationWrapper(customController.getLocation());
                                }
                                return super.getTTLocation();
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return customController != null ? customController.isCanUseWriteExternal() : super.isCanUseWriteExternal();

                            }

                            @Override
                            public String getDevImei() {
                                return customController != null ? customController.getDevImei() : super.getDevImei();
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                return customController != null ? customController.isCanUsePhoneState() : super.isCanUsePhoneState();
                            }

                            @Override
                            public IMediationPrivacyConfig getMediationPrivacyConfig() {
                                // A new MediationPrivacyConfig is created on each call, with only
                                // isCanUseOaid overridden.
                                return new MediationPrivacyConfig() {
                                    @Override
                                    public boolean isCanUseOaid() {
                                        return customController != null ? customController.isCanUseOaid() : super.isCanUseOaid();
                                    }
                                };
                            }

                            @Override
                            public String getMacAddress() {
                                return customController != null ? customController.getMacAddress() : super.getMacAddress();
                            }

                            @Override
                            public boolean isCanUsePermissionRecordAudio() {
                                return customController != null ? customController.isCanUsePermissionRecordAudio() : super.isCanUsePermissionRecordAudio();
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return customController != null ? customController.isCanUseWifiState() : super.isCanUseWifiState();
                            }
                        });
                // Called through reflection so builders without a useMediation method still work;
                // in that case the flag is dropped after logging and init continues.
                try {
                    Method method = adconfigBuilder.getClass().getMethod("useMediation", boolean.class);
                    method.invoke(adconfigBuilder, useMediation);
                } catch (Throwable e) {
                    WMLogUtil.e("not support useMediation method");
                }
                // The base class gets the builder before build(), so anything it sets becomes part
                // of the built config.
                callInitBefore(adconfigBuilder);
                this.adConfig = adconfigBuilder.build();
                // Three cases: an SDK already ready succeeds at once; an init started by another
                // adapter is awaited through a listener; otherwise this instance starts the SDK
                // itself.
                if (TTAdSdk.isSdkReady()) {
                    callInitSuccess();
                } else {
                    SigmobLog.i(className + "--initializeADN:" + WMInitManager.sharedInstance().isInitiating());
                    if (WMInitManager.sharedInstance().isInitiating()) {
                        // Registered under this instance, the listener relays the result of the
                        // init another adapter started.
                        WMInitManager.sharedInstance().addInitListener(this, new WMInitManager.InitListener() {
                            @Override
                            public void onSuccess() {
                                SigmobLog.i(className + "---WMInitManager onSuccess");
                                callInitSuccess();
                            }

                            @Override
                            public void onError(int i, String s) {
                                SigmobLog.i(className + "---WMInitManager onError:" + i + ":" + s);
                                callInitFail(i, s);
                            }
                        });
                    } else {
                        SigmobLog.i(className + "--initializeADN: start");
                        // The flag is set before init and start so adapters arriving meanwhile
                        // take the listener branch instead of starting the SDK a second time.
                        WMInitManager.sharedInstance().setInitiating(true);
                        TTAdSdk.init(context, this.adConfig);
                        TTAdSdk.start(new TTAdSdk.Callback() {
                            @Override
                            public void success() {
                                SigmobLog.i(className + "----success");
                                // This adapter is told first, then WMInitManager forwards the
                                // result to every waiting adapter.
                                callInitSuccess();
                                WMInitManager.sharedInstance().callInitSuccess();
                            }

                            @Override
                            public void fail(int i, String s) {
                                SigmobLog.i(className + "---fail:" + i + ":" + s);
                                callInitFail(i, s);
                                WMInitManager.sharedInstance().callInitFail(i, s);
                            }
                        });
                    }
                }
                // This runs in all three cases right after init is requested, without waiting for
                // the callbacks. The application context keeps the static field from holding an
                // Activity.
                adNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
            } else {
                callInitFail(WindMillError.ERROR_INIT_FAIL.getErrorCode(), "TTAdSdk has no ad manager");
            }
        } catch (Throwable throwable) {
            // Any Throwable thrown during setup ends here as ERROR_AD_ADAPTER_LOAD, carrying the
            // Throwable's message.
            throwable.printStackTrace();
            this.callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {
        SigmobLog.i(getClass().getSimpleName() + " notifyPrivacyStatusChange");
        // Without a built config, for example before initializeADN, the change is only logged.
        if (adConfig != null) {
            String personal_ads_type = WindMillAd.sharedAds().isPersonalizedAdvertisingOn() ? "[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]" : "[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]";
            // setData replaces the personalization data given at build time, and updateAdConfig
            // hands the changed config back to the SDK.
            adConfig.setData(personal_ads_type);
            TTAdSdk.updateAdConfig(adConfig);
        }
    }

    /**
     * Exposes an Android Location to the SDK as a LocationProvider, forwarding latitude and
     * longitude only. As a non-static inner class, each instance also references its proxy.
     */
    final class LocationWrapper implements LocationProvider {
        private Location location;

        public LocationWrapper(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }
    }

    /**
     * Returns null until initializeADN has reached createAdNative.
     */
    public static TTAdNative getTTAdNative() {
        return adNative;
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> adapterConfig, Map<String, Object> placementConfig) {
        try {
            // A null placementConfig or a non-String placementId throws, and the outer catch then
            // returns null.
            String placementId = (String) placementConfig.get("placementId");
            SigmobLog.i(className + "-----loadBidding getBiddingToken localExtra: " + adapterConfig);
            AdSlot.Builder builder = new AdSlot.Builder();
            Map<String, Object> tmpExt = new HashMap<>();
            String userid = "";
            // The defaults, an empty user id and adtype 7, apply when adapterConfig is null or the
            // keys are missing.
            int adtype = 7;
            if (adapterConfig != null) {
                try {
                    Object temp = adapterConfig.get("TB_UserId");
                    if (temp != null) {
                        userid = (String) temp;
                    }
                    // When "adtype" is absent, unboxing null throws NullPointerException, which is
                    // caught. A user id already read is kept and adtype stays 7.
                    adtype = (int) adapterConfig.get("adtype");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SigmobLog.i(className + "-----loadBidding getBiddingToken codeId: " + placementId + " adtype " + adtype + " userid:" + userid);
            builder.setCodeId(placementId).setSupportDeepLink(true).setUserID(userid);
            String token = TTAdSdk.getAdManager().getBiddingToken(builder.build(), true, adtype);
            // A null or empty token yields null, the same result callers get when an exception
            // occurs.
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Translates a bid outcome into result keys. A win yields a single entry, auctionBidToWin,
     * holding the LOSS_ECPM value. A loss yields auctionPrice, lossReason and winBidder. For
     * example, a loss with REASON "900" and ADN "11" gives lossReason "1" and winBidder "admob".
     * extra must be non-null in both cases.
     */
    public static Map<String, Object> castBiddingInfo(boolean isWinBidder, Map<String, String> extra) {
        String key;
        String value = "";
        Map<String, Object> result = new HashMap<>();
        if (isWinBidder) {
            //win
            value = extra.get(WMBidUtil.LOSS_ECPM);
            key = "auctionBidToWin";
        } else {
            //loss
            result.put("auctionPrice", extra.get(WMBidUtil.ECPM));
            String temp = extra.get(WMBidUtil.REASON);
            if (!TextUtils.isEmpty(temp)) {
                // Example: REASON "204" becomes "201". "203", any unlisted code, and a null or
                // empty reason all become "102".
                switch (temp) {
                    case "204":
                        temp = "201";
                        break;
                    case "100":
                        temp = "2";
                        break;
                    case "900":
                        temp = "1";
                        break;
                    case "202":
                        temp = "100";
                        break;
                    case "203":
                    default:
                        temp = "102";
                        break;
                }
            } else {
                temp = "102";
            }
            result.put("lossReason", temp);
            String adNetworkId = extra.get(WMBidUtil.ADN);
            if (!TextUtils.isEmpty(adNetworkId)) {
                // Unlisted or empty network IDs give an empty winBidder, so the key is always
                // present. Example: "16" becomes "ylh".
                switch (adNetworkId) {
                    case "19":
                        adNetworkId = "kuai";
                        break;
                    case "16":
                        adNetworkId = "ylh";
                        break;
                    case "21":
                        adNetworkId = "bqt";
                        break;
                    case "7":
                        adNetworkId = "is";
                        break;
                    case "11":
                        adNetworkId = "admob";
                        break;
                    case "12":
                        adNetworkId = "tapjoy";
                        break;
                    case "5":
                        adNetworkId = "applovin";
                        break;
                    case "15":
                        adNetworkId = "fan";
                        break;
                    default:
                        adNetworkId = "";
                        break;
                }
            } else {
                adNetworkId = "";
            }
            value = adNetworkId;
            key = "winBidder";
        }
        result.put(key, value);
        return result;
    }

    /**
     * Returns the digits after "reason:" in the message, so "load failed reason: 12 x" gives "12".
     * A null or empty message, or one without that pattern, gives "".
     */
    public static String getReason(String errorMessage) {
        try {
            if (!TextUtils.isEmpty(errorMessage)) {
                // The pattern is compiled on each call. It allows any run of spaces after the
                // colon, but not tabs, and only the first match is used.
                Pattern p = Pattern.compile("reason:[\\ ]*(\\d+)");
                Matcher matcher = p.matcher(errorMessage);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
