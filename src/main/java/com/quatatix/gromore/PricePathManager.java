/*
 * Finds a price (eCPM) for a loaded ad object by trying sources in turn: the mediation SDK's
 * best-eCPM API, then field paths cached under a key of SDK version, plugin version and ad class,
 * then a recursive object analyzer, then a reflection finder; the first result above zero wins.
 * When the analyzer finds paths at the highest price, one new path is added to the in-memory map
 * and the key's whole list is written as JSON through PricePathSpStore. That work runs on one
 * daemon worker thread, which at construction also loads stored paths and drops keys from other
 * SDK versions. Cached paths are replayed by walking fields and list or array indexes from the ad
 * object down to a Number. Results from the cache, analyzer or reflection sources get a source
 * package prefix, matched against a set that is refreshed from WMSdkConfig.
 */
package com.quatatix.gromore;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.strategy.WMSdkConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; the first getInstance call builds it and can block that caller for up to
 * 500 ms while stored paths load.
 */
public class PricePathManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PricePathManager instance;
    // ==== 控制开关 ====
    private boolean apiPriceEnabled = true;
    /**
     * Each of these switches is checked at the start of its price source, so turning one off skips
     * only that step in getBestPrice.
     */
    private boolean memoryCacheEnabled = true;
    private boolean analyzerEnabled = true;
    private boolean reflectionEnabled = true;

    // pathChains 缓存key： SDK版本+插件版本+广告类名   value：PricePathList
    private final Map<String, List<PriceResult.PricePath>> pricePaths;
    /**
     * One worker thread runs the initial load and every save in submission order, so saves queued
     * after construction run after loading has finished.
     */
    private final ExecutorService executor;
    /**
     * Obtained before the load task is submitted, because loadPathsFromSp reads it on the worker
     * thread.
     */
    private PricePathSpStore spStore;
    // 价格来源包名前缀
    private static final Set<String> packageNames = new CopyOnWriteArraySet<>();

    static {
        packageNames.add("com.bytedance");
        packageNames.add("");
    }

    /**
     * Field order matters: spStore and pricePaths must be assigned before the load task starts,
     * and the executor must exist before analyzePrice can queue saves.
     */
    private PricePathManager() {
        spStore = PricePathSpStore.getInstance();
        this.pricePaths = new ConcurrentHashMap<>();

        // Seeds the prefix set from remote config before any lookup can call resolvePackageSource.
        refreshPackageNames();
        // 创建一个带超时的单线程异步初始化任务
        this.executor = new ThreadPoolExecutor(
                1,                           // 核心线程数为 1
                1,                           // 最大线程数为 1
                30L,                         // 非核心线程保活时间
                TimeUnit.SECONDS,            // 单位：秒
                new LinkedBlockingQueue<>(),           // 无界队列
                new ThreadFactory() {
                    // Counter only gives threads distinct names; with core and max size 1, a new
                    // thread is made only after an idle one times out.
                    private final AtomicInteger threadCounter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "GmPricePathThread-" + threadCounter.getAndIncrement());
                        // Daemon, so a pending save or load never keeps the process alive.
                        thread.setDaemon(true);
                        return thread;
                    }
                }
        );
        // 关键：让核心线程也可以超时退出
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);

        // Waits for the load only a short time; if it is slower, the constructor returns and the
        // map fills when the worker finishes or stops.
        Future<?> future = executor.submit((Runnable) this::loadPathsFromSp);

        try {
            long start = System.currentTimeMillis();
            // 1. 尝试在 500ms 内等待初始化完成
            future.get(500, TimeUnit.MILLISECONDS);
            WMLogUtil.d("GmPricePathsManager initPricePathsFromSp cost practical time : " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // 2. 如果超时（或发生其他异常）：
            WMLogUtil.e("GmPricePathsManager initPricePathsFromSp timeout, continuing with partial data");
            // cancel(true) interrupts the worker, and loadPathsFromSp checks the flag between
            // entries, so the map may keep only the entries read before the interrupt.
            future.cancel(true);
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the lock once the
     * instance exists.
     */
    public static PricePathManager getInstance() {
        if (instance == null) {
            synchronized (PricePathManager.class) {
                if (instance == null) {
                    instance = new PricePathManager();
                }
            }
        }
        return instance;
    }

    // ---- 分析 ----
    private PriceResult analyzePrice(Object instance, String targetSlotId) {
        // Returns null when disabled, which getBestPrice treats the same as finding no price.
        if (!analyzerEnabled) return null;

        try {
            PriceAnalyzer analyzer = new PriceAnalyzer();
            WMLogUtil.d("GroUtils4 =============================================Start get price=============================================");
            long startTime = System.currentTimeMillis();
            PriceResult priceResult = new PriceResult();
            // Invalid input still yields a PriceResult with only costTime filled in; it has no
            // paths, so no save is queued below.
            if (instance == null || TextUtils.isEmpty(targetSlotId)) {
                WMLogUtil.d("GroUtils4 input parameters are invalid: instance=" + instance + ", targetSlotId=" + targetSlotId);
            } else {
                // Clears the analyzer's static state before each run so a previous ad's analysis
                // does not leak into this one.
                PriceAnalyzer.reset();

                priceResult.placementId = targetSlotId;
                priceResult.adClassName = instance.getClass().getName();
                priceResult.pluginVersion = GroAdapterProxy.getPluginVersion();
                WMLogUtil.d("GroUtils4 start analyzing the object: " + instance.getClass().getName() + ", TargetPlacementID: " + targetSlotId);
                // Shared visited set, so the recursive analysis skips objects it has already seen
                // and stops on reference cycles.
                HashSet<Object> visited = new HashSet<>();
                analyzer.analyze(instance, targetSlotId, priceResult, new ArrayList<>(), visited, 0);
                WMLogUtil.d("GroUtils4 The analysis is complete, found " + priceResult.paths.size() + " price paths that meet the conditions");
            }
            long costTime = System.currentTimeMillis() - startTime;
            priceResult.costTime = costTime;
            WMLogUtil.d("GroUtils4 result\n" +
                    "          target placement id: " + targetSlotId + "\n" +
                    "          gm version：" + priceResult.gmVersion + "\n" +
                    "          gm plugin version：" + priceResult.pluginVersion + "\n" +
                    "          number of path strips：" + priceResult.paths.size() + "\n" +
                    "          cost: " + costTime + "ms  \n" +
                    "          max price: " + priceResult.highestPrice + "\n" +
                    "          all links: " + priceResult);

            // A save is queued only when the analysis produced paths and a non-negative highest
            // price.
            if (priceResult.paths != null && !priceResult.paths.isEmpty() && priceResult.highestPrice >= 0) { // 找到最佳路径
                // Same singleton as this; the save touches the shared map and the store through
                // it.
                PricePathManager manager = PricePathManager.getInstance();
                // 安全快速：后台异步保存路径
                manager.executor.submit(() -> {
                    try {
                        // Built from gmVersion, whereas getBestPrice reads with the SDK version
                        // from TTAdSdk, and loadPathsFromSp keeps only keys that start with the
                        // SDK version.
                        String key = priceResult.gmVersion + "_" + priceResult.pluginVersion + "_" + priceResult.adClassName;
                        List<PriceResult.PricePath> pathList = manager.pricePaths.get(key);
                        // A fresh list enters the map only once a path is added to it.
                        if (pathList == null) pathList = new ArrayList<>();

                        // 进入缓存的条件是path的price等于度量price
                        for (PriceResult.PricePath path : priceResult.paths) {
                            // Only paths whose own price matches the highest within 0.001 are
                            // cached; for a highest of 12.5, a path at 12.4995 qualifies and one
                            // at 12.4 does not.
                            if (path != null && Math.abs(priceResult.highestPrice - path.price) < 0.001 && path.price >= 0) {
                                // Copies only the nodes, so the membership test below compares
                                // node sequences through PricePath equality.
                                PriceResult.PricePath newPath = new PriceResult.PricePath(path.nodes);
                                // 检查是否已经存在相同的路径
                                if (!pathList.contains(newPath)) {
                                    pathList.add(newPath);
                                    // Re-put after adding so a newly created list is stored under
                                    // the key; for an existing list this re-stores the same
                                    // reference.
                                    manager.pricePaths.put(key, pathList);

                                    // 保存到sharedPreferences
                                    String value = pathsToJson(pathList);
                                    if (!TextUtils.isEmpty(value)) {
                                        manager.spStore.savePricePath(key, value);
                                    }

                                    // Stops after the first new path, so each analysis adds at
                                    // most one path to the cache.
                                    return;
                                }
                            }
                        }
                        // 有缓存，不saveCache
                        WMLogUtil.d("GmPricePathsManager savePricePath: no new path, not update " + "key = " + key);
                    } catch (Exception e) {
                        WMLogUtil.e("GmPricePathsManager savePricePath task error: " + e);
                    }
                });
            }
            // Returned even with no paths or a negative price; getBestPrice checks highestPrice
            // itself.
            return priceResult;
        } catch (Throwable e) {
            // Any throwable, including reflection errors, turns into null so getBestPrice moves on
            // to the next source.
            WMLogUtil.e("GmPricePathsManager getBestPriceUseGroUtils4 error: placementId = " + targetSlotId + "" + e);
            return null;
        }
    }

    /**
     * Replaces the prefix set only when config returns a non-empty list; an empty or null list
     * leaves the current set in place.
     */
    private static void refreshPackageNames() {
        try {
            List<String> gmPricePackages = WMSdkConfig.sharedInstance().getGMPricePackages();
            if (gmPricePackages != null && !gmPricePackages.isEmpty()) {
                WMLogUtil.d("GmPricePathsManager ssp configured gmPricePackages: " + gmPricePackages);
                packageNames.clear();
                packageNames.addAll(gmPricePackages);
            }
        } catch (Exception e) {
            WMLogUtil.e("GmPricePathsManager addPackageNamesFromConfig error: " + e);
            // The defaults come back after an exception only if the set is empty; a set that was
            // filled earlier is kept as it is.
            if (packageNames.isEmpty()) {
                packageNames.add("com.bytedance");
                packageNames.add("");
            }
        }
    }

    /**
     * 从SharedPreferences加载价格路径，在子线程中执行
     */
    private void loadPathsFromSp() {
        // Runs on the worker thread; it collects into a local map first and publishes all valid
        // keys with one putAll.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, List<PriceResult.PricePath>> spPricePaths = new ConcurrentHashMap<>();
        // 清掉不符合sdkVersion的缓存数据
        int effectiveCount = 0;
        // Returns an empty map when no context is available, which skips the loop entirely.
        Map<String, String> stringStringMap = spStore.getAllPricePaths();
        if (!stringStringMap.isEmpty()) {
            List<String> invalidGMVersionKey = new ArrayList<>();
            for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                // Honors the interrupt sent by the constructor's cancel(true) on timeout.
                if (Thread.currentThread().isInterrupted()) {
                    WMLogUtil.e("GmPricePathsManager initPricePathsFromSp interrupted, exiting");
                    break;
                }
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    // Returns an empty list for unparseable JSON, so such entries are skipped
                    // without being removed from storage.
                    List<PriceResult.PricePath> pricePaths = jsonToPaths(value);
                    if (pricePaths.isEmpty()) {
                        continue;
                    }
                    // Keeps only keys written for the running SDK version: with version V,
                    // "V_P_Cls" is loaded and "W_P_Cls" is queued for removal.
                    if (key.startsWith(TTAdSdk.getAdManager().getSDKVersion() + "_")) {
                        spPricePaths.put(key, pricePaths);
                        effectiveCount++;
                    } else {
                        WMLogUtil.e("GmPricePathsManager initPricePathsFromSp: key = " + key + " is invalid");
                        invalidGMVersionKey.add(key);
                    }
                }
            }

            // Overwrites any map entry with the same key; saves run after this on the same thread,
            // so it does not overwrite a newer in-memory list.
            this.pricePaths.putAll(spPricePaths);

            WMLogUtil.d("GmPricePathsManager initPricePathsFromSp success: loadedCount = " + effectiveCount + ", totalCount = " + stringStringMap.size() + ", cost time: " + (System.currentTimeMillis() - startTime));

            // 清除无效数据
            if (!invalidGMVersionKey.isEmpty()) {
                for (String key : invalidGMVersionKey) {
                    if (Thread.currentThread().isInterrupted()) {
                        WMLogUtil.e("GmPricePathsManager initPricePathsFromSp interrupted, exiting");
                        break;
                    }
                    // 异步去清理无效数据
                    spStore.removePricePath(key);
                }
            }
        }

        WMLogUtil.d("GmPricePathsManager initPricePathsFromSp cost time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Needs both the local switch and the remote config flag; if either is off, priceResult is
     * left untouched.
     */
    private void applyMemoryCache(Object adObj, String savePathKey, PriceResult priceResult) {
        if (!memoryCacheEnabled) return;

        if (!WMSdkConfig.sharedInstance().isEnableGmPriceCache()) {
            return;
        }

        long startTime = System.currentTimeMillis();

        // -1 marks "no price read", because readPrice returns -1 on any failure.
        double maxPrice = -1.0;
        // Key from getBestPrice: SDK version, plugin version and ad class name joined by "_".
        List<PriceResult.PricePath> relatedPaths = this.pricePaths.get(savePathKey);
        if (relatedPaths != null && !relatedPaths.isEmpty()) {
            // 同步遍历
            //pricePaths可能较大，手动从 ConcurrentHashMap获得key对应的listPricePath然后遍历读取
            for (int i = 0; i < relatedPaths.size(); i++) {
                PriceResult.PricePath pricePathList = relatedPaths.get(i);
                double currentPrice = readPrice(adObj, pricePathList);
                priceResult.recordPath(pricePathList.nodes, currentPrice);
                if (currentPrice > maxPrice) {
                    maxPrice = currentPrice;
                }
            }
        }

        // Sets highestPrice when any path read a non-negative number; a price of 0 is stored here,
        // but getBestPrice needs more than 0, so it falls through to the analyzer.
        if (maxPrice >= 0) {
            priceResult.costTime = System.currentTimeMillis() - startTime;
            priceResult.highestPrice = maxPrice;
        }
    }

    /**
     * Null when disabled or on a throwable; for a null ad or empty placement, it returns an empty
     * result whose price is left at PriceResult's default.
     */
    private PriceResult reflectionPrice(Object adObj, String placementId) {
        if (!reflectionEnabled) return null;

        try {
            ReflectionPriceFinder finder = new ReflectionPriceFinder();
            PriceResult result = new PriceResult();
            if (adObj != null && !TextUtils.isEmpty(placementId)) {
                long s = System.currentTimeMillis();
                // The finder's return value becomes the highest price; the finder also receives
                // result, so it can add to it.
                double reflectionPrice = finder.find(adObj, placementId, result);
                long e = System.currentTimeMillis();
                result.costTime = e - s;
                result.highestPrice = reflectionPrice;
                result.placementId = placementId;
                result.pluginVersion = GroAdapterProxy.getPluginVersion();
                result.adClassName = adObj.getClass().getName();
                WMLogUtil.d(result + "");
            }
            return result;
        } catch (Throwable e) {
            WMLogUtil.e("GmPricePathsManager getBestPriceUseGroUtils3 error: " + "placementId = " + placementId + "" + e);
            return null;
        }
    }


    /**
     * Re-reads config on each call and returns the shared live set, not a snapshot.
     */
    public static Set<String> getPackageNames() {
        refreshPackageNames();
        return packageNames;
    }

    /**
     * 通过聚合SDK的api读取最佳eCPM
     */
    private static String fetchEcpm(Object adObj) {
        // The return value encodes three cases: "-1" for a null ad, "" for an unsupported type, a
        // null info or an exception, and otherwise the SDK's string.
        String ecpm = "";
        if (adObj == null) {
            WMLogUtil.e("GmPricePathsManager getBestEcpm Failed to get the eCPM value of the ad placement, and the obj is empty");
            return "-1";
        }
        try {
            MediationAdEcpmInfo bestEcpm;
            // Reward, full-screen and splash ads have their own mediation managers; express and
            // feed ads both use MediationNativeManager.
            if (adObj instanceof TTRewardVideoAd) {
                bestEcpm = ((TTRewardVideoAd) adObj).getMediationManager().getBestEcpm();
            } else if (adObj instanceof TTFullScreenVideoAd) {
                bestEcpm = ((TTFullScreenVideoAd) adObj).getMediationManager().getBestEcpm();
            } else if (adObj instanceof CSJSplashAd) {
                bestEcpm = ((CSJSplashAd) adObj).getMediationManager().getBestEcpm();
            } else if (adObj instanceof TTNativeExpressAd) {
                MediationNativeManager mediationManager = ((TTNativeExpressAd) adObj).getMediationManager();
                bestEcpm = mediationManager.getBestEcpm();
            } else if (adObj instanceof TTFeedAd) {
                MediationNativeManager mediationManager = ((TTFeedAd) adObj).getMediationManager();
                bestEcpm = mediationManager.getBestEcpm();
            } else {
                bestEcpm = null;
            }
            if (bestEcpm != null) {
                ecpm = bestEcpm.getEcpm();
            } else {
                WMLogUtil.e("GmPricePathsManager getBestEcpm mediationAdEcpmInfo is null");
            }
        } catch (Throwable e) {
            WMLogUtil.e("GmPricePathsManager getBestEcpm exception: " + e);
        }
        return ecpm;
    }

    /**
     * Cascades through four sources and returns the first result whose highestPrice is above 0,
     * tagged with priceSource "1" to "4" in the order tried.
     */
    public final PriceResult getBestPrice(Object adObj, String placementId) {
        // Only null is rejected here; an empty placementId passes this check, though the analyzer
        // and reflection steps then do no work.
        if (adObj == null || placementId == null) {
            WMLogUtil.e("GmPricePathsManager getBestPrice: adObject or placementId is null");
            return null;
        }

        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        String version = GroAdapterProxy.getPluginVersion();
        String adClassName = adObj.getClass().getName();
        // Must match the key format that analyzePrice saves under for the memory cache to hit.
        String key = sdkVersion + "_" + version + "_" + adClassName;

        PriceResult priceResult = new PriceResult();
        priceResult.pluginVersion = version;
        priceResult.adClassName = adClassName;
        priceResult.placementId = placementId;
        // -1 means no price yet; each later step checks for a value above 0.
        priceResult.highestPrice = -1.0;

        try {
            // ========= 1.内置相关的api获取 =========
            if (apiPriceEnabled) {
                long startTime = System.currentTimeMillis();

                String ecpmStr = fetchEcpm(adObj);
                if (!TextUtils.isEmpty(ecpmStr)) {
                    try {
                        double ecpm = Double.parseDouble(ecpmStr);
                        // "0" and "-1" both fail this test and leave highestPrice at -1; "" never
                        // reaches the parse.
                        if (ecpm > 0) {
                            priceResult.costTime = System.currentTimeMillis() - startTime;
                            priceResult.highestPrice = ecpm;
                        }
                    } catch (NumberFormatException e) {
                        WMLogUtil.e("GmPricePathsManager getBestPrice: ecpmStr is not a number, ecpmStr = " + ecpmStr);
                    }
                }
            }
            // ========= 2.返回 =========
            if (priceResult.highestPrice > 0) {
                priceResult.priceSource = "1";
                WMLogUtil.d("GmPricePathsManager getBestPrice from api" +
                        ": highestPrice = " + priceResult.highestPrice +
                        ",    placementId = " + placementId +
                        ",    costTime = " + priceResult.costTime);
                return priceResult;
            }

            // ========= 3.内存里的path获取 =========
            applyMemoryCache(adObj, key, priceResult);


            // ========= 4.返回 =========
            if (priceResult.highestPrice > 0) {
                // Memory results reuse the base priceResult, so their paths come from recordPath
                // in applyMemoryCache.
                priceResult.priceSource = "2";
                // Matches the first recorded path's last node class against the prefix set.
                resolvePackageSource(priceResult);
                WMLogUtil.d("GmPricePathsManager getBestPrice from memory: " + "key = " + key +
                        ",    highestPrice = " + priceResult.highestPrice +
                        ",    placementId = " + placementId +
                        ",    costTime = " + priceResult.costTime +
                        ",    priceSourcePkg = " + priceResult.priceSourcePkg +
                        ",    result = " + priceResult);
                return priceResult;
            }

            // ========= 5.内置规则 =========
            PriceResult groUtils4Result = analyzePrice(adObj, placementId);

            // ========= 6.返回 =========
            if (groUtils4Result != null && groUtils4Result.highestPrice > 0) {
                // The analyzer result is a separate object, so the base result's recorded paths
                // are not carried over.
                groUtils4Result.priceSource = "3";
                resolvePackageSource(groUtils4Result);

                WMLogUtil.d("GmPricePathsManager getBestPrice from groUtils4: " + "key = " + key +
                        ",    highestPrice = " + groUtils4Result.highestPrice +
                        ",    placementId = " + placementId +
                        ",    costTime = " + groUtils4Result.costTime +
                        ",    priceSourcePkg = " + groUtils4Result.priceSourcePkg +
                        ",    result = " + groUtils4Result);
                return groUtils4Result;
            }

            // ========= 7.反射转换 =========
            PriceResult groUtils3Result = reflectionPrice(adObj, placementId);
            // ========= 8.返回 =========
            if (groUtils3Result != null && groUtils3Result.highestPrice > 0) {
                // Reflection paths come only from whatever the finder added to its result.
                groUtils3Result.priceSource = "4";
                resolvePackageSource(groUtils3Result);

                WMLogUtil.d("GmPricePathsManager getBestPrice from groUtils3: " + "key = " + key +
                        ",    highestPrice = " + groUtils3Result.highestPrice +
                        ",    placementId = " + placementId +
                        ",    costTime = " + groUtils3Result.costTime +
                        ",    priceSourcePkg = " + groUtils3Result.priceSourcePkg +
                        ",    result = " + groUtils3Result);
                return groUtils3Result;
            }
        } catch (Exception e) {
            // An exception from any step ends the cascade and returns the partly filled base
            // result.
            WMLogUtil.e("GmPricePathsManager getBestPrice exception: " + e);
        }

        // Reached when no source gave a price above 0; highestPrice is then -1, or 0 if a cached
        // path read zero.
        return priceResult;
    }

    /**
     * 根据首条路径末端节点的类名匹配价格来源包名前缀
     */
    private static void resolvePackageSource(PriceResult groUtils3Result) {
        // Fills priceSourcePkg only when it is empty and a first path with a non-empty last-node
        // class exists; otherwise it leaves the result unchanged.
        if (groUtils3Result == null) {
            return;
        }
        if (!TextUtils.isEmpty(groUtils3Result.priceSourcePkg)) {
            return;
        }
        List<PriceResult.PricePath> paths = groUtils3Result.paths;
        if (paths == null || paths.isEmpty()) {
            return;
        }
        PriceResult.PricePath priceResultPath = paths.get(0);
        List<PriceResult.PathNode> nodes = priceResultPath.nodes;
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        String priceClassName = nodes.get(nodes.size() - 1).classPath;
        if (TextUtils.isEmpty(priceClassName)) {
            return;
        }
        // Uses the first matching prefix in set order; with the defaults, "com.bytedance.x.Y"
        // matches "com.bytedance", which was added first.
        for (String packageName : packageNames) {
            if (priceClassName.startsWith(packageName)) {
                groUtils3Result.priceSourcePkg = packageName;
                return;
            }
        }
    }

    /**
     * Replays a path from the ad object: each node names a field and optionally an index, and the
     * final value must be a Number, otherwise it returns -1.
     */
    private static double readPrice(Object cur, PriceResult.PricePath pricePathList) {
        if (cur == null || pricePathList == null || pricePathList.nodes == null || pricePathList.nodes.isEmpty()) {
            return -1;
        }
        try {
            for (int i = 0; i < pricePathList.nodes.size(); i++) {
                PriceResult.PathNode node = pricePathList.nodes.get(i);
                // An intermediate field or element can be null, which ends the walk with -1.
                if (cur == null) {
                    return -1;
                }
                Class<?> clazz = cur.getClass();
                // level picks the declaring class by climbing superclasses from the runtime class;
                // level 2 on C extends B extends A reads from A.
                if (node.level > 0) {
                    int depth = 0;
                    while (depth < node.level && clazz != null && clazz != Object.class) {
                        clazz = clazz.getSuperclass();
                        depth++;
                    }
                    // Running out of superclasses before reaching level, or landing on Object,
                    // means the stored path no longer fits this object.
                    if (clazz == null || clazz == Object.class) {
                        return -1;
                    }
                }

                // Searches from the chosen class upward, so a field declared higher up is still
                // found.
                Field field = findField(clazz, node.fieldName);
                if (field == null) {
                    return -1;
                }
                // Needed for private fields; this can throw, which the catch below turns into -1.
                field.setAccessible(true);

                // index is boxed; null or negative means the field value itself is the next
                // object.
                if (node.index != null && node.index >= 0) {
                    Object container = field.get(cur);
                    if (container instanceof List) {
                        List<?> list = (List<?>) container;
                        if (node.index < list.size()) {
                            cur = list.get(node.index);
                        } else {
                            return -1;
                        }
                    } else if (container instanceof Object[]) {
                        Object[] array = (Object[]) container;
                        if (node.index < array.length) {
                            cur = array[node.index];
                        } else {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                } else {
                    cur = field.get(cur);
                }
            }

            // Any numeric type is accepted and widened to double; e.g. an Integer 150 gives 150.0.
            if (cur instanceof Number) {
                return ((Number) cur).doubleValue();
            } else {
                return -1;
            }
        } catch (Exception e) {
            WMLogUtil.e("GmPricePathsManager restore exception: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Walks up through Object and returns null when no class in the chain declares the field.
     */
    private static Field findField(Class<?> start, String name) {
        Class<?> cur = start;
        while (cur != null) {
            try {
                // getDeclaredField sees private fields of the exact class only, which is why the
                // loop climbs.
                return cur.getDeclaredField(name);
            } catch (NoSuchFieldException ignore) {
                cur = cur.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Parses the format pathToJson writes; on a JSONException, it returns the paths parsed so far
     * instead of an empty list.
     */
    private static List<PriceResult.PricePath> jsonToPaths(String jsonString) {
        List<PriceResult.PricePath> pricePaths = new ArrayList<>();
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                JSONArray pathsJsonArray = new JSONArray(jsonString);
                for (int i = 0; i < pathsJsonArray.length(); i++) {
                    JSONObject pathChainJson = pathsJsonArray.getJSONObject(i);
                    // A path object without a "path" array throws here and stops parsing the
                    // remaining entries.
                    JSONArray pathJsonArray = pathChainJson.getJSONArray("path");

                    List<PriceResult.PathNode> pathNodes = new ArrayList<>();
                    for (int j = 0; j < pathJsonArray.length(); j++) {
                        JSONObject pathNodeJson = pathJsonArray.getJSONObject(j);
                        String classPath = pathNodeJson.optString("classPath", "");
                        String fieldType = pathNodeJson.optString("fieldType", "");
                        String fieldName = pathNodeJson.optString("fieldName", "");
                        // Missing or null index defaults to -1 (no indexing) and missing level
                        // defaults to 0 (runtime class), matching readPrice's defaults.
                        int index = -1;
                        if (pathNodeJson.has("index") && !pathNodeJson.isNull("index")) {
                            index = pathNodeJson.optInt("index");
                        }
                        int level = 0;
                        if (pathNodeJson.has("level") && !pathNodeJson.isNull("level")) {
                            level = pathNodeJson.optInt("level");
                        }
                        pathNodes.add(new PriceResult.PathNode(classPath, fieldType, fieldName, index, "", level));
                    }
                    pricePaths.add(new PriceResult.PricePath(pathNodes));
                }
            } catch (JSONException e) {
                WMLogUtil.e("GmPricePathsManager ReflectionGetPriceEntity jsonStringToPathChains:" + e);
            }
        }
        return pricePaths;
    }

    /**
     * Returns null for an empty list or on failure; the caller skips saving when the result is
     * empty.
     */
    public static String pathsToJson(List<PriceResult.PricePath> pricePaths) {
        if (pricePaths == null || pricePaths.isEmpty()) {
            return null;
        }
        try {
            JSONArray pathsJsonArray = new JSONArray();
            for (PriceResult.PricePath path : pricePaths) {
                JSONObject pathJson = pathToJson(path);
                // Paths with null nodes serialize to null and are left out, so the stored array
                // can be shorter than the list.
                if (pathJson != null) {
                    pathsJsonArray.put(pathJson);
                }
            }
            return pathsJsonArray.toString();
        } catch (JSONException e) {
            WMLogUtil.e("GmPricePathsManager pathChainsToJsonString exception: " + e.getMessage());
        } catch (Exception e) {
            WMLogUtil.e("GmPricePathsManager pathChainsToJsonString unexpected exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Writes one {"path":[...]} object per path, with one JSON object per node; null nodes are
     * skipped.
     */
    private static JSONObject pathToJson(PriceResult.PricePath pricePath) throws JSONException {
        if (pricePath == null || pricePath.nodes == null) {
            return null;
        }
        JSONObject pathJson = new JSONObject();
        JSONArray nodesJsonArray = new JSONArray();
        for (PriceResult.PathNode node : pricePath.nodes) {
            if (node != null) {
                JSONObject nodeJson = new JSONObject();
                nodeJson.put("classPath", node.classPath);
                nodeJson.put("fieldType", node.fieldType);
                nodeJson.put("fieldName", node.fieldName);
                nodeJson.put("level", node.level);
                // When index is null, put drops the key, and jsonToPaths then reads it back as -1.
                nodeJson.put("index", node.index);
                nodesJsonArray.put(nodeJson);
            }
        }
        pathJson.put("path", nodesJsonArray);
        return pathJson;
    }

}
