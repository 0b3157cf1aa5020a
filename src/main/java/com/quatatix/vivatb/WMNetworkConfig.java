/*
 * Collects per-network init settings: callers add WMAdnInit entries to a Builder, and build()
 * wraps that list in a WMNetworkConfig whose getter returns it. The integer constants are fixed
 * network ids. They are not contiguous, and HUAWEI_INNR (25) sits out of numeric order.
 */
package com.quatatix.vivatb;

import java.util.ArrayList;
import java.util.List;

public class WMNetworkConfig {

    /**
     * Package-private and set only by Builder.build(), so a config made with the implicit
     * constructor has null here.
     */
    List<WMAdnInit> mInitConfigList;


    public static final int MOBVISTA        =   1;
    public static final int VUNGLE          =   4;
    public static final int APPLOVIN        =   5;
    public static final int UNITYADS        =   6;
    public static final int IRONSOURCE      =   7;
    public static final int SIGMOB          =   9;
    public static final int ADMOB           =   11;
    public static final int TAPJOY          =   12;
    public static final int TOUTIAO         =   13;
    public static final int FACEBOOK        =   15; //Facebook
    public static final int GDT             =   16;
    public static final int KUAISHOU        =   19;
    public static final int KLEVIN          =   20;
    public static final int BAIDU           =   21;
    public static final int GROMORE         =   22;
    public static final int ADSCOPE         =   27;
    public static final int QUMENG          =   28; //趣盟sdk
    public static final int TAPTAP          =   29;
    public static final int PANGLE          =   30;
    public static final int APPLOVIN_MAX    =   31;
    public static final int REKLAMUP        =   33;
    public static final int OPPO_ADN        =   34;
    public static final int ADMATE          =   35;
    public static final int HONOR           =   36;
    public static final int INMOBI          =   37;
    public static final int VIVOADN         =   38;
    public static final int BILLOWLINK      =   39;
    public static final int OCTOPUS         =   41;
    public static final int MERCURY         =   42;
    public static final int HUAWEI_LITE     =   43;

    public static final int HUAWEI_INNR     =   25; //华为sdk

    public static final int TOBID_ADX       =   999;

    public interface WMAdnInit {
        int getAdnId();
        String getAppId();
        String getAppKey();
    }

    /**
     * Adds a version string on top of the id and credentials.
     */
    public interface WMInnerAdnInit extends WMAdnInit{
        String getVersion();
    }

    /**
     * Returns the live list, so changes made by callers reach the config.
     */
    public List<WMAdnInit> getAdnInitConfigList() {
        return mInitConfigList;
    }

    public static class Builder {

        /**
         * Insertion order is kept, and duplicates and nulls are accepted as given.
         */
        List<WMAdnInit> mInitConfigs = new ArrayList<>();

        public Builder addInitConfig(WMAdnInit adnInit) {
            mInitConfigs.add(adnInit);

            return this;
        }

        public WMNetworkConfig build() {
            WMNetworkConfig config = new WMNetworkConfig();

            // The list is shared, not copied, so entries added to the builder after build() also
            // show up in every config it built.
            config.mInitConfigList = mInitConfigs;

            return config;
        }
    }

}
