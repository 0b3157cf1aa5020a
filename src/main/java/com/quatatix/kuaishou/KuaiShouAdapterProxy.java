/*
 * Bridges the mediation framework to the Kuaishou ad SDK: it initializes that SDK, produces
 * bidding tokens and reports the SDK's version and app id to the framework. initializeADN has to
 * run before the other SDK calls, and it stores the host's custom controller in a field. The SDK's
 * privacy hooks and listInstalledPackages read that field each time they are called. Two static
 * helpers serve the format adapters: castBiddingInfo turns the framework's auction result into the
 * win or loss extras the SDK expects, and getRequestId lifts the SDK's llsid out of an ad's media
 * extra info.
 */
package com.quatatix.kuaishou;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivacn.common.json.JSONSerializer;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.WMAdConfig;
import com.quatatix.vivatb.WMCustomController;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.quatatix.vivatb.utils.MUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaiShouAdapterProxy extends WMCustomAdapterProxy {

    /**
     * Set only by initializeADN, and only when the ad config supplies a controller; while it is
     * null every privacy hook below falls back to the SDK's own default behaviour.
     */
    private WMCustomController customController;
    private String logTag = getClass().getSimpleName();

    /**
     * Converts the controller's PackageInfo list to package names and skips null entries. Returns
     * null, not an empty list, when there is no controller, when the controller gives null or an
     * empty list, or when the call throws.
     */
    private List<String> listInstalledPackages() {
        List<String> packages = null;
        try {
            if (customController != null) {
                List<PackageInfo> installedPackages = customController.getInstalledPackages();

                if (installedPackages != null && installedPackages.size() > 0) {
                    packages = new ArrayList();
                    for (int i = 0; i < installedPackages.size(); i++) {
                        PackageInfo info = installedPackages.get(i);
                        if (info != null) {
                            packages.add(info.packageName);
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return packages;
    }

    /**
     * Builds the extras map for a bidding notification: a win yields bidEcpm and lossBidEcpm
     * strings, and a loss yields an AdExposureFailedReason plus an integer reason code. Both
     * branches call get on serverInfo, so it must be non-null.
     */
    public static Map<String, Object> castBiddingInfo(boolean result, Map<String, String> serverInfo) {

        Map<String, Object> newExtra = new HashMap<>();
        if (result) {
            String ecpm;
            // The price falls back to WINNER_ECPM when WIN_ECPM is absent or empty; if both are
            // missing, bidEcpm is stored as null.
            if (!TextUtils.isEmpty(serverInfo.get(WMBidUtil.WIN_ECPM))) {
                ecpm = serverInfo.get(WMBidUtil.WIN_ECPM);
            } else {
                ecpm = serverInfo.get(WMBidUtil.WINNER_ECPM);
            }
            String loss_ecpm;
            newExtra.put("bidEcpm", ecpm);
            SigmobLog.i("---notifyBiddingResult---castBiddingInfo---isWin:" + serverInfo.get(WMBidUtil.LOSS_ECPM));
            // The losing price falls back to the win price, so with only WIN_ECPM = 500 present,
            // bidEcpm and lossBidEcpm both become 500.
            if (!TextUtils.isEmpty(serverInfo.get(WMBidUtil.LOSS_ECPM))) {
                loss_ecpm = serverInfo.get(WMBidUtil.LOSS_ECPM);
            } else {
                loss_ecpm = serverInfo.get(WMBidUtil.WIN_ECPM);
            }
            newExtra.put("lossBidEcpm", loss_ecpm);
        } else {
            // Default reason code, kept when the server reason is missing or is not one of the
            // codes listed in the switch below.
            int reasonStr = 2;
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            try {
                adExposureFailedReason.setAdnType(2);
                String adn = serverInfo.get(WMBidUtil.ADN);
                if (!TextUtils.isEmpty(adn)) {
                    // Numeric network codes map to the names passed to the SDK, and an empty or
                    // unlisted code becomes other: 16 gives guangdiantong, while 7 gives other.
                    switch (adn) {
                        case "21":
                            adn = "baidu";
                            break;
                        case "16":
                            adn = "guangdiantong";
                            break;
                        case "13":
                            adn = "chuanshanjia";
                            break;
                        default:
                            adn = "other";
                            break;
                    }
                } else {
                    adn = "other";
                }
                adExposureFailedReason.setAdnName(adn);

                String show = serverInfo.get(WMBidUtil.IS_SHOW);
                String click = serverInfo.get(WMBidUtil.IS_CLICK);
                // Each flag stays 2 when WMBidUtil.parseInt throws on its value.
                int isShow = 2;
                int isClick = 2;
                try {
                    isShow = WMBidUtil.parseInt(show);
                } catch (Exception e) {
                }
                adExposureFailedReason.setIsShow(isShow);

                try {
                    isClick = WMBidUtil.parseInt(click);
                } catch (Exception e) {
                }
                adExposureFailedReason.setIsClick(isClick);

                if (!TextUtils.isEmpty(serverInfo.get(WMBidUtil.AD_USERNAME))) {
                    adExposureFailedReason.setAdUserName(serverInfo.get(WMBidUtil.AD_USERNAME));
                }

                if (!TextUtils.isEmpty(serverInfo.get(WMBidUtil.AD_TITLE))) {
                    adExposureFailedReason.setAdTitle(serverInfo.get(WMBidUtil.AD_TITLE));
                }
                // The reported winning price is the parsed ECPM multiplied by MUtil.getRandom()
                // and then divided by 100; a parse failure is only logged and leaves the win price
                // unset.
                String ecpm = serverInfo.get(WMBidUtil.ECPM);
                if (!TextUtils.isEmpty(ecpm)) {
                    try {
                        int cpm = WMBidUtil.parseInt(ecpm);
                        adExposureFailedReason.setWinEcpm(MUtil.getRandom() * cpm / 100);
                    } catch (Exception e) {
                        SigmobLog.e("---notifyBiddingResul  ecpm parse error" + e.getMessage());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reason object is added even if a step above threw, carrying whatever fields were
            // set before the failure.
            newExtra.put("adExposureFailedReason", adExposureFailedReason);
            String reason = serverInfo.get(WMBidUtil.REASON);
            if (!TextUtils.isEmpty(reason)) {
                // Example: reason 204 yields code 3 and 900 yields 0, while 203 or any unlisted
                // value keeps 2.
                switch (reason) {
                    case "202":
                        reasonStr = 1;
                        break;
                    case "203":
                        reasonStr = 2;
                        break;
                    case "204":
                        reasonStr = 3;
                        break;
                    case "304":
                        reasonStr = 4;
                        break;
                    case "900":
                        reasonStr = 0;
                        break;
                }
            }
            newExtra.put("adExposureFailedReasonCode", reasonStr);
        }


        return newExtra;
    }


    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }


    @Override
    public int getAdapterSdkVersion() {
        return 39000;
    }

    /**
     * Returns a map whose only entry is sdkToken, or null when the SDK gives an empty token or any
     * step throws, for example when placementId is missing.
     */
    @Override
    public Map<String, String> getBiddingToken(Context context, final Map<String, Object> customAdInfo, Map<String, Object> extra) {
        try {
            String placementId = (String) extra.get("placementId");
            // A trailing L or l is stripped before the id is parsed as a long, so 12345L becomes
            // scene id 12345.
            if (placementId.endsWith("L") || placementId.endsWith("l")) {
                placementId = placementId.substring(0, placementId.length() - 1);
            }
            // Orientation defaults to 1 and becomes 2 only when playDirection equals the string 1.
            int type = 1;
            final Object playDirection = extra.get("playDirection");
            if (playDirection != null) {
                if (playDirection.equals("1")) {
                    type = 2;
                }
            }

            Map mediaExtraInfo = new HashMap();
            // Caller-supplied custom info goes to the SDK as reward callback extra data; if
            // serialization fails, that data is skipped and the token is still requested.
            if (customAdInfo != null) {
                try {
                    final Object thirdUserId = customAdInfo.get("TB_UserId");
                    if (thirdUserId != null) {
                        mediaExtraInfo.put("thirdUserId", (String) thirdUserId);
                    }
                    // Removes TB_UserId from the caller's own map, so the id is sent once as
                    // thirdUserId and not again inside the serialized extraData JSON.
                    customAdInfo.remove("TB_UserId");
                    final String s = JSONSerializer.Serialize(customAdInfo);
                    SigmobLog.i(getClass().getSimpleName() + " json " + s);
                    mediaExtraInfo.put("extraData", s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            KsScene scene = new KsScene.Builder(WMBidUtil.parseLong(placementId)).screenOrientation(type).rewardCallbackExtraData(mediaExtraInfo).build();
            final String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestTokenV2(scene);
            SigmobLog.i(this.getClass().getSimpleName() + "loadBidding bidRequestToken:" + placementId + ":" + bidRequestToken);
            if (!TextUtils.isEmpty(bidRequestToken)) {
                final Map<String, String> params = new HashMap();
                params.put("sdkToken", bidRequestToken);
                return params;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String getChannelAppId() {
        return KsAdSDK.getAppId();
    }

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    /**
     * Reads appId and apiKey from extra, builds the SDK config and reports the outcome through
     * callInitSuccess or callInitFail. Anything thrown outside the inner try blocks is reported
     * with the adapter load error code.
     */
    @Override
    public void initializeADN(Context context, Map<String, Object> extra) {
        try {
            String apiString = (String) extra.get("appId");
            String appKey = (String) extra.get("apiKey");

            WMLogUtil.i(logTag + "---initializeADN:" + apiString);

            String adMobAppName;
            try {
                Object appName = extra.get("appName");
                // With no appName supplied, the application's label is used; any failure here,
                // including a label that is not a String, falls back to unknown.
                if (appName == null || TextUtils.isEmpty((CharSequence) appName)) {
                    PackageManager pm = context.getPackageManager();
                    String packName = context.getPackageName();
                    appName = pm.getApplicationLabel(pm.getApplicationInfo(packName, 0));
                }
                adMobAppName = (String) appName;
            } catch (Throwable e) {
                adMobAppName = "unknown";
            }

            // Personalized and programmatic recommendation both follow the same framework flag.
            KsAdSDK.setPersonalRecommend(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            KsAdSDK.setProgrammaticRecommend(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            WMLogUtil.i(logTag + "---isPersonalizedAdvertisingOn:" + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());

            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            // When the config has no controller, an earlier controller is kept, because this is
            // the only place the field is assigned.
            if (adConfig != null && adConfig.getCustomController() != null) {
                customController = adConfig.getCustomController();
            }
            // Each hook reads the outer field when it is called and defers to the host controller
            // if one is set, otherwise to the SDK default through super. This means
            // getInstalledPackages can return null from listInstalledPackages.
            SdkConfig.Builder builder = new SdkConfig.Builder().appName(adMobAppName).showNotification(true).customController(new KsCustomController() {
                @Override
                public boolean canReadInstalledPackages() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUseAppList();
                    }
                    return super.canReadInstalledPackages();
                }

                @Override
                public String getMacAddress() {
                    if (customController != null) {
                        return customController.getMacAddress();
                    }

                    return super.getMacAddress();
                }

                @Override
                public String getImei() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.getDevImei();
                    }
                    return super.getImei();
                }

                @Override
                public String getOaid() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.getDevOaid();
                    }
                    return super.getOaid();
                }

                @Override
                public String getAndroidId() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.getAndroidId();
                    }
                    return super.getAndroidId();
                }

                @Override
                public List<String> getInstalledPackages() {
                    if (KuaiShouAdapterProxy.this.customController != null) {

                        return listInstalledPackages();
                    }
                    return super.getInstalledPackages();
                }

                @Override
                public boolean canReadLocation() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUseLocation();
                    }
                    return super.canReadLocation();
                }

                @Override
                public boolean canUseMacAddress() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUseMacAddress();
                    }
                    return super.canUseMacAddress();
                }

                @Override
                public boolean canUseNetworkState() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUseWifiState();
                    }
                    return super.canUseNetworkState();
                }

                @Override
                public boolean canUsePhoneState() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUsePhoneState();
                    }
                    return super.canUsePhoneState();
                }

                @Override
                public boolean canUseStoragePermission() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUseWriteExternal();
                    }
                    return super.canUseStoragePermission();
                }

                @Override
                public boolean canUseOaid() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return KuaiShouAdapterProxy.this.customController.isCanUseOaid();
                    }
                    return super.canUseOaid();
                }

                @Override
                public Location getLocation() {
                    if (KuaiShouAdapterProxy.this.customController != null) {
                        return customController.getLocation();
                    }

                    return super.getLocation();
                }
            });

            // True means success or failure is reported later by the registered callback rather
            // than synchronously below.
            boolean hasStartCallback = true;
            try {
                // 通过反射设置初始化回调，SDK不支持时抛出异常
                builder.getClass().getMethod("setStartCallback", KsInitCallback.class).invoke(builder, new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        SigmobLog.i(KuaiShouAdapterProxy.this.getClass().getSimpleName() + " success");
                        callInitSuccess();

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        SigmobLog.i(KuaiShouAdapterProxy.this.getClass().getSimpleName() + " fail:" + code + ":" + msg);
                        callInitFail(code, msg);
                    }
                });
            } catch (Throwable e) {
                WMLogUtil.e("setStartCallback error " + e.getMessage());
                hasStartCallback = false;
            }

            // The hook receives the builder before appId and appKey are applied and before build,
            // so any changes it makes reach the init call.
            callInitBefore(builder);
            KsAdSDK.init(context, builder.appId(apiString).appKey(appKey).build());

            if (hasStartCallback) {// 设置了回调时调用KsAdSDK.start，结果由回调通知
                try {
                    // start is looked up reflectively as a static method. If it is missing or
                    // throws, initialization is reported as failed with code 0.
                    KsAdSDK.class.getMethod("start").invoke(null);
                } catch (Throwable e) {
                    callInitFail(0, e.getMessage());
                }
                return;
            }

            // Without a start callback, init returning normally counts as success.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());

        }
    }


    /**
     * Updates only personalized recommendation; the programmatic setting chosen in initializeADN
     * is left unchanged.
     */
    @Override
    public void notifyPrivacyStatusChange() {
        try {
            KsAdSDK.setPersonalRecommend(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a map holding request_id as the string form of llsid, or null when the map is null
     * or has no llsid.
     */
    public static Map<String, Object> getRequestId(Map<String, Object> map) {
        Map<String, Object> option = null;
        if (map != null) {
            Object llsid = map.get("llsid");
            WMLogUtil.i("KuaiShouAdapterProxy------getRequestId " + llsid);
            if (llsid != null) {
                option = new HashMap();
                option.put("request_id", llsid.toString());
                WMLogUtil.i("KuaiShouAdapterProxy------option " + option);
            }
        } else {
            WMLogUtil.i("KuaiShouAdapterProxy------getRequestId map null ");
        }
        return option;
    }
}
