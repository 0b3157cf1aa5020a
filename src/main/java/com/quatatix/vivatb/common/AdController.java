/*
 * Each load is a small state machine. load clears the previous attempt and bumps generation, and
 * start sorts the sources into bidders and waterfallSources. loads holds the adapters still in
 * flight, bids holds the bidders that have an ad, and readyAdapter with readyStrategy holds the
 * winner. Every adapter answer leaves loads and goes through answered to next, which starts the
 * next waterfall source or settles the load. Timeouts are posted with the adapter as their token,
 * so a single source's timeout can be cancelled. Show, play and close events are passed on only
 * for readyAdapter.
 */
package com.quatatix.vivatb.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.AutoAdLoadListener;
import com.quatatix.vivatb.base.WMAdConnector;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMBidUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.NativeSource;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.models.FreEntity;
import com.quatatix.vivatb.models.StrategyWaterFall;
import com.quatatix.vivatb.models.Waterfall;
import com.quatatix.vivatb.point.PointEntityWMError;
import com.quatatix.vivatb.reward.WMRewardInfo;
import com.quatatix.vivatb.strategy.AdStrategy;
import com.quatatix.vivatb.strategy.FrequencyManager;
import com.quatatix.vivatb.strategy.PricePathSpStore;
import com.quatatix.vivatb.strategy.StrategyFetchRequest;
import com.quatatix.vivatb.strategy.StrategyManager;
import com.quatatix.vivatb.utils.AdSourceStatusWrapper;
import com.quatatix.vivatb.utils.AdapterUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Loads and shows the ad of one placement through its waterfall, for WMInterstitialAd and
 * WMRewardAd. A load asks StrategyManager for the placement's sources and leaves out those that a
 * filter or a frequency cap rules out. The bidding sources load together, then the waterfall
 * sources one at a time, each through the adapter its channel names (AdapterUtils) once the
 * network's init proxy (AdapterManager) is ready. The first waterfall source that loads wins
 * unless a bid was higher; with none, the highest bid wins. The adapters report here
 * (WMAdConnector), and this tells the ad's listeners. It runs on the main thread, where the
 * strategy answer and the adapters' events come.
 */
public class AdController implements WMAdConnector {

    /**
     * Replaced at each load. Reports read the placement id from here, so before the first load
     * they use the request given to the constructor.
     */
    private WindMillAdRequest request;
    private AdControllerStateListener stateListener;
    private AdControllerRewardListener rewardListener;
    private AdSourceModel adSourceModel;
    private AutoAdLoadModel autoAdLoadModel;
    private CustomGroupModel customGroupModel;
    private AdFilterModel adFilterModel;
    private ActivityFilterModel activityFilterModel;
    private Activity activity;
    /**
     * Posts the load timeouts on the main looper, with each adapter as the token.
     * removeCallbacksAndMessages(adapter) cancels one source's timeout, and clear() cancels all of
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts loads and releases, so an answer for an earlier one is dropped.
     */
    private int generation;
    /**
     * True from the start of a load until win or loadFailed (or clear). While it is true, a second
     * load is refused.
     */
    private boolean loading;
    private boolean isAutoLoad;
    private boolean startingBids;
    /**
     * The last strategy answer, kept after the load for canAutoReload and getRefreshInterval.
     */
    private Waterfall waterfall;
    /**
     * The non-bidding sources in the order getStrategies gave them. next() consumes them from the
     * front.
     */
    private final List<AdStrategy> waterfallSources = new ArrayList<>();
    /**
     * The adapters that have been started and have not yet answered. Every load callback first
     * removes its adapter from here, so a late, duplicate or post-clear answer finds nothing and
     * is dropped.
     */
    private final Map<WMAdBaseAdapter, AdStrategy> loads = new LinkedHashMap<>();
    /**
     * Bidders that loaded an ad and wait to be compared. win() clears this map after destroying
     * the losers.
     */
    private final Map<WMAdBaseAdapter, AdStrategy> bids = new LinkedHashMap<>();
    /**
     * Set by win. It is cleared on close, on a play failure and by clear, and every play event is
     * checked against it.
     */
    private WMAdBaseAdapter readyAdapter;
    private AdStrategy readyStrategy;
    /**
     * Set by the first play start. While it is true, isReady is false, and later start events
     * report hasAdShow true.
     */
    private boolean playStarted;
    /**
     * Starts empty at each load and collects one JSON object per failed source or strategy error.
     */
    private JSONArray failMessages = new JSONArray();

    public interface AdControllerStateListener {
        void onVideoAdLoadSuccess(String placementId);

        void onVideoAdLoadFail(WindMillError error, String placementId);

        void onVideoAdPlayStart(AdInfo adInfo, boolean hasAdShow);

        void onVideoAdPlayEnd(AdInfo adInfo);

        void onVideoAdPlayError(WindMillError error, String placementId);

        void onVideoAdClicked(AdInfo adInfo);

        void onVideoAdClosed(AdInfo adInfo);
    }

    public interface AdControllerRewardListener {
        void onVideoAdReward(AdInfo adInfo, WMRewardInfo rewardInfo);
    }

    public AdController(WindMillAdRequest request, AdControllerStateListener stateListener, AdControllerRewardListener rewardListener) {
        this.request = request;
        this.stateListener = stateListener;
        this.rewardListener = rewardListener;
    }

    public void setAdSourceModel(AdSourceModel adSourceModel) {
        this.adSourceModel = adSourceModel;
    }

    public void setAutoAdLoadModel(AutoAdLoadModel autoAdLoadModel) {
        this.autoAdLoadModel = autoAdLoadModel;
    }

    public void setCustomGroupModel(CustomGroupModel customGroupModel) {
        this.customGroupModel = customGroupModel;
    }

    public void setAdFilterModel(AdFilterModel adFilterModel) {
        this.adFilterModel = adFilterModel;
    }

    public void setActivityFilterModel(ActivityFilterModel activityFilterModel) {
        this.activityFilterModel = activityFilterModel;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the ad's source listener for this controller only (null: none).
     */
    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        adSourceModel = new AdSourceModel();
        adSourceModel.setAdSourceStatusWrapper(new AdSourceStatusWrapper(listener));
    }

    /**
     * Replaces the ad's auto-load listener for this controller only (null: none).
     */
    public void setAutoLoadListener(AutoAdLoadListener listener) {
        autoAdLoadModel = new AutoAdLoadModel();
        autoAdLoadModel.setListener(listener);
    }

    public void setAdControllerListener(AdControllerStateListener listener) {
        stateListener = listener;
    }

    public void setAdControllerCallback(AdControllerRewardListener listener) {
        rewardListener = listener;
    }

    /**
     * An auto load (the next ad, while one plays) reports to the auto-load listener, any other to
     * the state listener.
     */
    public void load(WindMillAdRequest request, boolean isAutoLoad) {
        // A second call while a load runs fails on its own and leaves the running load untouched.
        if (loading) {
            reportLoadFail(WindMillError.ERROR_AD_LOAD_FAIL_LOADING, isAutoLoad);
            return;
        }
        if (!WindMillAd.sharedAds().isInit()) {
            reportLoadFail(WindMillError.ERROR_NOT_INIT, isAutoLoad);
            return;
        }
        // Destroys whatever the previous load left, including a loaded ad that was never shown,
        // and invalidates any callback still pending.
        clear();
        this.request = request;
        this.isAutoLoad = isAutoLoad;
        loading = true;
        failMessages = new JSONArray();
        // A fresh id for each load. Reward info later carries it.
        request.setLoadId(UUID.randomUUID().toString());
        // Captured now. A release or a new load bumps generation, so this callback then matches
        // nothing and does nothing.
        final int current = generation;
        StrategyManager.getInstance().loadStrategy(request, customGroupModel == null ? null : customGroupModel.getCustomGroup(),
                new StrategyFetchRequest.StrategyCallback() {
                    @Override
                    public void onSuccess(Waterfall answer) {
                        if (current == generation) {
                            // With no answer, the waterfall that PricePathSpStore keeps for the
                            // placement is used instead. If that is null too, start fails the
                            // load.
                            start(answer != null ? answer : PricePathSpStore.sharedInstance().getWaterfall(request.getPlacementId()));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (current == generation) {
                            // A strategy error has no source, so the recorded failure carries only
                            // the code and the message.
                            addFailMessage(null, errorCode, message);
                            loadFailed(WindMillError.ERROR_STRATEGY_REQUEST);
                        }
                    }
                });
    }

    private void start(Waterfall answer) {
        waterfall = answer;
        // With no elements there is nothing to try, so the load fails at once as a null strategy.
        if (answer == null || answer.elements.isEmpty()) {
            loadFailed(WindMillError.ERROR_NULL_STRATEGY);
            return;
        }
        StrategyWaterFall rules = answer.strategy_waterfall;
        // The placement-level cap uses the placement id as its key and channel 0. A rule the
        // strategy leaves null becomes 0, which turns that rule off in capped.
        if (rules != null && capped(request.getPlacementId(), 0, value(rules.frequency_day), value(rules.frequency_hour), value(rules.frequency_secs))) {
            loadFailed(WindMillError.ERROR_AD_LOAD_FRE_FILTER);
            return;
        }
        List<AdStrategy> bidders = new ArrayList<>();
        // Each source ends in exactly one of three places: rejected and reported (it never enters
        // loads), bidder (bid type 1) or waterfall source.
        for (AdStrategy strategy : StrategyManager.getInstance().getStrategies(request, answer)) {
            WindMillError error = StrategyManager.getInstance().filter(strategy,
                    activityFilterModel == null ? null : activityFilterModel.getChannelFilterList(),
                    adFilterModel == null ? null : adFilterModel.getFilter());
            if (error == null && capped(strategy.getNetworkPlacementId(), strategy.getChannelId(),
                    strategy.getFrequencyDay(), strategy.getFrequencyHour(), strategy.getFrequencySecs())) {
                error = WindMillError.ERROR_AD_LOAD_FRE_FILTER;
            }
            if (error != null) {
                // A rejected source is only reported to the source listener and the fail messages.
                // It does not go through answered because it was never started.
                sourceFailed(strategy, new WMAdapterError(error.getErrorCode(), error.getMessage()));
            } else if (strategy.getBidType() == 1) {
                bidders.add(strategy);
            } else {
                waterfallSources.add(strategy);
            }
        }
        // While this is true, answered does not move on. A bidder that fails at once inside
        // loadSource (no adapter class, no init proxy) therefore cannot start the waterfall before
        // every bidder has been launched.
        startingBids = true;
        for (AdStrategy bidder : bidders) {
            loadSource(bidder);
        }
        startingBids = false;
        // No bidder is still pending (there were none, or all answered synchronously), so go to
        // the waterfall now. Otherwise the last bidder's answer reaches next through answered.
        if (loads.isEmpty()) {
            next();
        }
    }

    /**
     * A missing rule counts as 0, which every caller treats as no limit.
     */
    private static int value(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Whether the shows recorded today, this hour or the last show rule a source (channelId, its
     * network placement) or a placement (channelId 0) out.
     */
    private static boolean capped(String key, int channelId, int day, int hour, int secs) {
        // Each limit applies only when positive. Example: day = 3 with three shows recorded today
        // means capped. secs = 60 with the last show 30 s ago means 30 < 60, so capped.
        FrequencyManager frequency = FrequencyManager.getInstance();
        // && binds tighter than ||, so each half is "limit set and reached".
        if (day > 0 && frequency.queryEntities(key, channelId).size() >= day
                || hour > 0 && frequency.queryEntitiesWithHour(key, channelId).size() >= hour) {
            return true;
        }
        // The latest show is queried only when a gap is set. Its timestamp is compared in seconds
        // against the current time divided by 1000.
        FreEntity last = secs > 0 ? frequency.queryLatestEntity(key, channelId) : null;
        return last != null && System.currentTimeMillis() / 1000 - last.getTameStamp() < secs;
    }

    /**
     * The next waterfall source that could beat the best bid, or the end of the load.
     */
    private void next() {
        // Finds the highest-priced bid. With strict >, a tie keeps the bid that loaded first.
        Map.Entry<WMAdBaseAdapter, AdStrategy> best = null;
        for (Map.Entry<WMAdBaseAdapter, AdStrategy> bid : bids.entrySet()) {
            if (best == null || price(bid.getValue()) > price(best.getValue())) {
                best = bid;
            }
        }
        // Waterfall sources priced at or below the best bid are dropped without loading. Example:
        // best bid 5, sources 8, 4, 6: load 8; if it fails, 4 is dropped and 6 loads.
        while (!waterfallSources.isEmpty()) {
            AdStrategy strategy = waterfallSources.remove(0);
            if (best == null || price(strategy) > price(best.getValue())) {
                loadSource(strategy);
                return;
            }
        }
        // The waterfall is used up: the best bid wins, or with no bid the load ends as no fill.
        if (best != null) {
            win(best.getKey(), best.getValue());
        } else {
            loadFailed(WindMillError.ERROR_AD_NO_FILL);
        }
    }

    /**
     * A missing or unparseable price counts as 0, so such a source never beats a bid and loses
     * every tie.
     */
    private static double price(AdStrategy strategy) {
        try {
            return Double.parseDouble(strategy.getFinalPrice());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The activity set on this controller if any, else the SDK's context.
     */
    private Context context() {
        return activity != null ? activity : WindMillAd.sharedAds().getContext();
    }

    private void loadSource(final AdStrategy strategy) {
        final WMAdBaseAdapter adapter;
        String className = AdapterUtils.getAdapterClassName(strategy);
        try {
            // The adapter class comes from the source's channel and is wrapped by NativeSource for
            // the ad type. Any throwable counts as no adapter: a missing class, a wrong type or a
            // failed instantiation.
            adapter = NativeSource.adapterFor((WMAdBaseAdapter) Class.forName(className).newInstance(), request.getAdType());
        } catch (Throwable e) {
            sourceFailed(strategy, new WMAdapterError(WindMillError.ERROR_NOT_FOUND_ADAPTER.getErrorCode(), "no adapter " + className));
            // The source never entered loads and no adapter will call back, so the load moves on
            // from here.
            answered(strategy);
            return;
        }
        adapter.setConnector(this);
        adapter.setPayload(request);
        adapter.updateAdStrategy(strategy);
        // Registered before any callback can arrive, because every callback is gated on loads.
        loads.put(adapter, strategy);
        WMAdSourceStatusListener sources = sourceListener();
        if (strategy.getBidType() == 1) {
            sources.onAdSourceBiddingStart(adInfo(strategy));
        } else {
            sources.onAdSourceLoadStart(adInfo(strategy));
        }
        // The source's own timeout, else the network's default. A value of 0 or less posts no
        // timeout. When it fires it is an ordinary load failure, and it is cancelled as soon as
        // the adapter answers.
        int timeout = strategy.getTimeout() > 0 ? strategy.getTimeout() : AdapterUtils.getTimeoutMs(strategy.getNetworkId());
        if (timeout > 0) {
            handler.postAtTime(() -> adapterDidFailToLoadAd(adapter, strategy,
                    new WMAdapterError(WindMillError.ERROR_CHANNEL_LOAD_AD_TIME_OUT.getErrorCode(), WindMillError.ERROR_CHANNEL_LOAD_AD_TIME_OUT.getMessage())),
                    adapter, SystemClock.uptimeMillis() + timeout);
        }
        String initClassName = AdapterUtils.getAdapterInitClassName(strategy);
        // Three cases follow. An init class is named but no proxy can be made: fail. There is no
        // init class, or the proxy's init status is 0: load at once. Any other status: wait for
        // the proxy's init.
        WMCustomAdapterProxy proxy = TextUtils.isEmpty(initClassName) ? null : AdapterManager.getInstance().getAdapterProxy(strategy.getChannelId(), initClassName);
        if (!TextUtils.isEmpty(initClassName) && proxy == null) {
            adapterDidFailToLoadAd(adapter, strategy, new WMAdapterError(WindMillError.ERROR_NOT_FOUND_ADAPTER.getErrorCode(), "no adapter " + initClassName));
        } else if (proxy == null || proxy.getInitStatus() == 0) {
            startLoad(adapter, strategy);
        } else {
            proxy.addInitListener(adapter, new WMCustomAdapterProxy.InitListener() {
                @Override
                public void onInitStart() {
                }

                @Override
                public void onInitFail(int code, String error) {
                    // If the source has already timed out or failed, the loads gate in
                    // adapterDidFailToLoadAd ignores this.
                    adapterDidFailToLoadAd(adapter, strategy, new WMAdapterError(code, error));
                }

                @Override
                public void onInitSuccess() {
                    // The source may have timed out, failed or been cleared while the network
                    // initialised.
                    if (loads.containsKey(adapter)) {
                        startLoad(adapter, strategy);
                    }
                }
            });
            // Called for every waiting source. The listener above is registered under this
            // adapter.
            proxy.initializeInnerADN(context(), strategy.getInitOptions(), strategy.getChannelId());
        }
    }

    private void startLoad(WMAdBaseAdapter adapter, AdStrategy strategy) {
        try {
            // A throw from the adapter becomes an ordinary load failure, so the load still moves
            // on.
            adapter.loadCustomAd(context(), null, request, strategy);
        } catch (Throwable e) {
            adapterDidFailToLoadAd(adapter, strategy, new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), String.valueOf(e.getMessage())));
        }
    }

    /**
     * A source has answered without winning: once every bidder has, the waterfall goes on.
     */
    private void answered(AdStrategy strategy) {
        // A waterfall source moves on at once. A bidder moves on only after start has launched
        // them all and none is still in flight.
        if (strategy.getBidType() != 1 || !startingBids && loads.isEmpty()) {
            next();
        }
    }

    private void sourceFailed(AdStrategy strategy, WMAdapterError error) {
        // Only records and reports the failure. Moving on is left to the caller.
        addFailMessage(strategy, error.getErrorCode(), error.getMessage());
        if (strategy.getBidType() == 1) {
            sourceListener().onAdSourceBiddingFailed(adInfo(strategy), error);
        } else {
            sourceListener().onAdSourceLoadFailed(adInfo(strategy), error);
        }
    }

    private void addFailMessage(AdStrategy strategy, int code, String message) {
        // A JSON error just drops this entry. Failures tied to a source also carry its network
        // name and placement.
        try {
            JSONObject failure = new JSONObject().put("code", code).put("message", message);
            if (strategy != null) {
                failure.put("adn", strategy.getNetworkName()).put("placement", strategy.getNetworkPlacementId());
            }
            failMessages.put(failure);
        } catch (Exception ignored) {
        }
    }

    private void win(WMAdBaseAdapter adapter, AdStrategy strategy) {
        // The load ends here, so a new load is accepted from now on.
        loading = false;
        readyAdapter = adapter;
        readyStrategy = strategy;
        // The highest bid other than the winner. When a waterfall source wins it is not in bids,
        // so this is the top bid. Example: bids 5 and 3 with waterfall 8 winning gives 5; bid 5
        // winning gives 3.
        AdStrategy second = null;
        for (AdStrategy bid : bids.values()) {
            if (bid != strategy && (second == null || price(bid) > price(second))) {
                second = bid;
            }
        }
        for (Map.Entry<WMAdBaseAdapter, AdStrategy> bid : bids.entrySet()) {
            // Only bidders are told. Each one receives the winner's price and is marked as the
            // winner only if it is the winning adapter. Losers are destroyed straight after.
            bid.getKey().notifyBiddingResult(bid.getKey() == adapter, strategy.getFinalPrice(), bidResult(bid.getKey() == adapter, strategy, second));
            if (bid.getKey() != adapter) {
                bid.getKey().destroyAd();
            }
        }
        // Cleared so that clear() later destroys the winner once, through readyAdapter, and never
        // touches the losers again.
        bids.clear();
        String placementId = request.getPlacementId();
        AutoAdLoadListener autoListener = autoAdLoadModel == null ? null : autoAdLoadModel.getListener();
        // An auto load reports only to the auto listener and a normal load only to the state
        // listener. If the matching listener is null, nothing is told.
        if (!isAutoLoad && stateListener != null) {
            stateListener.onVideoAdLoadSuccess(placementId);
        } else if (isAutoLoad && autoListener != null) {
            autoListener.onAutoAdLoadSuccess(placementId);
        }
    }

    /**
     * What a bidder is told (WMBidUtil's keys): the winner's price and network, the highest
     * losing bid, and for a loser the reason, 203 (a lower price).
     */
    private static Map<String, Object> bidResult(boolean win, AdStrategy winner, AdStrategy second) {
        // WIN_ECPM and ECPM both carry the winner's price. LOSS_ECPM is set only when another bid
        // existed.
        Map<String, Object> result = new HashMap<>();
        result.put(WMBidUtil.WIN_ECPM, winner.getFinalPrice());
        result.put(WMBidUtil.ECPM, winner.getFinalPrice());
        result.put(WMBidUtil.ADN, winner.getNetworkId());
        result.put(WMBidUtil.CURRENCY, winner.getCurrency());
        if (second != null) {
            result.put(WMBidUtil.LOSS_ECPM, second.getFinalPrice());
        }
        if (!win) {
            result.put(WMBidUtil.REASON, "203");
        }
        return result;
    }

    private void loadFailed(WindMillError error) {
        // Ends the load, records an error event of type load, then tells the listener.
        loading = false;
        point("load", error);
        reportLoadFail(error, isAutoLoad);
    }

    /**
     * Takes autoLoad as a parameter because load's early rejections happen before isAutoLoad is
     * set. Those rejections also run before the new request is stored.
     */
    private void reportLoadFail(WindMillError error, boolean autoLoad) {
        String placementId = request.getPlacementId();
        AutoAdLoadListener autoListener = autoAdLoadModel == null ? null : autoAdLoadModel.getListener();
        if (!autoLoad && stateListener != null) {
            stateListener.onVideoAdLoadFail(error, placementId);
        } else if (autoLoad && autoListener != null) {
            autoListener.onAutoAdLoadFail(error, placementId);
        }
    }

    private void point(String eventType, WindMillError error) {
        // Builds an error event tagged with the event type, ad type and placement, and commits it.
        PointEntityWMError point = PointEntityWMError.WindError("error", eventType, error.getErrorCode(), error.getMessage());
        point.setAdtype(String.valueOf(request.getAdType()));
        point.setPlacement_id(request.getPlacementId());
        point.commit();
    }

    private WMAdSourceStatusListener sourceListener() {
        // Never returns null. With no listener set, a wrapper around null is returned, so callers
        // need no check.
        AdSourceStatusWrapper wrapper = adSourceModel == null ? null : adSourceModel.getAdSourceStatusWrapper();
        return wrapper != null ? wrapper : new AdSourceStatusWrapper(null);
    }

    private AdInfo adInfo(AdStrategy strategy) {
        AdInfo info = new AdInfo(strategy);
        info.fillData(request);
        return info;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        show(activity, null, options);
    }

    /**
     * Shows the ready ad; a splash shows in the container.
     */
    public void show(Activity activity, ViewGroup container, HashMap<String, String> options) {
        // Not ready means nothing loaded, a play already started, or the adapter itself reporting
        // not ready. Each case is a play error.
        if (!isReady()) {
            playFailed(WindMillError.ERROR_AD_NOT_READY);
            return;
        }
        // The options are stored on the strategy before showing, where the adapter receives them.
        readyStrategy.setShowOptions(options);
        try {
            readyAdapter.showCustomAd(activity, container, readyStrategy);
        } catch (Throwable e) {
            WMLogUtil.e("show " + readyStrategy.getStrategyName() + " failed: " + e);
            playFailed(WindMillError.ERROR_AD_PLAY);
        }
    }

    /**
     * Destroys the ready adapter, so isReady stays false and a new load is needed before showing
     * again.
     */
    private void playFailed(WindMillError error) {
        point("play", error);
        if (readyAdapter != null) {
            readyAdapter.destroyAd();
            readyAdapter = null;
        }
        if (stateListener != null) {
            stateListener.onVideoAdPlayError(error, request.getPlacementId());
        }
    }

    public boolean isReady() {
        return readyAdapter != null && !playStarted && readyAdapter.isReady();
    }

    /**
     * Whether the strategy wants the next ad loaded while this one plays.
     */
    public boolean canAutoReload() {
        // Only an explicit true counts. A null setting or a missing strategy means no auto reload.
        return waterfall != null && waterfall.strategy_waterfall != null && Boolean.TRUE.equals(waterfall.strategy_waterfall.playing_auto_load);
    }

    /**
     * Seconds between a banner's refreshes, by the strategy (0: none).
     */
    public int getRefreshInterval() {
        // A missing strategy or interval gives 0.
        return waterfall == null || waterfall.strategy_waterfall == null ? 0 : value(waterfall.strategy_waterfall.refresh_interval);
    }

    /**
     * The adapter of the ad loaded and not yet closed, or null.
     */
    public WMAdBaseAdapter getReadyAdapter() {
        return readyAdapter;
    }

    /**
     * Why each source of the last load had no ad, as a JSON array.
     */
    public String getLoadFailMessages() {
        return failMessages.toString();
    }

    /**
     * Drops the load and the ad: for destroy (true), also the listeners.
     */
    public void release(boolean destroy) {
        // Destroys every adapter and drops any pending strategy answer. The source and auto-load
        // models are kept either way.
        clear();
        if (destroy) {
            stateListener = null;
            rewardListener = null;
        }
    }

    private void clear() {
        // Makes a strategy callback still pending for an earlier load do nothing.
        generation++;
        loading = false;
        // A null token removes every pending timeout at once.
        handler.removeCallbacksAndMessages(null);
        // An adapter sits in at most one of these groups: an adapter leaves loads before entering
        // bids, and bids is cleared before readyAdapter is used. So each adapter is destroyed
        // once.
        List<WMAdBaseAdapter> adapters = new ArrayList<>(loads.keySet());
        adapters.addAll(bids.keySet());
        if (readyAdapter != null) {
            adapters.add(readyAdapter);
        }
        for (WMAdBaseAdapter adapter : adapters) {
            adapter.destroyAd();
        }
        loads.clear();
        bids.clear();
        waterfallSources.clear();
        readyAdapter = null;
        readyStrategy = null;
        playStarted = false;
    }

    @Override
    public void adapterDidLoadBiddingPriceSuccess(WMAdBaseAdapter adapter, AdStrategy strategy, String price) {
        // Passed on only while the bidder is in flight. The price given is not used, because
        // comparisons read the strategy's final price.
        if (loads.containsKey(adapter)) {
            sourceListener().onAdSourceBiddingSuccess(adInfo(strategy));
        }
    }

    @Override
    public void adapterDidLoadAdReady(WMAdBaseAdapter adapter, AdStrategy strategy) {
        // The gate against late, duplicate or post-clear answers, also for an answer that comes
        // after its own timeout.
        if (loads.remove(adapter) == null) {
            return;
        }
        handler.removeCallbacksAndMessages(adapter);
        // A bidder waits to be compared. A waterfall source wins at once, since next started it
        // only because it beats every bid.
        if (strategy.getBidType() == 1) {
            bids.put(adapter, strategy);
            answered(strategy);
        } else {
            sourceListener().onAdSourceLoadSuccess(adInfo(strategy));
            win(adapter, strategy);
        }
    }

    @Override
    public void adapterDidLoadAdSuccessAd(WMAdBaseAdapter adapter, AdStrategy strategy) {
        // Only logged. Readiness arrives through adapterDidLoadAdReady.
        WMLogUtil.i(WMLogUtil.TAG, "loaded " + strategy.getStrategyName());
    }

    @Override
    public void adapterDidFailToLoadAd(WMAdBaseAdapter adapter, AdStrategy strategy, WMAdapterError error) {
        // The same gate as for success. The failed adapter is destroyed and the load moves on to
        // the next source.
        if (loads.remove(adapter) == null) {
            return;
        }
        handler.removeCallbacksAndMessages(adapter);
        adapter.destroyAd();
        sourceFailed(strategy, error);
        answered(strategy);
    }

    @Override
    public void adapterDidStartPlayingAd(WMAdBaseAdapter adapter, AdStrategy strategy, Map<String, ?> options) {
        // Events from any other adapter, such as a destroyed loser, are ignored.
        if (adapter != readyAdapter) {
            return;
        }
        boolean hasAdShow = playStarted;
        playStarted = true;
        if (!hasAdShow) {
            // One show record per loaded ad, keyed by channel, network placement and placement.
            // These are the records the checks in capped count.
            FrequencyManager.getInstance().insertEntity(new FreEntity(strategy.getChannelId(), strategy.getNetworkPlacementId(), strategy.getPlacementId()));
        }
        if (stateListener != null) {
            stateListener.onVideoAdPlayStart(adInfo(strategy), hasAdShow);
        }
    }

    @Override
    public void adapterDidAdClick(WMAdBaseAdapter adapter, AdStrategy strategy, Map<String, ?> options) {
        if (adapter == readyAdapter && stateListener != null) {
            stateListener.onVideoAdClicked(adInfo(strategy));
        }
    }

    @Override
    public void adapterDidAdClickDownload(WMAdBaseAdapter adapter, AdStrategy strategy) {
        WMLogUtil.i(WMLogUtil.TAG, "download clicked " + strategy.getStrategyName());
    }

    @Override
    public void adapterDidPlayEndAd(WMAdBaseAdapter adapter, AdStrategy strategy) {
        if (adapter == readyAdapter && stateListener != null) {
            stateListener.onVideoAdPlayEnd(adInfo(strategy));
        }
    }

    @Override
    public void adapterDidSkipAd(WMAdBaseAdapter adapter, AdStrategy strategy) {
        WMLogUtil.i(WMLogUtil.TAG, "skipped " + strategy.getStrategyName());
    }

    @Override
    public void adapterDidRewardAd(WMAdBaseAdapter adapter, AdStrategy strategy, boolean reward) {
        if (adapter == readyAdapter && rewardListener != null) {
            // The reward info carries the flag from the adapter, this load's id and the request's
            // user id, plus the source's reward data.
            WMRewardInfo info = new WMRewardInfo(reward, request.getLoadId(), null, request.getUserId());
            info.setCustomData(strategy.getRewardData());
            rewardListener.onVideoAdReward(adInfo(strategy), info);
        }
    }

    @Override
    public void adapterDidCloseAd(WMAdBaseAdapter adapter, AdStrategy strategy) {
        if (adapter != readyAdapter) {
            return;
        }
        // Destroys the ad and clears readyAdapter, so later events from it are ignored and isReady
        // stays false until the next load.
        adapter.destroyAd();
        readyAdapter = null;
        if (stateListener != null) {
            stateListener.onVideoAdClosed(adInfo(strategy));
        }
    }

    @Override
    public void adapterDidFailToPlayingAd(WMAdBaseAdapter adapter, AdStrategy strategy, WMAdapterError error) {
        if (adapter == readyAdapter) {
            // The adapter's own error is only logged. The listener receives ERROR_AD_PLAY.
            WMLogUtil.e("play " + strategy.getStrategyName() + " failed: " + error);
            playFailed(WindMillError.ERROR_AD_PLAY);
        }
    }
}
