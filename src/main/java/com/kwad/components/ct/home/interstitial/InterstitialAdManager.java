/*
 * Caches fetched interstitial ad templates per key and shows the first cached one in a popup.
 * showInterstitial shows the cached head template if there is one. Otherwise it requests one, and
 * once the response is cached it posts itself to the UI thread to show it. A popup result of 1
 * dismisses the popup, drops that template and starts a new request for the same key. A static
 * sRequesting flag makes requestTemplate return early while a request is marked in flight, and
 * reset cancels the latest request, clears the flag, releases the popup and drops the key's cache.
 */
package com.kwad.components.ct.home.interstitial;

import android.view.ViewGroup;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.ct.response.model.CtAdResultData;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.core.config.ConfigList;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.core.network.SimpleRequestListener;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.TaskRunnable;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile InterstitialAdManager sInstance = null;
    /**
     * Static, so one in-flight request blocks requests for every key, not just its own.
     */
    private static volatile boolean sRequesting = false;
    /**
     * Created lazily and guarded by this instance's monitor; only index 0 of each list is ever
     * read or removed, so lists act as queues.
     */
    private HashMap<String, List<CtAdTemplate>> templateCache;
    private RequestManager<AdRequest, CtAdResultData> request;
    private InterstitialPopup popup;
    private boolean isShown;
    /**
     * Written only by isRequestIntervalPassed; starting at 0 lets the first real timestamp pass
     * unless the interval exceeds it.
     */
    private long lastRequestTime = 0;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (sInstance == null) {
            synchronized (InterstitialAdManager.class) {
                if (sInstance == null) {
                    sInstance = new InterstitialAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Appends to the key's list, so repeated caching queues templates behind the one currently
     * shown; null templates are ignored.
     */
    public final synchronized void cacheTemplate(String key, CtAdTemplate ctAdTemplate) {
        if (ctAdTemplate == null) {
            return;
        }
        if (this.templateCache == null) {
            this.templateCache = new HashMap<>();
        }
        List<CtAdTemplate> list = this.templateCache.get(key);
        if (list == null) {
            list = new ArrayList<>();
            this.templateCache.put(key, list);
        }
        list.add(ctAdTemplate);
        this.templateCache.put(key, list);
    }

    /**
     * Peeks without removing; returns null when the map, the key's list or the list's contents are
     * missing.
     */
    private synchronized CtAdTemplate getCachedTemplate(String key) {
        if (this.templateCache == null) {
            return null;
        }
        List<CtAdTemplate> list = this.templateCache.get(key);
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Check-and-set: with interval 1000 and last time 5000, 6000 returns false (1000 is not
     * greater), while 6001 returns true and stores 6001.
     */
    public final boolean isRequestIntervalPassed(long currentTime) {
        int requestInterval = ConfigList.INTERSTITIAL_CONFIG.getRequestInterval();
        if (currentTime - this.lastRequestTime <= requestInterval) {
            return false;
        }
        this.lastRequestTime = currentTime;
        return true;
    }

    /**
     * Drops the head, the same template getCachedTemplate returns; does nothing on an empty or
     * missing list.
     */
    public final synchronized void removeCachedTemplate(String key) {
        if (this.templateCache == null) {
            return;
        }
        List<CtAdTemplate> list = this.templateCache.get(key);
        if (list == null || list.size() <= 0) {
            return;
        }
        list.remove(0);
    }

    /**
     * Strictly greater: with show interval 30 and last time 100, 130 gives false and 131 gives
     * true.
     */
    public static boolean isOverInterval(long lastTime, long currentTime) {
        return currentTime - lastTime > ConfigList.INTERSTITIAL_CONFIG.getShowInterval();
    }

    /**
     * Requests only on a cache miss and passes no callback, so nothing is shown when the fetch
     * lands.
     */
    public final void prefetch(String key, SceneImpl sceneImpl) {
        if (getCachedTemplate(key) != null) {
            return;
        }
        requestTemplate(key, sceneImpl, null);
    }

    /**
     * Ignored while a request is in flight, and then preloadCallback is never called. The flag is
     * raised in onStartRequest and cleared on success or error, or by reset.
     */
    private void requestTemplate(final String key, final SceneImpl sceneImpl, final PreloadCallback preloadCallback) {
        if (sRequesting) {
            return;
        }
        // Replaced on every call, so reset can cancel only the most recent request.
        this.request = new RequestManager<AdRequest, CtAdResultData>() {
            @Override
            public final AdRequest createRequest() {
                ImpInfo impInfo = new ImpInfo(sceneImpl);
                impInfo.pageScene = sceneImpl.getPageScene();
                impInfo.subPageScene = 107L;
                // Changes the caller's SceneImpl itself, so the new ad style stays on that object
                // after this request.
                if (sceneImpl.getPageScene() == 9) {
                    sceneImpl.setAdStyle(13);
                }
                return new AdRequest(impInfo);
            }

            @Override
            public final CtAdResultData parseData(String response) throws JSONException {
                LogUtil.d("[IAd]InterstitialAdManager", "parseData");
                JSONObject jsonObject = new JSONObject(response);
                CtAdResultData ctAdResultData = new CtAdResultData(sceneImpl);
                ctAdResultData.parseJson(jsonObject);
                if (ctAdResultData.getCtAdTemplateList().size() > 0) {
                    for (CtAdTemplate ctAdTemplate : ctAdResultData.getCtAdTemplateList()) {
                        ctAdTemplate.mIsFromContent = true;
                    }
                }
                return ctAdResultData;
            }
        };
        this.request.request(new SimpleRequestListener<AdRequest, CtAdResultData>() {
            @Override
            public final void onError(AdRequest adRequest, int errorCode, String errorMsg) {
                // Nothing is cached and no callback runs, so a pending showInterstitial silently
                // shows nothing.
                resetRequesting();
            }

            @Override
            public final void onStartRequest(AdRequest adRequest) {
                super.onStartRequest(adRequest);
                LogUtil.d("[IAd]InterstitialAdManager", "onStartRequest");
                InterstitialAdManager.sRequesting = true;
            }

            @Override
            public final void onSuccess(AdRequest adRequest, CtAdResultData ctAdResultData) {
                LogUtil.d("[IAd]InterstitialAdManager", "onSuccess");
                InterstitialAdManager.sRequesting = false;
                if (ctAdResultData.isAdResultDataEmpty()) {
                    resetRequesting();
                    return;
                }
                // Only the first template of the response is cached; any others are discarded.
                InterstitialAdManager.this.cacheTemplate(key, ctAdResultData.getCtAdTemplateList().get(0));
                if (preloadCallback != null) {
                    preloadCallback.onPreloaded();
                }
            }

            private void resetRequesting() {
                InterstitialAdManager.sRequesting = false;
            }
        });
    }

    public final void showInterstitial(final int resultPage, final ViewGroup viewGroup, final SceneImpl sceneImpl, final String key, final int backDelay) {
        // The template stays cached while shown and is removed only when the popup reports result
        // 1.
        CtAdTemplate cachedTemplate = getCachedTemplate(key);
        if (cachedTemplate != null) {
            this.popup = new InterstitialPopup();
            InterstitialPopup.PopupParams popupParams =
                    new InterstitialPopup.PopupParams(cachedTemplate).setContainer(viewGroup).setResultPage(resultPage).setBackDelay(backDelay).setEnabled(true);
            this.popup.setParams(popupParams);
            this.popup.setResultListener(new PopupResultListener() {
                @Override
                public final void onResult(int result) {
                    // Any other result leaves the template cached, so the next call shows the same
                    // one again.
                    if (result == 1) {
                        InterstitialAdManager.this.dismissPopup();
                        InterstitialAdManager.this.removeCachedTemplate(key);
                        InterstitialAdManager.this.requestTemplate(key, sceneImpl, null);
                    }
                }
            });
            this.popup.setStateListener(new PopupStateListener() {
                @Override
                public final void onShow() {
                    InterstitialAdManager.this.isShown = true;
                }

                @Override
                public final void onDismiss(int code) {
                    InterstitialAdManager.this.isShown = false;
                }
            });
            this.popup.show();
            return;
        }
        // If a request is already marked in flight, this one is ignored and nothing is shown.
        requestTemplate(key, sceneImpl, new PreloadCallback() {
            @Override
            public final void onPreloaded() {
                ThreadUtils.runOnUiThread(new TaskRunnable() {
                    @Override
                    public final void doTask() {
                        // The template was cached before onPreloaded ran, so this call takes the
                        // cached branch.
                        InterstitialAdManager.this.showInterstitial(resultPage, viewGroup, sceneImpl, key, backDelay);
                    }
                });
            }
        });
    }

    private void dismissPopup() {
        if (this.popup == null || !this.popup.isShowing()) {
            return;
        }
        this.popup.dismiss();
    }

    /**
     * True only after onShow and before onDismiss for the current popup.
     */
    public final boolean isPopupShowing() {
        return this.popup != null && this.isShown;
    }

    public final void releasePopup() {
        if (this.popup != null) {
            this.popup.release();
            this.popup = null;
        }
        this.isShown = false;
    }

    /**
     * Cancels before clearing the flag and the key's cache so a late response is less likely to
     * refill them.
     */
    public final void reset(String key) {
        RequestManager<AdRequest, CtAdResultData> currentRequest = this.request;
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        sRequesting = false;
        releasePopup();
        synchronized (this) {
            if (this.templateCache != null) {
                this.templateCache.remove(key);
            }
        }
    }

    /**
     * A null switch value counts as disabled; only 1 enables.
     */
    public static boolean isEnabled() {
        if (ConfigList.INTERSTITIAL_SWITCH.getValue() != null) {
            return ConfigList.INTERSTITIAL_SWITCH.getValue().intValue() == 1;
        }
        return false;
    }

    interface PreloadCallback {
        void onPreloaded();
    }
}
