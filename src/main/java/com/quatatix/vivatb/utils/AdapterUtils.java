/*
 * Turns a numeric network id, plus an AdStrategy's ad type, sub ad type and render type, into
 * fully qualified class names for ad adapters and their init proxies, and gives known network ids
 * a load timeout. Every built name is a root package taken from this class's own name by
 * getPackageName, then a network subpackage and a simple class name; getAdapterInitClassName
 * reuses getAdapterProxyClassName for that. Strategies flagged as custom skip the tables and
 * return names they carry. Nothing is cached, so each call recomputes its answer; a missing
 * mapping yields null, or -1 for the timeout.
 */
package com.quatatix.vivatb.utils;

import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.strategy.AdStrategy;

/**
 * Holds only static final int constants and static methods, so there is no per-instance state. The
 * constants serve as case labels in three switches, and Java rejects duplicate labels within one
 * switch, so giving two constants the same value would stop any switch that lists both from
 * compiling.
 */
public class AdapterUtils {

    /**
     * Network ids, used as switch keys by every lookup here. The values are sparse: 2, 3, 8, 10,
     * 14, 17, 32 and 40 are unused and 998 and 999 sit far above the rest, so they cannot serve as
     * array indexes. Changing a value changes which incoming id every switch accepts.
     */
    public static final int MINTEGRAL_ID = 1;
    public static final int VUNGLE_ID = 4;
    public static final int APPLOVIN_ID = 5;
    public static final int UNITY_ADS_ID = 6;
    public static final int IRONSOURCE_ID = 7;
    public static final int SIGMOB_ID = 9;
    public static final int ADMOB_ID = 11;
    /**
     * NETWORK_ID_12, like NETWORK_ID_15 and NETWORK_ID_18, appears only in getTimeoutMs. It gets
     * the 39000 ms timeout, while both class-name lookups fall to their default and return null
     * for it.
     */
    public static final int NETWORK_ID_12 = 12;
    public static final int TOUTIAO_ID = 13;
    public static final int NETWORK_ID_15 = 15;
    public static final int GDT_ID = 16;
    public static final int NETWORK_ID_18 = 18;
    public static final int KUAISHOU_ID = 19;
    public static final int KLEVIN_ID = 20;
    public static final int BAIDU_ID = 21;
    public static final int GROMORE_ID = 22;
    public static final int OPPO_ID = 23;
    public static final int VIVO_ID = 24;
    public static final int HUAWEI_ID = 25;
    public static final int MIMO_ID = 26;
    public static final int ADSCOPE_ID = 27;
    public static final int QMENG_ID = 28;
    public static final int TAPTAP_ID = 29;
    public static final int PANGLE_ID = 30;
    /**
     * APPLOVIN_MAX_ID shares AppLovinAdapterProxy with APPLOVIN_ID in getAdapterProxyClassName,
     * but getAdapterClassName gives it a separate case with its own AppLovinMax* adapter classes.
     */
    public static final int APPLOVIN_MAX_ID = 31;
    /**
     * ADMOB_ALT_ID is grouped with ADMOB_ID in both class-name switches and also appears in the
     * timeout list, so it resolves to exactly the same proxy, adapters and timeout.
     */
    public static final int ADMOB_ALT_ID = 33;
    /**
     * OPPO_ALT_ID always shares OPPO_ID's case, so both ids resolve to identical ".oppo" classes.
     */
    public static final int OPPO_ALT_ID = 34;
    public static final int MEISHU_ID = 35;
    public static final int HONOR_ID = 36;
    public static final int INMOBI_ID = 37;
    /**
     * VIVO_ALT_ID always shares VIVO_ID's case, so both ids resolve to identical ".vivo" classes.
     */
    public static final int VIVO_ALT_ID = 38;
    public static final int BILLOWLINK_ID = 39;
    /**
     * OCTOPUS_ID and BAYES_ID have proxy and adapter mappings but no case in getTimeoutMs, which
     * therefore returns -1 for them, as it does for unknown ids.
     */
    public static final int OCTOPUS_ID = 41;
    public static final int BAYES_ID = 42;
    /**
     * HUAWEILITE_ID maps to the same simple class names as HUAWEI_ID, such as HwAdapterProxy and
     * HwRewardAdAdapter, under ".huaweilite" instead of ".huawei". Only the subpackage string
     * tells the two apart.
     */
    public static final int HUAWEILITE_ID = 43;
    /**
     * BEIZI_ID's classes live under ".mtbeizi", and its adapter choice depends on sub ad type,
     * never on render type.
     */
    public static final int BEIZI_ID = 44;
    /**
     * MTKUAISHOU_ID and MTGDT_ID reuse the simple class names of KUAISHOU_ID and GDT_ID under
     * ".mtkuaishou" and ".mtgdt". isKuaishouNetwork and isGdtNetwork treat each pair as one
     * family.
     */
    public static final int MTKUAISHOU_ID = 45;
    public static final int MTGDT_ID = 46;
    /**
     * SIGMOB_ALT_ID and SIGMOB_ALT2_ID sit beside SIGMOB_ID in every switch, so all three ids
     * resolve to the same sigmob classes and the same timeout.
     */
    public static final int SIGMOB_ALT_ID = 998;
    public static final int SIGMOB_ALT2_ID = 999;

    // Strips the last three segments of this class name, or null if it has too few segments.
    private static String getPackageName() {
        // The class name here is com.quatatix.vivatb.utils.AdapterUtils, so three strips leave
        // "com.quatatix", which is the root that all adapter class names below are built on. Moving
        // this class to another package changes every returned name.
        String[] stringAry = AdapterUtils.class.getName().split("\\.");
        // split takes a regex, so the dot is escaped; a bare "." would match every character. When
        // the guard returns null, both class-name methods check for it and return null before
        // their switch runs.
        if(stringAry.length <= 2) {
            return null;
        }
        // The builder only copies the final trimmed string, so the result equals str itself.
        StringBuilder rst = new StringBuilder();
        String str = AdapterUtils.class.getName();
        // Each substring cuts off the last dot and everything after it:
        // "com.quatatix.vivatb.utils.AdapterUtils" becomes "com.quatatix.vivatb.utils", then
        // "com.quatatix.vivatb", then "com.quatatix".
        str = str.substring(0, str.lastIndexOf("."));
        str = str.substring(0, str.lastIndexOf("."));
        str = str.substring(0, str.lastIndexOf("."));
        rst.append(str);
        return rst.toString();
    }

    /**
     * Maps a network id to the name of that network's init proxy class, ignoring ad type entirely.
     * Aliased ids fall through to a shared case, so one proxy serves several ids. The result is
     * only a string; nothing here checks that the class exists or loads it. Example: VIVO_ALT_ID
     * (38) falls into the VIVO_ID case and yields "com.quatatix.vivo.ViAdapterProxy".
     */
    public static String getAdapterProxyClassName(int networkType) {
        // The root is recomputed on every call. Returning early on null keeps Java string
        // concatenation from producing a name such as "null.mtg.MintegralAdapterProxy".
        String packageName = getPackageName();
        String proxyClassName = null;
        if (null == packageName) {
            return null;
        }
        // proxyClassName stays null unless a case assigns it, and the default relies on that to
        // report an unmapped id.
        switch (networkType) {
            case MINTEGRAL_ID:
                proxyClassName = packageName + ".mtg.MintegralAdapterProxy";
                break;
            case VUNGLE_ID:
                proxyClassName = packageName + ".vungle.VungleAdapterProxy";
                break;
            // APPLOVIN_ID and APPLOVIN_MAX_ID share one proxy, even though getAdapterClassName
            // picks different adapter classes for them.
            case APPLOVIN_ID:
            case APPLOVIN_MAX_ID:
                proxyClassName = packageName + ".applovin.AppLovinAdapterProxy";
                break;
            case UNITY_ADS_ID:
                proxyClassName = packageName + ".unity.UnityAdsAdapterProxy";
                break;
            case IRONSOURCE_ID:
                proxyClassName = packageName + ".ironsource.IsAdapterProxy";
                break;
            // All three sigmob ids share this proxy. The same three-way grouping recurs in
            // getAdapterClassName and getTimeoutMs, so adding another alias means updating all
            // three switches.
            case SIGMOB_ID:
            case SIGMOB_ALT_ID:
            case SIGMOB_ALT2_ID:
                proxyClassName = packageName + ".sigmob.SigAdapterProxy";
                break;
            case ADMOB_ID:
            case ADMOB_ALT_ID:
                proxyClassName = packageName + ".admob.AdmobAdapterProxy";
                break;
            case TOUTIAO_ID:
                proxyClassName = packageName + ".toutiao.TouTiaoAdapterProxy";
                break;
            case KUAISHOU_ID:
                proxyClassName = packageName + ".kuaishou.KuaiShouAdapterProxy";
                break;
            // KUAISHOU_ID and MTKUAISHOU_ID both produce the simple name KuaiShouAdapterProxy.
            // Only ".kuaishou" versus ".mtkuaishou" separates them, so a slip in the subpackage
            // would point one id at the other's proxy.
            case MTKUAISHOU_ID:
                proxyClassName = packageName + ".mtkuaishou.KuaiShouAdapterProxy";
                break;
            case GDT_ID:
                proxyClassName = packageName + ".gdt.GDTAdapterProxy";
                break;
            case KLEVIN_ID:
                proxyClassName = packageName + ".klevin.YkyAdapterProxy";
                break;
            case BAIDU_ID:
                proxyClassName = packageName + ".baidu.BdAdapterProxy";
                break;
            case GROMORE_ID:
                proxyClassName = packageName + ".gromore.GroAdapterProxy";
                break;
            case OPPO_ID:
            case OPPO_ALT_ID:
                proxyClassName = packageName + ".oppo.OpAdapterProxy";
                break;
            case VIVO_ID:
            case VIVO_ALT_ID:
                proxyClassName = packageName + ".vivo.ViAdapterProxy";
                break;
            case HUAWEI_ID:
                proxyClassName = packageName + ".huawei.HwAdapterProxy";
                break;
            case HONOR_ID:
                proxyClassName = packageName + ".honor.RyAdapterProxy";
                break;
            case MEISHU_ID:
                proxyClassName = packageName + ".meishu.MsAdapterProxy";
                break;
            case INMOBI_ID:
                proxyClassName = packageName + ".inmobi.ImAdapterProxy";
                break;
            case BILLOWLINK_ID:
                proxyClassName = packageName + ".billowlink.BillowAdapterProxy";
                break;
            case MIMO_ID:
                proxyClassName = packageName + ".mimo.MiAdapterProxy";
                break;
            case ADSCOPE_ID:
                proxyClassName = packageName + ".adscope.AdScopeAdapterProxy";
                break;
            case QMENG_ID:
                proxyClassName = packageName + ".qumeng.QMAdapterProxy";
                break;
            case TAPTAP_ID:
                proxyClassName = packageName + ".taptap.TpAdapterProxy";
                break;
            case PANGLE_ID:
                proxyClassName = packageName + ".pangle.PagAdapterProxy";
                break;
            case OCTOPUS_ID:
                proxyClassName = packageName + ".octopus.OctopusAdapterProxy";
                break;
            case BAYES_ID:
                proxyClassName = packageName + ".bayes.BayesAdapterProxy";
                break;
            // HUAWEILITE_ID's proxy has the same simple name as HUAWEI_ID's; only the
            // ".huaweilite" subpackage differs.
            case HUAWEILITE_ID:
                proxyClassName = packageName + ".huaweilite.HwAdapterProxy";
                break;
            // BEIZI_ID's proxy lives under ".mtbeizi", matching its adapter classes in
            // getAdapterClassName.
            case BEIZI_ID:
                proxyClassName = packageName + ".mtbeizi.BeiziAdapterProxy";
                break;
            // MTGDT_ID reuses GDT_ID's simple name GDTAdapterProxy under ".mtgdt".
            case MTGDT_ID:
                proxyClassName = packageName + ".mtgdt.GDTAdapterProxy";
                break;
            // Ids with no case here return null. That includes NETWORK_ID_12, NETWORK_ID_15,
            // NETWORK_ID_18 and any unknown value.
            default:
                break;
        }
        return proxyClassName;
    }

    /**
     * Picks the concrete adapter class for one strategy. A custom strategy returns its own class
     * name. Otherwise the network id selects a branch, the ad type selects within it, and for some
     * networks sub ad type and render type refine the choice. Any combination not covered leaves
     * the name null. Unlike getAdapterProxyClassName, the result depends on the whole strategy, so
     * two strategies with the same network id can resolve to different classes.
     */
    public static String getAdapterClassName(AdStrategy strategy) {
        // A null strategy returns null before anything is logged.
        if (strategy == null) {
            return null;
        }
        // Custom adapters return straight from the strategy, skipping both the package lookup and
        // the log line below; whatever the strategy holds is returned unchanged.
        if (strategy.isCustomAdapter()) {
            return strategy.getCustomAdapterClassName();
        }
        // The root package matters only for built-in networks, so it is fetched after the custom
        // check.
        String packageName = getPackageName();
        String className = null;
        if (null == packageName) {
            return null;
        }
        // Ad types: 1 reward video, 2 splash, 4 interstitial, 5 native, 7 banner.
        // A render type of 1 selects the native-rendered (NI/NS/NB) adapters.
        switch (strategy.getNetworkId()) {
            // MINTEGRAL_ID never reads sub ad type. Render type matters for interstitial (4),
            // splash (2) and banner (7), not for reward (1) or native (5). Example: ad type 7 with
            // render type 1 gives "com.quatatix.mtg.MintegralNBAdapter"; with render type 0 it
            // gives "com.quatatix.mtg.MintegralBannerAdapter".
            case MINTEGRAL_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".mtg.MintegralRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtg.MintegralNIAdapter";
                    } else {
                        className = packageName + ".mtg.MintegralInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtg.MintegralNSAdapter";
                    } else {
                        className = packageName + ".mtg.MintegralSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".mtg.MintegralNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtg.MintegralNBAdapter";
                    } else {
                        className = packageName + ".mtg.MintegralBannerAdapter";
                    }
                }
                break;
            // VUNGLE_ID covers only ad types 1, 4 and 7, so splash and native requests stay null.
            // Render type and sub ad type are never read.
            case VUNGLE_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".vungle.VungleRewardVideoAdapter";
                } else  if (strategy.getAdType() == 4) {
                    className = packageName + ".vungle.VungleInterstitialAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".vungle.VungleBannerAdapter";
                }
                break;
            // APPLOVIN_ID also covers only ad types 1, 4 and 7, with no render or sub-type
            // variants.
            case APPLOVIN_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".applovin.AppLovinRewardAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".applovin.AppLovinInterstitialAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".applovin.AppLovinBannerAdapter";
                }
                break;
            // UNITY_ADS_ID covers ad types 1, 4 and 7 only; splash and native give null.
            case UNITY_ADS_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".unity.UnityAdsRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".unity.UnityAdsInterstitialAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".unity.UnityAdsBannerAdapter";
                }
                break;
            // IRONSOURCE_ID covers reward and interstitial only; every other ad type, banner
            // included, gives null.
            case IRONSOURCE_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".ironsource.IsRewardAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".ironsource.IsInterstitialAdapter";
                }
                break;
            // BEIZI_ID never reads render type. Sub ad type 5 turns splash, interstitial and
            // reward requests into BeiziNativeAdAdapter. Interstitial with any other sub type,
            // reward with a sub type other than 5 or 2, and every banner give null. Example: ad
            // type 1 with sub ad type 2 gives "com.quatatix.mtbeizi.BeiziSplashAdAdapter".
            case BEIZI_ID:
                if (strategy.getAdType() == 2) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".mtbeizi.BeiziNativeAdAdapter";
                    } else {
                        className = packageName + ".mtbeizi.BeiziSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".mtbeizi.BeiziNativeAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".mtbeizi.BeiziNativeAdAdapter";
                    }
                } else if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".mtbeizi.BeiziNativeAdAdapter";
                    } else if (strategy.getSubAdType() == 2) {
                        className = packageName + ".mtbeizi.BeiziSplashAdAdapter";
                    }
                }
                break;
            // For the three sigmob ids, reward requests (ad type 1) are routed by sub ad type: 4
            // picks the interstitial pair, 2 the splash pair, 5 the native adapter and any other
            // value the reward adapter. Render type 1 then selects the NI or NS variant. Example:
            // ad type 1, sub ad type 4, render type 1 gives "com.quatatix.sigmob.SigNIAdapter".
            case SIGMOB_ID:
            case SIGMOB_ALT_ID:
            case SIGMOB_ALT2_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".sigmob.SigNIAdapter";
                        } else {
                            className = packageName + ".sigmob.SigInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() == 2) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".sigmob.SigNSAdapter";
                        } else {
                            className = packageName + ".sigmob.SigSplashAdAdapter";
                        }
                    } else if (strategy.getSubAdType() != 5) {
                        className = packageName + ".sigmob.SigRewardAdAdapter";
                    } else {
                        className = packageName + ".sigmob.SigNativeAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    // For interstitial requests, only sub ad type 5 is rerouted, to native. Every
                    // other sub type keeps the interstitial pair, chosen by render type.
                    if (strategy.getSubAdType() != 5) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".sigmob.SigNIAdapter";
                        } else {
                            className = packageName + ".sigmob.SigInterstitialAdapter";
                        }
                    } else {
                        className = packageName + ".sigmob.SigNativeAdAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    // Splash requests follow the same rule: sub ad type 5 goes native, and
                    // anything else picks NS or the plain splash adapter by render type.
                    if (strategy.getSubAdType() != 5) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".sigmob.SigNSAdapter";
                        } else {
                            className = packageName + ".sigmob.SigSplashAdAdapter";
                        }
                    } else {
                        className = packageName + ".sigmob.SigNativeAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".sigmob.SigNativeAdAdapter";
                } else if (strategy.getAdType() == 7 && strategy.getRenderType() == 1) {
                    // Sigmob banners resolve only with render type 1. A banner with any other
                    // render type matches no branch and leaves the name null.
                    className = packageName + ".sigmob.SigNBAdapter";
                }
                break;
            // Both admob ids cover ad types 1, 4 and 7 only, with no render or sub-type variants.
            case ADMOB_ID:
            case ADMOB_ALT_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".admob.AdmobRewardAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".admob.AdmobInterstitialAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".admob.AdmobBannerAdapter";
                }
                break;
            // For TOUTIAO_ID reward requests, sub ad type 4 gives the interstitial pair and 2 the
            // splash pair. Every other sub type, including 5, stays on the reward adapter, unlike
            // sigmob and GDT where 5 becomes native. Interstitial and splash requests ignore sub
            // ad type. Example: ad type 1, sub 2, render 0 gives
            // "com.quatatix.toutiao.TouTiaoSplashAdAdapter".
            case TOUTIAO_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".toutiao.TouTiaoNIAdapter";
                        } else {
                            className = packageName + ".toutiao.TouTiaoInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".toutiao.TouTiaoRewardVideoAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".toutiao.TouTiaoNSAdapter";
                    } else {
                        className = packageName + ".toutiao.TouTiaoSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".toutiao.TouTiaoNIAdapter";
                    } else {
                        className = packageName + ".toutiao.TouTiaoInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".toutiao.TouTiaoNSAdapter";
                    } else {
                        className = packageName + ".toutiao.TouTiaoSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".toutiao.TouTiaoNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".toutiao.TouTiaoNBAdapter";
                    } else {
                        className = packageName + ".toutiao.TouTiaoBannerAdapter";
                    }
                }
                break;
            // For GDT_ID, sub ad type 5 turns reward, interstitial and splash requests into
            // GDTNativeAdAdapter before render type is checked. The "!= 1" tests only list the
            // non-native-render branch first; the outcome matches the other networks' "== 1" form.
            // Example: ad type 4, sub 0, render 1 gives "com.quatatix.gdt.GDTNIAdapter".
            case GDT_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() != 1) {
                            className = packageName + ".gdt.GDTInterstitialAdapter";
                        } else {
                            className = packageName + ".gdt.GDTNIAdapter";
                        }
                    } else if (strategy.getSubAdType() == 2) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".gdt.GDTNSAdapter";
                        } else {
                            className = packageName + ".gdt.GDTSplashAdAdapter";
                        }
                    } else if (strategy.getSubAdType() == 5) {
                        className = packageName + ".gdt.GDTNativeAdAdapter";
                    } else {
                        className = packageName + ".gdt.GDTRewardVideoAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".gdt.GDTNativeAdAdapter";
                    } else if (strategy.getRenderType() != 1) {
                        className = packageName + ".gdt.GDTInterstitialAdapter";
                    } else {
                        className = packageName + ".gdt.GDTNIAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".gdt.GDTNativeAdAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".gdt.GDTNSAdapter";
                    } else {
                        className = packageName + ".gdt.GDTSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".gdt.GDTNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".gdt.GDTNBAdapter";
                    } else {
                        className = packageName + ".gdt.GDTBannerAdapter";
                    }
                }
                break;
            // MTGDT_ID mirrors the GDT_ID tree branch for branch, only under ".mtgdt". Nothing
            // here shares code between the two trees, so keeping them in step is manual.
            case MTGDT_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".mtgdt.GDTNIAdapter";
                        } else {
                            className = packageName + ".mtgdt.GDTInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() == 2) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".mtgdt.GDTNSAdapter";
                        } else {
                            className = packageName + ".mtgdt.GDTSplashAdAdapter";
                        }
                    } else if (strategy.getSubAdType() == 5) {
                        className = packageName + ".mtgdt.GDTNativeAdAdapter";
                    } else {
                        className = packageName + ".mtgdt.GDTRewardVideoAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".mtgdt.GDTNativeAdAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtgdt.GDTNIAdapter";
                    } else {
                        className = packageName + ".mtgdt.GDTInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getSubAdType() == 5) {
                        className = packageName + ".mtgdt.GDTNativeAdAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtgdt.GDTNSAdapter";
                    } else {
                        className = packageName + ".mtgdt.GDTSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".mtgdt.GDTNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtgdt.GDTNBAdapter";
                    } else {
                        className = packageName + ".mtgdt.GDTBannerAdapter";
                    }
                }
                break;
            // KUAISHOU_ID follows TOUTIAO_ID's pattern for reward, interstitial, splash and
            // native. Banners resolve only when render type is 1; other banners give null.
            case KUAISHOU_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".kuaishou.KuaiShouNIAdapter";
                        } else {
                            className = packageName + ".kuaishou.KuaiShouInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".kuaishou.KuaiShouRewardVideoAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".kuaishou.KuaiShouNSAdapter";
                    } else {
                        className = packageName + ".kuaishou.KuaiShouSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".kuaishou.KuaiShouNIAdapter";
                    } else {
                        className = packageName + ".kuaishou.KuaiShouInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".kuaishou.KuaiShouNSAdapter";
                    } else {
                        className = packageName + ".kuaishou.KuaiShouSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".kuaishou.KuaiShouNativeAdAdapter";
                } else if (strategy.getAdType() == 7 && strategy.getRenderType() == 1) {
                    className = packageName + ".kuaishou.KuaiShouNBAdapter";
                }
                break;
            // MTKUAISHOU_ID repeats the KUAISHOU_ID tree exactly under ".mtkuaishou", including
            // the banner that needs render type 1.
            case MTKUAISHOU_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".mtkuaishou.KuaiShouNIAdapter";
                        } else {
                            className = packageName + ".mtkuaishou.KuaiShouInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".mtkuaishou.KuaiShouRewardVideoAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtkuaishou.KuaiShouNSAdapter";
                    } else {
                        className = packageName + ".mtkuaishou.KuaiShouSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtkuaishou.KuaiShouNIAdapter";
                    } else {
                        className = packageName + ".mtkuaishou.KuaiShouInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".mtkuaishou.KuaiShouNSAdapter";
                    } else {
                        className = packageName + ".mtkuaishou.KuaiShouSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".mtkuaishou.KuaiShouNativeAdAdapter";
                } else if (strategy.getAdType() == 7 && strategy.getRenderType() == 1) {
                    className = packageName + ".mtkuaishou.KuaiShouNBAdapter";
                }
                break;
            // KLEVIN_ID covers reward, interstitial and splash only; native and banner requests
            // stay null, and sub ad type and render type are never read.
            case KLEVIN_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".klevin.YkyRewardAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".klevin.YkyInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".klevin.YkySplashAdAdapter";
                }
                break;
            // BAIDU_ID has the same shape as KUAISHOU_ID: sub types 4 and 2 reroute reward
            // requests, and banners need render type 1.
            case BAIDU_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".baidu.BdNIAdapter";
                        } else {
                            className = packageName + ".baidu.BdInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".baidu.BdRewardAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".baidu.BdNSAdapter";
                    } else {
                        className = packageName + ".baidu.BdSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".baidu.BdNIAdapter";
                    } else {
                        className = packageName + ".baidu.BdInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".baidu.BdNSAdapter";
                    } else {
                        className = packageName + ".baidu.BdSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5){
                    className = packageName + ".baidu.BdNativeAdAdapter";
                } else if (strategy.getAdType() == 7 && strategy.getRenderType() == 1) {
                    className = packageName + ".baidu.BdNBAdapter";
                }
                break;
            // GROMORE_ID has TOUTIAO_ID's shape, including a plain banner adapter for any render
            // type other than 1.
            case GROMORE_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        if (strategy.getRenderType() == 1) {
                            className = packageName + ".gromore.GroNIAdapter";
                        } else {
                            className = packageName + ".gromore.GroInterstitialAdapter";
                        }
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".gromore.GroRewardAdAdapter";
                    } else if (strategy.getRenderType() == 1) {
                        className = packageName + ".gromore.GroNSAdapter";
                    } else {
                        className = packageName + ".gromore.GroSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".gromore.GroNIAdapter";
                    } else {
                        className = packageName + ".gromore.GroInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".gromore.GroNSAdapter";
                    } else {
                        className = packageName + ".gromore.GroSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 5){
                    className = packageName + ".gromore.GroNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".gromore.GroNBAdapter";
                    } else {
                        className = packageName + ".gromore.GroBannerAdapter";
                    }
                }
                break;
            // Both oppo ids map each of the five ad types to one adapter and never read sub ad
            // type or render type.
            case OPPO_ID:
            case OPPO_ALT_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".oppo.OpRewardAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".oppo.OpInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".oppo.OpSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".oppo.OpNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".oppo.OpBannerAdapter";
                }
                break;
            // Both vivo ids map each of the five ad types to one adapter, with no variants. The
            // banner class is named ViBannerAdAdapter, not ViBannerAdapter, and the string must
            // match exactly.
            case VIVO_ID:
            case VIVO_ALT_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".vivo.ViRewardAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".vivo.ViInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".vivo.ViSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".vivo.ViNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".vivo.ViBannerAdAdapter";
                }
                break;
            // HUAWEI_ID maps all five ad types with no sub-type or render-type variants.
            case HUAWEI_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".huawei.HwRewardAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".huawei.HwInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".huawei.HwSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".huawei.HwNativeAdAdapter";
                }else if (strategy.getAdType() == 7) {
                    className = packageName + ".huawei.HwBannerAdapter";
                }
                break;
            // HUAWEILITE_ID repeats HUAWEI_ID's five mappings with identical simple names under
            // ".huaweilite".
            case HUAWEILITE_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".huaweilite.HwRewardAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".huaweilite.HwInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".huaweilite.HwSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".huaweilite.HwNativeAdAdapter";
                }else if (strategy.getAdType() == 7) {
                    className = packageName + ".huaweilite.HwBannerAdapter";
                }
                break;
            // HONOR_ID maps all five ad types to Ry-prefixed classes, with no variants.
            case HONOR_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".honor.RyRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".honor.RyInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".honor.RySplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".honor.RyNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".honor.RyBannerAdapter";
                }
                break;
            // MEISHU_ID maps all five ad types, with no sub-type or render-type variants.
            case MEISHU_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".meishu.MsRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".meishu.MsInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".meishu.MsSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".meishu.MsNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".meishu.MsBannerAdapter";
                }
                break;
            // INMOBI_ID covers ad types 1, 4 and 7; splash and native give null.
            case INMOBI_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".inmobi.ImRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".inmobi.ImInterstitialAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".inmobi.ImBannerAdapter";
                }
                break;
            // BILLOWLINK_ID covers ad types 1, 4, 2 and 5; banner requests stay null.
            case BILLOWLINK_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".billowlink.BillowRewardAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".billowlink.BillowInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".billowlink.BillowSplashAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".billowlink.BillowNativeAdapter";
                }
                break;
            // MIMO_ID maps all five ad types with no variants.
            case MIMO_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".mimo.MiRewardAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".mimo.MiInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".mimo.MiSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".mimo.MiNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".mimo.MiBannerAdAdapter";
                }
                break;
            // ADSCOPE_ID covers splash, native and interstitial only; reward and banner requests
            // stay null.
            case ADSCOPE_ID:
                if (strategy.getAdType() == 2) {
                    className = packageName + ".adscope.AdScopeSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".adscope.AdScopeNativeAdAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".adscope.AdScopeInterstitialAdapter";
                }
                break;
            // QMENG_ID reroutes reward requests by sub ad type 4 and 2, as TOUTIAO_ID does, but
            // never reads render type, so it has no NI, NS or NB variants. Its classes live under
            // ".qumeng".
            case QMENG_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        className = packageName + ".qumeng.QMInterstitialAdapter";
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".qumeng.QMRewardVideoAdapter";
                    } else {
                        className = packageName + ".qumeng.QMSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".qumeng.QMInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".qumeng.QMSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".qumeng.QMNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".qumeng.QMBannerAdapter";
                }
                break;
            // TAPTAP_ID never reroutes reward requests by sub ad type. Render type 1 picks the NI,
            // NS or NB variant for ad types 4, 2 and 7.
            case TAPTAP_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".taptap.TpRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".taptap.TpNIAdapter";
                    } else {
                        className = packageName + ".taptap.TpInterstitialAdapter";
                    }
                } else if (strategy.getAdType() == 2) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".taptap.TpNSAdapter";
                    } else {
                        className = packageName + ".taptap.TpSplashAdapter";
                    }
                } else if (strategy.getAdType() == 7) {
                    if (strategy.getRenderType() == 1) {
                        className = packageName + ".taptap.TpNBAdapter";
                    } else {
                        className = packageName + ".taptap.TpBannerAdapter";
                    }
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".taptap.TpNativeAdAdapter";
                }
                break;
            // PANGLE_ID maps all five ad types with no variants.
            case PANGLE_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".pangle.PagRewardVideoAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".pangle.PagInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".pangle.PagSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".pangle.PagNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".pangle.PagBannerAdapter";
                }
                break;
            // APPLOVIN_MAX_ID has its own case here, unlike in the proxy lookup, and covers ad
            // types 1, 4 and 7.
            case APPLOVIN_MAX_ID:
                if (strategy.getAdType() == 1) {
                    className = packageName + ".applovin.AppLovinMaxRewardAdapter";
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".applovin.AppLovinMaxInterstitialAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".applovin.AppLovinMaxBannerAdapter";
                }
                break;
            // OCTOPUS_ID has QMENG_ID's shape: sub ad types 4 and 2 reroute reward requests, and
            // render type is never read.
            case OCTOPUS_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        className = packageName + ".octopus.OctopusInterstitialAdapter";
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".octopus.OctopusRewardVideoAdapter";
                    } else {
                        className = packageName + ".octopus.OctopusSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".octopus.OctopusInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".octopus.OctopusSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".octopus.OctopusNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".octopus.OctopusBannerAdapter";
                }
                break;
            // BAYES_ID has the same shape as OCTOPUS_ID, with its classes under ".bayes".
            case BAYES_ID:
                if (strategy.getAdType() == 1) {
                    if (strategy.getSubAdType() == 4) {
                        className = packageName + ".bayes.BayesInterstitialAdapter";
                    } else if (strategy.getSubAdType() != 2) {
                        className = packageName + ".bayes.BayesRewardVideoAdapter";
                    } else {
                        className = packageName + ".bayes.BayesSplashAdAdapter";
                    }
                } else if (strategy.getAdType() == 4) {
                    className = packageName + ".bayes.BayesInterstitialAdapter";
                } else if (strategy.getAdType() == 2) {
                    className = packageName + ".bayes.BayesSplashAdAdapter";
                } else if (strategy.getAdType() == 5) {
                    className = packageName + ".bayes.BayesNativeAdAdapter";
                } else if (strategy.getAdType() == 7) {
                    className = packageName + ".bayes.BayesBannerAdapter";
                }
                break;
            // Ids with no case here, such as NETWORK_ID_12, NETWORK_ID_15 and NETWORK_ID_18, leave
            // the name null.
            default:
                className = null;
        }
        // Logged for every non-custom strategy that reaches this point, even when nothing matched.
        // In that case the message ends in "null", because string concatenation renders a null
        // reference that way.
        WMLogUtil.i(WMLogUtil.TAG, "find " + strategy.getNetworkName() + " adapter class name " + className);
        return className;
    }

    /**
     * Returns the load timeout in milliseconds for a network id, or -1 when the id is not listed.
     * All listed ids share one value, so the switch only separates known from unknown. OCTOPUS_ID
     * and BAYES_ID are not listed and get -1, while NETWORK_ID_12, NETWORK_ID_15 and
     * NETWORK_ID_18, which have no class names, still get a timeout.
     */
    public static int getTimeoutMs(int networkType) {
        // -1 is what any id without a case returns, for example 2 or 41.
        int timeoutMs = -1;
        switch (networkType) {
            case MINTEGRAL_ID:
            case VUNGLE_ID:
            case APPLOVIN_ID:
            case UNITY_ADS_ID:
            case IRONSOURCE_ID:
            case SIGMOB_ID:
            case ADMOB_ID:
            case NETWORK_ID_12:
            case TOUTIAO_ID:
            case NETWORK_ID_15:
            case GDT_ID:
            case NETWORK_ID_18:
            case KUAISHOU_ID:
            case KLEVIN_ID:
            case BAIDU_ID:
            case GROMORE_ID:
            case OPPO_ID:
            case VIVO_ID:
            case HUAWEI_ID:
            case MIMO_ID:
            case ADSCOPE_ID:
            case QMENG_ID:
            case TAPTAP_ID:
            case PANGLE_ID:
            case APPLOVIN_MAX_ID:
            case ADMOB_ALT_ID:
            case OPPO_ALT_ID:
            case MEISHU_ID:
            case HONOR_ID:
            case INMOBI_ID:
            case VIVO_ALT_ID:
            case BILLOWLINK_ID:
            case HUAWEILITE_ID:
            case BEIZI_ID:
            case MTKUAISHOU_ID:
            case MTGDT_ID:
            case SIGMOB_ALT_ID:
            case SIGMOB_ALT2_ID:
                // 39*1000 is the constant 39000. There is no break, so control falls into default,
                // whose break ends the switch without changing the value. A case added above this
                // one with its own value would need its own break, or control would fall into this
                // assignment and overwrite it with 39000.
                timeoutMs = 39*1000;
            default:
                break;
        }
        return timeoutMs;
    }

    /**
     * Returns the same fixed number on every call; nothing here derives it from build or runtime
     * data.
     */
    public static int getVersionCode() {
        return 171;
    }

    /**
     * Returns the same fixed number on every call, independent of any input.
     */
    public static int getProtocolVersion() {
        return 2;
    }

    /**
     * Chooses the class that initializes a network. Custom strategies return their own init class
     * name. Others get the proxy name from getAdapterProxyClassName, which reads only the network
     * id, so every ad type of one network shares one init class. Only the built-in path is logged,
     * including when the result is null.
     */
    public static String getAdapterInitClassName(AdStrategy strategy) {
        if (strategy == null) {
            return null;
        }
        if (strategy.isCustomAdapter()) {
            return strategy.getCustomAdapterInitClassName();
        }
        // Ids that had adapter cases but no proxy case would give null here. In the switches
        // above, every id with an adapter case also has a proxy case.
        String className = getAdapterProxyClassName(strategy.getNetworkId());
        WMLogUtil.i(WMLogUtil.TAG, "find " + strategy.getNetworkName() + " adapter init class name " + className);
        return className;
    }

    /**
     * True only for GDT_ID (16) and MTGDT_ID (46), the two ids whose adapters share simple names
     * such as GDTNativeAdAdapter. Any other value, including 0 or a negative number, gives false.
     */
    public static boolean isGdtNetwork(int networkType) {
        return networkType == GDT_ID || networkType == MTGDT_ID;
    }

    /**
     * True only for KUAISHOU_ID (19) and MTKUAISHOU_ID (45), whose adapters share simple names
     * such as KuaiShouNativeAdAdapter. Every other id gives false.
     */
    public static boolean isKuaishouNetwork(int networkType) {
        return networkType == KUAISHOU_ID || networkType == MTKUAISHOU_ID;
    }
}
