/*
 * Singleton facade over the WindMillAd mediation SDK: sharedAds lazily creates one HJAdsSdk bound
 * to WindMillAd.sharedAds(), and the setters either forward flags straight to it or store them in
 * fields that startWithAppId reads later. startWithAppId may register a GroMore network config,
 * starts WindMillAd with the app id converted by NumericDecoder.decodeNumber, and installs a
 * network-init listener. It then passes the converted id and HJStorage to ConfigRequester. The
 * setInitFor methods persist string flags in the "Ads_Init_hj" preferences, and destroy resets
 * both singletons.
 */
package com.velmetra.openads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velmetra.libs.ads.AdPreloadManager;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.libs.ads2.NumericDecoder;
import com.velmetra.libs.http.ConfigRequester;
import com.velmetra.openads.core.HJAdManger;
import com.velmetra.openads.domain.HJPrevDto;
import com.velmetra.openads.listener.OnAdsSdkListener;
import com.kwad.sdk.api.SdkConfig;
import com.quatatix.vivatb.WMNetworkConfig;
import com.quatatix.vivatb.WMNetworkInitListener;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.utils.AdapterUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class HJAdsSdk {

    private WindMillAd ads;
    private WindMillAd.WindMillAdInitListener listener;
    /**
     * Read only inside startWithAppId, so setSupportMultiProcess must run before that call for the
     * value to apply.
     */
    private boolean multiProcess;
    private boolean debug;
    /**
     * Stays null until the network-init callback reports the Kuaishou network, then holds the
     * builder object that callback received.
     */
    public static SdkConfig.Builder ksSdkConfigBuilder;
    public void setInitForGdt(Application application,String isInitForGdt){
        // A null application makes the call a silent no-op, and the same holds for the other three
        // setInitFor methods.
        if(application == null) return;
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_setInitForGdt="+isInitForGdt);
        SharedPreferences preferences = application.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("InitForGdt",isInitForGdt);
        // commit() writes synchronously, so the flag is stored by the time the method returns.
        editor.commit();
    }
    /**
     * Same preferences file as setInitForGdt, under the key InitForPangle.
     */
    public void setInitForPangle(Application application,String isInitForPangle){
        if(application == null) return;
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_setInitForPangle="+isInitForPangle);
        SharedPreferences preferences = application.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("InitForPangle",isInitForPangle);
        editor.commit();
    }
    public void setInitForKuaishou(Application application,String isInitForKuaishou){
        if(application == null) return;
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_setInitForKuaishou="+isInitForKuaishou);
        SharedPreferences preferences = application.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("InitForKuaishou",isInitForKuaishou);
        editor.commit();
    }
    public void setInitForGromore(Application application,String isInitForGromore){
        if(application == null) return;
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_setInitForGromore="+isInitForGromore);
        SharedPreferences preferences = application.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("InitForGromore",isInitForGromore);
        editor.commit();
    }

    public void startAdPreviously(Activity activity, HJPrevDto dto){
        try {
            // Any exception from starting the preload is logged and not rethrown to the caller.
            AdPreloadManager.getInstance().start(dto, activity);;
        } catch (Exception e) {
            DebugLog.logError( "SDK previously error: " + e.getMessage());
        }
    }

    public void startWithAppId(Application context, String appId) {
        // With no second id and no listener, the GroMore config block below is skipped.
        startWithAppId(context, appId, null,null);
    }
    public void startWithAppId(Application context, String appId, String appId22,OnAdsSdkListener onAdsSdkListener) {
        // An empty or null id returns before anything starts, and the reason is logged only if
        // setDebugEnable(true) has set HJAdManger's debug flag.
        if(TextUtils.isEmpty(appId)){
            if (HJAdManger.getInstance().debug) {
                Log.d("HJ-log", "[S] " + "SDK初始化失败：请检查应用id是否为空");
            }
            return;
        }
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_startWithAppId="+appId);
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_startWithAppId22="+appId22);
        // The GroMore config is registered only when both a listener and a non-empty second id are
        // given, and it is set before the start call below.
        if(onAdsSdkListener!=null){
            if(!TextUtils.isEmpty(appId22)){
                WMNetworkConfig.Builder builder = new WMNetworkConfig.Builder()
                        .addInitConfig(new WMNetworkConfig.WMAdnInit() {
                            @Override
                            public int getAdnId() {
                                return AdapterUtils.GROMORE_ID;
                            }

                            @Override
                            public String getAppId() {
                                return appId22;
                            }

                            @Override
                            public String getAppKey() {
                                // GroMore is configured with only its app id and an empty app key.
                                return "";
                            }
                        });
                ads.setInitNetworkConfig(builder.build());
            }
        }
        // The listener comes from setWindMillAdInitListener, and a null listener selects the
        // overload without one.
        if (listener == null){
            ads.startWithAppId(context, NumericDecoder.decodeNumber(appId));
        } else {
            ads.startWithAppId(context, NumericDecoder.decodeNumber(appId), listener);
        }
        // Applies the value last given to setSupportMultiProcess; the default is false.
        ads.setSupportMultiProcess(multiProcess);
        WindMillAd.sharedAds().setNetworkInitListener(new WMNetworkInitListener() {
            @Override
            public void onNetworkInitBefore(int adnId, Object object) {
                Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_onNetworkInitBefore="+adnId +":"+object);
                if(adnId == AdapterUtils.KUAISHOU_ID){
                    // The object is cast to SdkConfig.Builder only for the Kuaishou id and kept in
                    // the static field so that it can be read outside this callback.
                    ksSdkConfigBuilder = (SdkConfig.Builder) object;
                }
            }

            @Override
            public void onNetworkInitSuccess(int adnId) {
                Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJAdsSdk_Init_onNetworkInitSuccess="+adnId);
                // The caller's listener hears only about GroMore success, while other networks are
                // just logged.
                if(onAdsSdkListener!=null && adnId == AdapterUtils.GROMORE_ID ){
                    onAdsSdkListener.onNetworkInitBefore22();
                }
            }

            @Override
            public void onNetworkInitFailed(int adnId, int errorCode, String msg) {

            }
        });

        // The config request carries only the converted appId, and any exception thrown
        // synchronously is logged.
        HashMap<String,Object> map = new HashMap<>();
        map.put("appId",NumericDecoder.decodeNumber(appId));
        try {
            ConfigRequester.requestConfig(HJStorage.getInstance(), map);
        }catch (Exception e){
            DebugLog.logError( "SDK config error: " + e.getMessage());
        }
    }

    /**
     * The private constructor makes sharedAds the only way to obtain an instance.
     */
    private HJAdsSdk() {

    }

    private static volatile HJAdsSdk mInstance;

    /**
     * Double-checked locking on a volatile field: the ads reference is set before mInstance is
     * published, so no thread sees an instance whose ads is still null.
     */
    public static HJAdsSdk sharedAds() {
        if (mInstance == null) {
            synchronized (HJAdsSdk.class) {
                if (mInstance == null) {
                    HJAdsSdk instance = new HJAdsSdk();
                    instance.ads = WindMillAd.sharedAds();
                    mInstance = instance;
                }
            }
        }

        return mInstance;
    }



    public void setAdult(boolean isAdult) {
        ads.setAdult(isAdult);
    }

    public void setDebugEnable(boolean isDebugEnable) {
        debug = isDebugEnable;
        // Mirrored into HJAdManger so that startWithAppId's empty-id check can decide whether to
        // log.
        HJAdManger.getInstance().debug = debug;
        ads.setDebugEnable(isDebugEnable);
    }

    public void setPersonalizedAdvertisingOn(boolean isPersonalizedAdvertisingOn) {
        ads.setPersonalizedAdvertisingOn(isPersonalizedAdvertisingOn);
    }

    public void setSupportMultiProcess(boolean isSupportMultiProcess) {
        // Only stored; it takes effect at the next startWithAppId.
        multiProcess = isSupportMultiProcess;
    }

    public void setWindMillAdInitListener(WindMillAd.WindMillAdInitListener listener) {
        this.listener = listener;
    }


    /**
     * Drops this facade and clears WindMillAd's static field "instance", so the next sharedAds() call
     * builds a new instance. Reflection failures are only printed.
     */
    public static void destroy(){
        try {
            // Cleared first, so the next sharedAds call builds a new instance even if the
            // reflection below throws.
            mInstance = null;
            // Clears the static field "instance" of WindMillAd through reflection
            Field field = WindMillAd.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
