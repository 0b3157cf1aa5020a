/*
 * Holds the SDK's process-wide settings (app id, context, privacy flags, ad and network config) in
 * one lazily created instance and runs a one-time startup. initSDK checks its arguments and then
 * sets up, in order: client metadata, networking, the custom controller, frequency and local
 * strategy, privacy values and adapters. It then sends a GDPR region request, and both the success
 * and the error callback call startServices. startServices re-applies the privacy values and
 * queues background work: the init report, the strategy update, tracking retries, crash reporting,
 * startup tasks and image cache clearing. The privacy setters only store a value until initialized
 * becomes true, and after that they also forward it to PrivacyManager; several getters fill unset
 * values lazily from SharedPreferences.
 */
package com.quatatix.vivatb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.quatatix.vivacn.common.ClientMetadata;
import com.quatatix.vivacn.common.ThreadPool.ThreadPoolFactory;
import com.quatatix.vivacn.common.exceptions.CrashHandler;
import com.quatatix.vivacn.common.json.JSONSerializer;
import com.quatatix.vivacn.common.network.JsonRequest;
import com.quatatix.vivacn.common.network.Networking;
import com.quatatix.vivacn.common.track.AdTracker;
import com.quatatix.vivacn.common.track.TrackManager;
import com.quatatix.vivacn.common.utils.ImageManager;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivasg.consent.ConsentStatus;
import com.quatatix.vivasg.consent.WindAdConsentInformation;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.AdapterManager;
import com.quatatix.vivatb.common.ApplicationManager;
import com.quatatix.vivatb.common.PrivacyManager;
import com.quatatix.vivatb.common.TrackingResultHandler;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.quatatix.vivatb.models.WMFilter;
import com.quatatix.vivatb.point.PointEntityWMCommon;
import com.quatatix.vivatb.point.PointEntityWMCrash;
import com.quatatix.vivatb.strategy.FrequencyManager;
import com.quatatix.vivatb.strategy.LocalStrategyManager;
import com.quatatix.vivatb.strategy.StrategyManager;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.quatatix.vivatb.utils.AssetsChecker;
import com.quatatix.vivatb.utils.CommonVersionChecker;
import com.quatatix.vivatb.utils.CustomControllerHolder;
import com.quatatix.vivatb.utils.DebugLogger;
import com.quatatix.vivatb.utils.ErrorReporter;
import com.quatatix.vivatb.utils.InstallTimeUtil;
import com.quatatix.vivatb.utils.NetworkInitListenerWrapper;
import com.quatatix.vivatb.utils.QuickAppChecker;
import com.quatatix.vivatb.utils.SharedPreferencesUtil;
import com.quatatix.vivatb.utils.startup.StartupTasks;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONObject;

public class WindMillAd {

    /**
     * Volatile so that the double-checked locking in sharedAds never hands out a partly built
     * instance.
     */
    private static volatile WindMillAd instance = null;
    /**
     * Reset to empty by the private constructor and set by initSDK once the arguments pass
     * validation.
     */
    public static String mAppId = "";

    private WeakReference<Activity> activityRef;

    /**
     * Becomes true only when the whole setup block in initSDK finishes; setters check it to decide
     * whether to forward values to PrivacyManager.
     */
    private boolean initialized = false;

    /**
     * Read during initSDK for the custom controller and during reportAggregateInit, so it must be
     * set through a startWithAppId overload before init for it to take effect.
     */
    private WMAdConfig adConfig;//client config

    private WMNetworkConfig networkConfig;

    private Handler handler;

    /**
     * Unknown means not yet set, which makes getAgeRestrictedStatus try the persisted value.
     */
    private WindMillUserAgeStatus ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown;

    /**
     * UNKNOWN makes getUserGDPRConsentStatus and resolveConsentStatus look for a stored or
     * externally known value.
     */
    private WindMillConsentStatus consentStatus = WindMillConsentStatus.UNKNOWN; //GDPR consent

    private boolean personalizedAdvertisingOn = true; //是否个性化广告

    private boolean adult = true; //是否成人

    /**
     * Zero doubles as "not set": getUserAge re-reads the persisted age whenever this is 0.
     */
    private int userAge = 0; //用户年龄

    /**
     * Assigned the application context in initSDK and null before that; the lazy preference reads
     * skip their lookup while it is null.
     */
    private Context context;

    /**
     * Collects errors that do not stop init; after onInitSuccess they are sent once through
     * ErrorReporter.
     */
    private StringBuffer initErrors = new StringBuffer(); //记录初始化异常信息

    private boolean supportMultiProcess = false; //支持多进程

    private WMNetworkInitListener networkInitListener;

    private String wxOpenAppId = "";

    private String oaidVersion;
    /**
     * Static, so one background looper thread is shared; it is created and started lazily by
     * getTobidHandlerLooper.
     */
    private static HandlerThread tobidHandlerThread;

    public static String getVersion() {
        return "4.8.81";
    }

    private WindMillAd() {
        mAppId = "";
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The log level is set to INFO only when the instance is first created; setDebugEnable can
     * change it later.
     */
    public static WindMillAd sharedAds() {
        if (instance == null) {
            synchronized (WindMillAd.class) {
                if (instance == null) {
                    instance = new WindMillAd();
                    SigmobLog.setSdkHandlerLevel(Level.INFO);
                }
            }
        }
        return instance;
    }

    /**
     * Builds and commits the init report. location_switch is "open,controller" with each part 0 or
     * 1; for example, with location upload not disabled and no custom controller the result is
     * "1,1".
     */
    private void reportAggregateInit() {
        PointEntityWMCommon pointEntityWMCommon = new PointEntityWMCommon();
        pointEntityWMCommon.setAc_type("666");
        pointEntityWMCommon.setCategory("aggre_init");
        pointEntityWMCommon.setIs_mediation("1");
        int open_location = 0;
        int controller_location = 0;
        if (!WMSdkConfig.sharedInstance().isDisable_up_location()) {
            // Turning on location collection in ClientMetadata is a side effect of this report, so
            // it happens only on the startServices path.
            ClientMetadata.getInstance().setEnableLocation(true);
            open_location = 1;
        }
        //CustomController
        WMCustomController customController = null;
        if (adConfig != null) {
            customController = adConfig.getCustomController();
        }
        // Only an existing controller that both forbids location and returns a null location
        // leaves this at 0.
        if (customController == null || customController.isCanUseLocation() || customController.getLocation() != null) {
            controller_location = 1;
        }


        // Filled across two places: the custom info inside the try, and the minor and
        // personalization flags after it.
        HashMap<String, String> options = new HashMap<>();
        try {
            if (StrategyManager.getInstance().getCustomInfoMap() != null) {
                // Serialization failures are swallowed, so the report still goes out without
                // custom_info.
                String custom_info = JSONSerializer.Serialize(StrategyManager.getInstance().getCustomInfoMap());
                if (!TextUtils.isEmpty(custom_info)) {
                    options.put("custom_info", custom_info);
                    pointEntityWMCommon.setOptions(options);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pointEntityWMCommon.setLocation_switch(open_location + "," + controller_location);
        options.put("is_minor", adult ? "0" : "1");
        options.put("is_unpersonalized", personalizedAdvertisingOn ? "0" : "1");
        // Attaching the map again makes sure it is sent even when custom_info was missing or empty
        // and the earlier setOptions never ran.
        pointEntityWMCommon.setOptions(options);
        pointEntityWMCommon.commit();

    }

    /**
     * The config, log and strategy URLs are registered before initializeMill runs.
     */
    private static void initNetworking(Context context) {
        //add network requestServer Url
        Networking.AddSigmobServerURL(WMSdkConfig.getConfigUrl());
        Networking.AddSigmobServerURL(WMSdkConfig.sharedInstance().getLogUrl());
        Networking.AddSigmobServerURL(WMSdkConfig.sharedInstance().getStrategyUrl());
        //init Network
        Networking.initializeMill(context);
    }

    /**
     * Catches Throwable so that a build without OAID support only logs an error instead of
     * failing.
     */
    public void setOAIDCertPem(String cert) {
        try {
            ClientMetadata.setOAIDCertPem(cert);
        } catch (Throwable e) {
            SigmobLog.e("not support OAID Module");
        }
    }

    /**
     * 请求是否处于欧盟地区，完成后启动后续操作
     */
    private void requestGdprRegion() {
        // Both callbacks end in startServices, so the deferred work runs whatever the region
        // answer is; a null success body leaves the region unset.
        JsonRequest request = new JsonRequest(WMSdkConfig.getGDPRRegionURL(), new JsonRequest.Listener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PrivacyManager.getInstance().onGdprRegionError();
                startServices();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (object != null) {
                    try {
                        boolean isEnableGdpr;
                        // optBoolean yields false when the key is absent, so a body without the
                        // field marks the region as outside the area.
                        isEnableGdpr = object.optBoolean("is_request_in_eea_or_unknown");
                        PrivacyManager.getInstance().setGdprRegion(isEnableGdpr);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                startServices();
            }
        }, 0);
        Networking.getRequestQueue().add(request);
    }


    /**
     * 启动后续可延迟的操作
     */
    private void startServices() {
        // These pass true as the second argument, while initSDK passes false for the same values,
        // and they pick up any changes made by setters between init and this callback.
        PrivacyManager.getInstance().setAdult(adult, true);//是否成人
        PrivacyManager.getInstance().setPersonalizedAdvertisingOn(personalizedAdvertisingOn, true);//是否个性化广告
        PrivacyManager.getInstance().setUserAge(getUserAge(), true); //用户年龄
        PrivacyManager.getInstance().setAgeRestrictedStatus(getAgeRestrictedStatus().getValue(), true); //年龄限制状态

        // start update
        ThreadPoolFactory.BackgroundThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                reportAggregateInit();//上报初始化信息
                WMSdkConfig.sharedInstance().startUpdate();// 开始拉取策略
                //上报补发
                TrackManager.getInstance().setToBidTrackListener(new TrackManager.Listener() {
                    @Override
                    public void onErrorResponse(AdTracker tracker, VolleyError error) {
                        WMLogUtil.d(WMLogUtil.TAG, "------startServices----trackingEvent------onErrorResponse----------");
                        TrackingResultHandler.handleResult(tracker, 0, error != null ? error.networkResponse : null);
                    }

                    @Override
                    public void onSuccess(AdTracker tracker, NetworkResponse networkResponse) {
                        WMLogUtil.d(WMLogUtil.TAG, "-------startServices---trackingEvent------onSuccess----------");
                        TrackingResultHandler.handleResult(tracker, 1, networkResponse);
                    }
                });
                TrackManager.getInstance().startRetryTracking();

                // The crash listener is added only when the config at this moment enables crash
                // reporting.
                if (WMSdkConfig.sharedInstance().isEnable_report_crash()) {
                    CrashHandler.getInstance().add(new CrashHandler.CrashHandlerListener() {
                        @Override
                        public void reportCrash(String crashInfo) {
                            // Only crash traces that contain "com.quatatix" are sent. Crashes from
                            // other code are ignored.
                            if (!TextUtils.isEmpty(crashInfo) && crashInfo.contains("com.quatatix")) {
                                PointEntityWMCrash.WindCrash(crashInfo).sendServe();
                            }
                        }
                    });
                }

                StartupTasks.run();
                clearImageCache();//清理图片缓存
            }
        });
    }

    private void clearImageCache() {
        ImageManager.with(context).clearCache();
    }

    /**
     * Tries the persisted value first; if that is still UNKNOWN, it takes the status from
     * WindAdConsentInformation. For example, with nothing stored and an external ACCEPT, it
     * returns ACCEPT. During initSDK initialized is false, so the setUserGDPRConsentStatus calls
     * here only set the field; any Throwable leaves the current field value as the result.
     */
    private WindMillConsentStatus resolveConsentStatus() {
        try {
            getUserGDPRConsentStatus();
            if (consentStatus == WindMillConsentStatus.UNKNOWN) {
                ConsentStatus status = WindAdConsentInformation.getInstance(context).getConsentStatus();
                switch (status) {
                    case ACCEPT:
                        consentStatus = WindMillConsentStatus.ACCEPT;
                        setUserGDPRConsentStatus(consentStatus);
                        break;
                    case DENIED:
                        consentStatus = WindMillConsentStatus.DENIED;
                        setUserGDPRConsentStatus(consentStatus);
                        break;
                    case UNKNOWN:
                        consentStatus = WindMillConsentStatus.UNKNOWN;
                        setUserGDPRConsentStatus(consentStatus);
                        break;
                }
            }
        } catch (Throwable throwable) {

        }

        return consentStatus;
    }

    /**
     * Does nothing unless setInitNetworkConfig was called before init; adapter errors are only
     * printed and do not fail init.
     */
    private void initAdapters() {
        try {
            if (networkConfig != null) {
                AdapterManager.getInstance().initAdapters(context, networkConfig.getAdnInitConfigList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the main looper's thread with the current one; any exception is treated as not the
     * main thread.
     */
    public static boolean isMainUI() {
        try {
            if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * If even one of the three permissions is missing, all three are requested together with
     * request code 0.
     */
    public static void requestPermission(Activity activity) {
        if (activity != null) {
            boolean hasReadPhone = ClientMetadata.isPermissionGranted(activity, "android.permission.READ_PHONE_STATE");
            boolean hasWriteStorage = ClientMetadata.isPermissionGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean hasLocation = ClientMetadata.isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION");
            if (!hasReadPhone || !hasWriteStorage || !hasLocation)
                activity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"},
                        0);
        }
    }

    /**
     * Only WMWaterfallFilter instances reach StrategyManager; any other filter is silently
     * ignored.
     */
    public void addFilter(WMFilter filter) {
        if (filter instanceof WMWaterfallFilter) {
            synchronized (this) {
                StrategyManager.getInstance().addFilter(filter);
            }
        }
    }

    public void addQuickAppScheme(String scheme) {
        QuickAppChecker.addScheme(scheme);
    }

    public boolean canCollectPersonalInformation() {
        return PrivacyManager.canCollectPersonalInformation();
    }

    public void enableQuickAppCheck(boolean check) {
        QuickAppChecker.enableCheck(check);
    }

    public WMAdConfig getAdConfig() {
        return this.adConfig;
    }

    /**
     * Reads "age_restricted_status" only while the field is Unknown and a context exists; a stored
     * value that matches neither NO nor YES gives Unknown, so the lookup repeats on the next call.
     */
    public WindMillUserAgeStatus getAgeRestrictedStatus() {
        try {
            if (ageRestrictedStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown && context != null) {
                int ageStatus = SharedPreferencesUtil.getSharedPreferences(context).getInt("age_restricted_status", WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown.getValue());
                if (ageStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusNO.getValue()) {
                    ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusNO;
                } else if (ageStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusYES.getValue()) {
                    ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusYES;
                } else {
                    ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown;
                }
            }
        } catch (Throwable throwable) {

        }

        return ageRestrictedStatus;
    }

    public String getAppId() {
        return mAppId;
    }


    /**
     * Returns the application context of the context stored by initSDK.
     */
    public Context getContext() {
        return this.context.getApplicationContext();
    }

    /**
     * Rebuilds the main-looper handler if the field was cleared.
     */
    public Handler getHandler() {

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public WMNetworkInitListener getNetworkInitListener() {
        return networkInitListener;
    }

    public String getOaidVersion() {
        return oaidVersion;
    }

    /**
     * Creates and starts the shared HandlerThread on first use; getLooper waits until that
     * thread's looper is ready. Any exception falls back to the main looper.
     */
    public Looper getTobidHandlerLooper() {
        synchronized (this) {
            try {
                if (tobidHandlerThread == null) {
                    tobidHandlerThread = new HandlerThread("Tobid_HandlerThread");
                }
                if (!tobidHandlerThread.isAlive()) {
                    tobidHandlerThread.start();
                }
                return tobidHandlerThread.getLooper();
            } catch (Exception e) {
                return Looper.getMainLooper();
            }
        }

    }

    /**
     * Reads "user_age" with default 0 while the field is 0, so an age of 0 is indistinguishable
     * from unset and re-reads each time.
     */
    public int getUserAge() {
        try {
            if (userAge == 0 && context != null) {
                userAge = SharedPreferencesUtil.getSharedPreferences(context).getInt("user_age", 0);
            }
        } catch (Throwable throwable) {
        }

        return userAge;
    }

    /**
     * While the field is UNKNOWN and a context exists, it maps the stored "consent_status" integer
     * through the enum values; an unrecognised number stays UNKNOWN.
     */
    public WindMillConsentStatus getUserGDPRConsentStatus() {
        if (consentStatus == WindMillConsentStatus.UNKNOWN && context != null) {
            try {
                int ccpaStatus = SharedPreferencesUtil.getSharedPreferences(context).getInt("consent_status", WindMillConsentStatus.UNKNOWN.getValue());
                if (ccpaStatus == WindMillConsentStatus.ACCEPT.getValue()) {
                    consentStatus = WindMillConsentStatus.ACCEPT;
                } else if (ccpaStatus == WindMillConsentStatus.DENIED.getValue()) {
                    consentStatus = WindMillConsentStatus.DENIED;
                } else {
                    consentStatus = WindMillConsentStatus.UNKNOWN;
                }
            } catch (Throwable throwable) {
            }
        }

        return consentStatus;
    }

    public String getWxOpenAppId() {
        return wxOpenAppId;
    }

    public void initCustomMap(Map<String, String> params) {
        StrategyManager.getInstance().initCustomMap(params);
    }

    public void initPlacementCustomMap(String placementId, Map<String, String> params) {
        StrategyManager.getInstance().initPlacementCustomMap(placementId, params);
    }

    /**
     * Runs under the instance lock. Bad arguments give onInitFailed and false. The common-version
     * check throws before the try block, so that exception reaches the caller. The first valid
     * call does the full setup, and later calls only repeat onInitSuccess. The return value is the
     * initialized flag.
     */
    public boolean initSDK(Context application, String appId, final WindMillAdInitListener listener) {
        synchronized (this) {
            if (application == null || TextUtils.isEmpty(appId)) {
                WMLogUtil.d("startWithOptions with invalid parameter!");
                if (listener != null) {
                    listener.onInitFailed(WindMillError.ERROR_INIT_FAIL.getErrorCode(), "AppId 为空或者context为空");
                }
                return false;
            }
            if (202 < CommonVersionChecker.getMinCommonVersion()) {
                throw new SecurityException("please integration right common version and must be equal or higher than " + CommonVersionChecker.getMinCommonVersion());
            }
            if (!initialized) {
                try {
                    //设置appId
                    WMLogUtil.d("-----initSDK:version " + getVersion() + " c_version202");
                    WindMillAd.mAppId = appId;
                    //设置全局context
                    context = application.getApplicationContext();
                    // Stored in the custom info map before startServices, so reportAggregateInit
                    // serializes it into custom_info.
                    StrategyManager.getInstance().getCustomInfoMap().put("installTime", InstallTimeUtil.getInstallTime(context));
                    // An asset check failure is recorded in initErrors instead of aborting init.
                    String error = AssetsChecker.check(context, "windmill");
                    if (!TextUtils.isEmpty(error)) {
                        initErrors.append(error); //记录初始化异常信息
                    }
                    //初始化 ClientMetadata
                    ClientMetadata.getInstance().initialize(context);
                    //初始化networking 请求
                    initNetworking(context);

                    //set custom controller
                    if (adConfig != null && adConfig.getCustomController() != null) {
                        final WMCustomController customController = adConfig.getCustomController();
                        CustomControllerHolder.getInstance().setCustomController(customController);
                    } else {
                        CustomControllerHolder.getInstance().setCustomController(null);
                    }
                    // Failures here are recorded and setup goes on to the privacy values.
                    try {
                        FrequencyManager.getInstance().init(context);
                        LocalStrategyManager.getInstance().init();
                    } catch (Exception e) {
                        initErrors.append("WMFrequencyManager: " + e.getMessage()); //记录初始化异常信息
                    }
                    // PrivacyManager is initialised before the current privacy values are passed
                    // to it with false; startServices later passes them again with true.
                    PrivacyManager.getInstance().init(context);
                    PrivacyManager.getInstance().setAdult(adult, false);//是否成人
                    PrivacyManager.getInstance().setPersonalizedAdvertisingOn(personalizedAdvertisingOn, false);//是否个性化广告
                    PrivacyManager.getInstance().setUserAge(getUserAge(), false); //用户年龄
                    PrivacyManager.getInstance().setAgeRestrictedStatus(getAgeRestrictedStatus().getValue(), false); //年龄限制状态
                    PrivacyManager.getInstance().setUserGDPRConsentStatus(resolveConsentStatus().getValue(), false); //GDPR
                    // If the application context is not an Application, the cast throws and the
                    // outer catch reports init failure.
                    ApplicationManager.init((Application) application.getApplicationContext());

                    initAdapters();//初始化adapter
                    requestGdprRegion();//请求GDPR 是否欧盟

                    // init_status moves from empty to "1" on the first successful init and from
                    // "1" to "2" on the next; after that it stays "2". commit writes
                    // synchronously.
                    SharedPreferences preferences = SharedPreferencesUtil.getSharedPreferences(context);
                    String status = preferences.getString("init_status", "");
                    SharedPreferences.Editor edit;
                    if (TextUtils.isEmpty(status)) {
                        edit = preferences.edit();
                        edit.putString("init_status", "1");
                        edit.commit();
                    } else if (status.equals("1")) {
                        edit = preferences.edit();
                        edit.putString("init_status", "2");
                        edit.commit();
                    }
                    // Set before the listener is called, so isInit already returns true inside
                    // onInitSuccess.
                    initialized = true;
                    if (listener != null) {
                        listener.onInitSuccess();
                        // Collected init errors are reported only when a listener was supplied.
                        if (!TextUtils.isEmpty(initErrors.toString())) {
                            ErrorReporter.report("error", "init_exception", null, null, null, WindMillError.ERROR_INIT_FAIL.getErrorCode(), "", initErrors.toString(), null);
                        }

                    }
                    DebugLogger.init(application, appId);
                } catch (Throwable e) {
                    try {
                        StringWriter writer = new StringWriter();
                        e.printStackTrace(new PrintWriter(writer));
                        String error = writer.toString();
                        // If initialized is already true, the Throwable came from the listener or
                        // DebugLogger after success, so onInitFailed is not called on top of
                        // onInitSuccess.
                        if (!initialized && listener != null) {
                            listener.onInitFailed(WindMillError.ERROR_INIT_FAIL.getErrorCode(), error);
                        }

                        WMLogUtil.d("----startWithOptions throwable:" + e.getMessage() + " " + error);
                        ErrorReporter.report("error", "init", null, null, null, WindMillError.ERROR_INIT_FAIL.getErrorCode(), "", error, null);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }
            // Logged on every path, including first-time success and failure; the return value
            // shows which outcome occurred.
            WMLogUtil.d("already startWithOptions");
            return initialized;
        }
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isInit() {
        return initialized;
    }

    /**
     * Returns true when the adapter proxy is missing or reports init status -1 or 1; any other
     * status, or an exception, gives false.
     */
    public boolean isNeedInit(Integer uniqueId) {
        synchronized (this) {
            try {
                WMCustomAdapterProxy proxy = AdapterManager.getInstance().getAdapterProxy(uniqueId);
                if (proxy == null) {
                    return true;
                } else if (proxy.getInitStatus() == -1) {
                    return true;
                } else if (proxy.getInitStatus() == 1) {
                    return true;
                }
            } catch (Throwable e) {
            }
            return false;
        }
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    public int isQuickApp(Intent intent) {
        return QuickAppChecker.isQuickApp(intent);
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public void removeFilterWithPlacementIds(String... placementIds) {
        synchronized (this) {
            StrategyManager.getInstance().removeFilters(placementIds);
        }
    }

    public void removeFilters() {
        synchronized (this) {
            StrategyManager.getInstance().removeAllFilters();
        }
    }

    @Deprecated
    public void removeIdsFilter(String... placementIds) {
        // Same call as removeFilterWithPlacementIds.
        synchronized (this) {
            StrategyManager.getInstance().removeFilters(placementIds);
        }
    }

    /**
     * 上报sceneId曝光量数据
     */
    public void reportSceneExposure(String sceneId, String routerInfo) {
        // An empty sceneId returns without committing a report.
        synchronized (this) {
            if (TextUtils.isEmpty(sceneId)) {
                return;
            }
            PointEntityWMCommon pointEntityWMCommon = new PointEntityWMCommon();
            pointEntityWMCommon.setAc_type("608");
            pointEntityWMCommon.setCategory("scene_show");
            pointEntityWMCommon.setSceneId(sceneId);
            // routerInfo, when given, is the scene's description.
            if (!TextUtils.isEmpty(routerInfo)) {
                pointEntityWMCommon.setSceneDesc(routerInfo);
            }
            pointEntityWMCommon.setIs_mediation("1");
            pointEntityWMCommon.commit();
        }

    }

    /**
     * Before init the value is only stored, and initSDK passes it on later; after init it is
     * forwarded right away. The other privacy setters follow the same pattern.
     */
    public void setAdult(boolean adult) {
        this.adult = adult;
        if (initialized) {
            PrivacyManager.getInstance().setAdult(this.adult, true);
        }
    }

    public void setDebugEnable(boolean enable) {
        WMLogUtil.isEnableLog = enable;
        // Enabled logging sets the SDK log level to INFO, and disabled logging limits it to
        // SEVERE.
        SigmobLog.setSdkHandlerLevel(enable ? Level.INFO : Level.SEVERE);
    }

    @Deprecated
    public void setFilterNetworkFirmIdList(String placementId, List<String> list) {
        synchronized (this) {
            StrategyManager.getInstance().setFilterNetworkFirmIdList(placementId, list);
        }
    }

    /**
     * Read once by initAdapters during initSDK, so it must be set before init to have an effect.
     */
    public void setInitNetworkConfig(WMNetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus ageRestrictedStatus) {
        this.ageRestrictedStatus = ageRestrictedStatus;
        if (initialized) {
            PrivacyManager.getInstance().setAgeRestrictedStatus(this.ageRestrictedStatus.getValue(), true);
        }
    }

    public void setLocalStrategyAssetPath(Context context, String fileName) {
        synchronized (this) {
            StrategyManager.getInstance().setLocalStrategyAssetPath(context, fileName);
        }
    }

    public void setNetworkInitListener(WMNetworkInitListener networkInitListener) {
        // Stores a wrapper, so getNetworkInitListener returns the NetworkInitListenerWrapper and
        // not the object passed in.
        this.networkInitListener = new NetworkInitListenerWrapper(networkInitListener);
    }

    public void setOaidVersion(String oaidVersion) {
        this.oaidVersion = oaidVersion;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
        if (initialized) {
            PrivacyManager.getInstance().setPersonalizedAdvertisingOn(personalizedAdvertisingOn, true);
        }
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
        this.supportMultiProcess = supportMultiProcess;
    }

    public void setUserAge(int age) {
        this.userAge = age;
        if (initialized) {
            PrivacyManager.getInstance().setUserAge(this.userAge, true);
        }
    }

    /**
     * Updates only the field and PrivacyManager; nothing is written to SharedPreferences here.
     */
    public void setUserGDPRConsentStatus(WindMillConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
        if (initialized) {
            PrivacyManager.getInstance().setUserGDPRConsentStatus(this.consentStatus.getValue(), true);
        }
    }

    public void setWxOpenAppId(String wxOpenAppId) {
        this.wxOpenAppId = wxOpenAppId;
    }

    /**
     * Replaces adConfig even after init, but initSDK does not repeat setup then, so the custom
     * controller holder keeps its earlier value.
     */
    public void startWithAppId(Context application, String appId, WMAdConfig adConfig, final WindMillAdInitListener listener) {
        this.adConfig = adConfig;
        startWithAppId(application, appId, listener);
    }

    public void startWithAppId(Context application, String appId, final WindMillAdInitListener listener) {
        // The boolean result is dropped; the outcome reaches the caller only through the listener.
        initSDK(application, appId, listener);
    }

    public boolean startWithAppId(Context application, String appId) {
        return initSDK(application, appId, null);
    }

    public boolean startWithAppId(Context application, String appId, WMAdConfig adConfig) {
        this.adConfig = adConfig;
        return startWithAppId(application, appId);
    }

    public static String getUserId() {
        return ClientMetadata.getUserId();
    }

    public static void setUserId(String userId) {
        ClientMetadata.setUserId(userId);
    }

    /**
     * onInitSuccess fires on every successful call, including repeated calls after init;
     * onInitFailed carries a stack trace or a validation message.
     */
    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int errorCode, String message);
    }
}
