/*
 * Defines the category labels that tracking entries carry in their category field, as plain string
 * constants. PointEntityWMCrash uses CRASH for both of its crash factories, while
 * PointEntityWMError.WindError takes its category from the caller, so any of these values may end
 * up there. Each is a static final String literal, so the compiler copies the value into every
 * class that uses it; changing a value means recompiling those classes.
 */
package com.quatatix.vivatb.point;

public final class PointCategory {

    
    public  final static String INIT = "init";
    /**
     * AGGRE_INIT and PLATFORM_AGGRE_INIT are distinct strings, so a consumer matching one will not
     * match the other.
     */
    public  final static String AGGRE_INIT = "aggre_init";
    public final static String PLATFORM_AGGRE_INIT = "platform_aggre_init";
    public  final static String LOAD = "load";
    public  final static String READY = "ready";
    /**
     * The constant's name is longer than its value: only "gm_price_path" is sent, so match on the
     * value, not the name.
     */
    public  final static String SHOW_AD_SUCCESS_PRICE_GM_PRICE_PATH = "gm_price_path";
    public  final static String ERROR = "error";
    public  final static String START = "start";
    public  final static String CLICK = "click";
    public  final static String SKIP = "skip";
    public  final static String CLOSE = "close";
    public  final static String LOW_PRICE = "low_price";
    public  final static String VOPEN = "vopen";
    public  final static String HB_TRACKING = "hb_tracking";
    public  final static String DESTROY = "destroy";

    
    /**
     * Callback, bidding and waterfall labels; HB_WIN and HB_LOSE here differ from the plain WIN
     * and LOSE further down.
     */
    public  final static String CALLBACK_ERROR = "callback_error";
    public  final static String CALLBACK_READY = "callback_ready";
    public  final static String PULL_RESPOND = "pull_respond";
    public  final static String BID_RESULT = "bid_result";
    public  final static String BID_C2C = "bid_c2c";
    public  final static String HB_LOSE = "hb_lose";
    public  final static String HB_WIN = "hb_win";
    public  final static String PULL_WATERFALL = "pull_waterfall";

    
    /**
     * Privacy-related labels; CONSENT and PRIVACY further down are separate values and are not
     * aliases of these.
     */
    public  final static String GDPR = "gdpr";
    public  final static String COPPA = "coppa";
    public  final static String PERSONALIZED = "personalized";

    
    public  final static String AD_SHOW = "ad_show";
    public  final static String AD_HIDE = "ad_hide";
    public  final static String PLAY = "play";

    
    public  final static String SCENE_SHOW = "scene_show";

    
    /**
     * Request and response labels come in pairs with matching prefixes, here and in the reward and
     * strategy groups.
     */
    public  final static String SERVER_SHOW_REQUEST = "server_show_request";
    public  final static String SERVER_SHOW_RESPONSE = "server_show_response";

    
    public  final static String SERVER_REWARD_REQUEST = "server_reward_request";
    public  final static String SERVER_REWARD_RESPONSE = "server_reward_response";

    
    public  final static String REQUEST_AGGRE_STRATEGY = "request_aggre_strategy";
    public  final static String RESPOND_AGGRE_STRATEGY = "respond_aggre_strategy";

    
    public  final static String SESSION_START = "session_start";
    public  final static String SESSION_END = "session_end";

    
    public  final static String ADAPTER_PLUGIN = "adapter_plugin";
    public  final static String TIME_OUT = "time_out";

    
    public  final static String REWARD = "reward";

    
    /**
     * These plain values differ from HB_WIN and HB_LOSE, so they count as separate categories.
     */
    public  final static String WIN = "win";
    public  final static String LOSE = "lose";

    
    public  final static String AGE = "age";
    public  final static String ADULT = "adult";

    
    public  final static String CONSENT = "consent";
    public  final static String PRIVACY = "privacy";

    
    public  final static String LANDING_PAGE_SHOW = "landing_page_show";

    
    /**
     * Set by both PointEntityWMCrash.WindCrash and PointEntityWMCrash.NDKCrash; those entries are
     * told apart only by ac_type.
     */
    public final static String CRASH = "crash";

    
    public final static String INIT_EXCEPTION = "init_exception";


}
