/*
 * Stores price-path JSON strings in the private SharedPreferences file "gm_price_paths", one entry
 * per cache key. The singleton binds to the application context if it can; when the context is
 * missing, each later call tries to bind again through ensureInitialized. One shared Editor
 * handles every write, and each write is committed with apply.
 */
package com.quatatix.gromore;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMLogUtil;

import java.util.HashMap;
import java.util.Map;

public class PricePathSpStore {
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PricePathSpStore instance;
    private SharedPreferences prefs;
    /**
     * Kept and reused for every put and remove instead of calling edit() each time.
     */
    private SharedPreferences.Editor editor;

    /**
     * 私有构造函数
     */
    private PricePathSpStore() {
        // With no context yet, the constructor leaves prefs and editor null and lets
        // ensureInitialized bind later.
        Context context = WindMillAd.sharedAds().getContext();
        Context applicationContext = context == null ? null : context.getApplicationContext();
        if (applicationContext == null) {
            WMLogUtil.e("GmPricePathsSpUtil GmPricePathsSpUtil: context is null in constructor");
            return;
        }
        this.prefs = applicationContext.getSharedPreferences("gm_price_paths", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * 获取单例实例
     */
    public static PricePathSpStore getInstance() {
        if (instance == null) {
            synchronized (PricePathSpStore.class) {
                if (instance == null) {
                    instance = new PricePathSpStore();
                }
            }
        }
        return instance;
    }

    /**
     * 确保SharedPreferences已初始化
     */
    private boolean ensureInitialized() {
        // Locks on this, so a check-and-bind does not interleave with another thread's bind or its
        // writes.
        synchronized (this) {
            if (prefs != null && editor != null) {
                return true;
            }
            Context context = WindMillAd.sharedAds().getContext();
            Context applicationContext = context == null ? null : context.getApplicationContext();
            if (applicationContext == null) {
                WMLogUtil.e("GmPricePathsSpUtil GmPricePathsSpUtil: context is null");
                return false;
            }
            this.prefs = applicationContext.getSharedPreferences("gm_price_paths", Context.MODE_PRIVATE);
            this.editor = prefs.edit();
            return prefs != null && editor != null;
        }
    }

    /**
     * 移除key对应的pathList
     *
     * @param key 缓存键
     */
    public final void removePricePath(String key) {
        // The whole removal holds the lock; the nested lock in ensureInitialized is reentrant.
        synchronized (this) {
            if (key == null) {
                WMLogUtil.e("GmPricePathsSpUtil removePricePath: key is null");
                return;
            }
            if (!ensureInitialized()) {
                return;
            }
            this.editor.remove(key);
            // apply writes to disk asynchronously; the in-memory prefs reflect the removal right
            // away.
            this.editor.apply();
            WMLogUtil.d("GmPricePathsSpUtil removePricePath success: " + "key=" + key);
        }
    }

    /**
     * 保存缓存
     *
     * @param key   缓存键
     * @param value 缓存值
     */
    public final void savePricePath(String key, String value) {
        // A null value would otherwise be stored through putString; the manager passes only
        // non-empty JSON.
        if (key == null || value == null) {
            WMLogUtil.e("GmPricePathsSpUtil savePricePath: key or value is null");
            return;
        }
        if (!ensureInitialized()) {
            return;
        }
        synchronized (this) {
            this.editor.putString(key, value);
            this.editor.apply();
        }
        WMLogUtil.d("GmPricePathsSpUtil savePricePath success: " + "key=" + key + ", value=" + value);
    }

    /**
     * 读取所有缓存
     */
    public final Map<String, String> getAllPricePaths() {
        if (!ensureInitialized()) {
            return new HashMap<>();
        }
        // getAll can include non-String values if the file was written elsewhere; only String
        // entries are returned.
        Map<String, ?> allEntries = this.prefs.getAll();
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        WMLogUtil.d("GmPricePathsSpUtil getAllPricePaths success: " + "count=" + result.size());
        return result;
    }
}
