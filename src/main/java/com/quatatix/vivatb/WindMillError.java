/*
 * Defines the SDK's errors as code and message pairs, and keeps a static map from each code to an
 * instance so a numeric code can be turned back into its error object. The static block builds
 * every predefined constant once when the class loads. Each constructor call files itself in that
 * map, so lookup by code works as soon as the class is initialized. Callers can read the code and
 * message, replace the message, and print the pair as a JSON-like string.
 */
package com.quatatix.vivatb;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码
 * WindMillError类自定义了广告在切换过程中出现的错误。
 */

public class WindMillError {
    /**
     * Fixed for the life of the instance. It is also the key under which the instance is filed in
     * errorsByCode.
     */
    private final int errorCode;
    /**
     * Can be changed through setMessage. The public constants are shared static instances, so
     * changing the message on one changes it for every holder of that constant.
     */
    private String message;
    /**
     * Declared before the static block so it is initialized first. Static initializers run in
     * source order, and the constructors called from the block write into this map. Keys are error
     * codes, and a later registration under the same code replaces the earlier one.
     */
    private static final Map<Integer, WindMillError> errorsByCode = new HashMap<>();

    /**
     * These finals are assigned in the static block below, not inline, so each must be assigned
     * exactly once there.
     */
    public static final WindMillError ERROR_AD_NO_FILL;
    public static final WindMillError ERROR_INIT_EXCEPTION;
    public static final WindMillError ERROR_NOT_INIT;
    public static final WindMillError ERROR_INIT_FAIL;
    public static final WindMillError ERROR_NETWORK;
    public static final WindMillError ERROR_STRATEGY_REQUEST;

    public static final WindMillError ERROR_NULL_STRATEGY;
    public static final WindMillError ERROR_NOT_FOUND_ADAPTER;
    public static final WindMillError ERROR_AD_ADAPTER_VERSION_ERROR;
    public static final WindMillError ERROR_AD_CUSTOM_ADAPTER_VERSION_ERROR;
    public static final WindMillError ERROR_AD_REQUEST;
    public static final WindMillError ERROR_PLACEMENT_ID_IS_EMPTY;
    public static final WindMillError ERROR_BID_TOKEN_IS_EMPTY;
    public static final WindMillError ERROR_AD_COUNT_IS_EMPTY;
    public static final WindMillError ERROR_LOAD_AD_TIME_OUT;
    public static final WindMillError ERROR_CHANNEL_LOAD_AD_TIME_OUT;
    public static final WindMillError ERROR_AD_LOAD_FAIL_LOADING;
    public static final WindMillError ERROR_AD_LOAD_FAIL_INTERVAL;
    public static final WindMillError ERROR_AD_LOAD_FAIL_PLAYING;
    public static final WindMillError ERROR_AD_LOAD_FRE_FILTER;
    public static final WindMillError ERROR_AD_NOT_READY;
    public static final WindMillError ERROR_AD_PLAY;

    public static final WindMillError ERROR_AD_PLAY_NETWORK_EXPIRED;
    public static final WindMillError ERROR_AD_PLAY_NETWORK_NOT_READY;
    public static final WindMillError ERROR_ALLAD_NOT_READY;
    public static final WindMillError ERROR_GDPR_DENIED;
    public static final WindMillError ERROR_AD_LOAD_NETWORK_FILTER;
    public static final WindMillError ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
    public static final WindMillError ERROR_AD_LOAD_NETWORK_BIDDING_FILTER;

    public static final WindMillError ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
    public static final WindMillError ERROR_AD_LOAD_NETWORK_TYPE_FILTER;

    public static final WindMillError ERROR_AD_BID_CURRENCY_FILTER;
    public static final WindMillError ERROR_AD_BID_PRICE_FILTER;
    public static final WindMillError ERROR_AD_ADAPTER_LOAD;
    public static final WindMillError ERROR_AD_ADAPTER_PLAY;

    static {
        /*
         * 无广告返回
         */
        ERROR_AD_NO_FILL = new WindMillError(700000, "无广告返回，各adn的详细错误信息可通过接口：getloadFailMessage 获取或者在广告平台相关报表查看");
        /*
         * 聚合SDK 初始化过程异常
         */
        ERROR_INIT_EXCEPTION = new WindMillError(700100, "聚合SDK初始化过程SDK异常");
        /*
         * SDK未初始化，请调用startWithAppId方法进行sdk初始化
         */
        ERROR_NOT_INIT = new WindMillError(700101, "聚合SDK未初始化,请先调用初始化startWithAppId方法");
        /*
         *  SDK初始化失败
         */
        ERROR_INIT_FAIL = new WindMillError(700200, "SDK初始化失败,检查初始化参数:AppId等");

        /*
         * 网络请求错误
         */
        ERROR_NETWORK = new WindMillError(700300, "网络请求出现错误,检查网络状态是否正常");
        /*
         * 策略请求错误
         */
        ERROR_STRATEGY_REQUEST = new WindMillError(700400, "策略请求错误");
        /*
         * 策略为空
         */
        ERROR_NULL_STRATEGY = new WindMillError(700410, "策略为空");

        /*
         * 未找到该渠道的适配器
         */
        ERROR_NOT_FOUND_ADAPTER = new WindMillError(700500, "未找到该渠道的适配器");
        // Adapter compatibility codes extend the 7005xx group after 700500: 700510 is for bundled
        // adapters and 700511 for custom adapters.
        ERROR_AD_ADAPTER_VERSION_ERROR = new WindMillError(700510, "渠道适配器版本不兼容,请使用SDK压缩包中提供的适配器");
        ERROR_AD_CUSTOM_ADAPTER_VERSION_ERROR = new WindMillError(700511, "渠道自定义适配器版本不兼容,请检查ToBid自定义适配器接口并更新版本号");

        /*
         * 广告请求阶段发生异常
         */
        ERROR_AD_REQUEST = new WindMillError(700600, "广告请求阶段发生异常");
        /*
         * 方法参数为空
         */
        ERROR_PLACEMENT_ID_IS_EMPTY = new WindMillError(700610, "广告请求时传入placementID为空");
        /*
         * 方法参数为空
         */
        ERROR_BID_TOKEN_IS_EMPTY = new WindMillError(700620, "广告请求时传入token为空");
        /*
         * 广告数量为空
         */
        ERROR_AD_COUNT_IS_EMPTY = new WindMillError(700630, "请求的广告数量为空");
        /*
         * 广告加载超时
         */
        ERROR_LOAD_AD_TIME_OUT = new WindMillError(700640, "加载广告超时");
        /*
         * 渠道广告加载超时
         */
        ERROR_CHANNEL_LOAD_AD_TIME_OUT = new WindMillError(700641, "渠道加载广告超时");

        /*
         * 广告正在加载中，请稍后重试
         */
        ERROR_AD_LOAD_FAIL_LOADING = new WindMillError(700650, "广告正在加载中,请稍后再加载");
        /*
         * 广告加载频繁
         */
        ERROR_AD_LOAD_FAIL_INTERVAL = new WindMillError(700660, "广告加载频繁,请稍后在试");
        /*
         * 广告正在播放中
         */
        ERROR_AD_LOAD_FAIL_PLAYING = new WindMillError(700670, "广告正在播放中,请在广告关闭后再播放");
        /*
         * Adapter 加载前被频次过滤
         */
        ERROR_AD_LOAD_FRE_FILTER = new WindMillError(700680, "广告超过展示频次");
        /*
         * 广告未准备好
         */
        ERROR_AD_NOT_READY = new WindMillError(700690, "广告未准备好");
        /*
         * 广告播放错误
         */
        ERROR_AD_PLAY = new WindMillError(700700, "广告播放出错");

        /*
         * 广告播放渠道广告已过期，请重新加载
         */
        ERROR_AD_PLAY_NETWORK_EXPIRED = new WindMillError(700710, "广告已过期，请重新加载");
        // Codes 700720 and 700730 continue the 7007xx play-stage group after 700710.
        ERROR_AD_PLAY_NETWORK_NOT_READY = new WindMillError(700720, "渠道广告未准备好");
        ERROR_ALLAD_NOT_READY = new WindMillError(700730, "渠道所有广告都未准备好");

        /*
         * GDPR未授权
         */
        ERROR_GDPR_DENIED = new WindMillError(700800, "GDPR未授权");
        /*
         * 渠道加载前被过滤
         */
        ERROR_AD_LOAD_NETWORK_FILTER = new WindMillError(700900, "命中广告渠道过滤");
        /*
         * 渠道下广告源加载前被过滤
         */
        ERROR_AD_LOAD_NETWORK_SOURCE_FILTER = new WindMillError(700901, "命中广告渠道下的广告源过滤");
        /*
         * 渠道下竞价广告类型加载前被过滤
         */
        ERROR_AD_LOAD_NETWORK_BIDDING_FILTER = new WindMillError(700902, "命中竞价/非竞价广告过滤过滤");
        /*
         * 渠道下加载价格过滤
         */
        ERROR_AD_LOAD_NETWORK_PRICE_FILTER = new WindMillError(700903, "命中价格过滤");
        /*
         * 渠道下三方广告源广告类型过滤
         */
        ERROR_AD_LOAD_NETWORK_TYPE_FILTER = new WindMillError(700904, "命中三方广告源广告类型过滤");

        /*
         * 竞价广告源货币：币种、汇率，匹配失败
         */
        ERROR_AD_BID_CURRENCY_FILTER = new WindMillError(700910, "命中竞价广告源币种、汇率匹配失败");
        /*
         * 竞价广告源出价未超过您设置的底价，被过滤不参与比价
         */
        ERROR_AD_BID_PRICE_FILTER = new WindMillError(700920, "命中竞价广告源出价未超过您设置的底价，被过滤不参与比价");
        /*
         * adapter load Error
         */
        ERROR_AD_ADAPTER_LOAD = new WindMillError(0, "Adapter加载广告出错");
        /*
         * adapter play Error
         */
        ERROR_AD_ADAPTER_PLAY = new WindMillError(1, "Adapter展示广告出错");

    }

    /**
     * Any caller can create errors. Every construction, including one made by copy, writes this
     * instance into errorsByCode under its code and overwrites whatever was filed there.
     */
    public WindMillError(int error, String message) {
        this.errorCode = error;
        this.message = message;
        errorsByCode.put(error, this);
    }

    /**
     * Returns the instance most recently built with this code, or null when no instance has used
     * it. For example, 700640 yields ERROR_LOAD_AD_TIME_OUT until another instance with 700640 is
     * constructed.
     */
    public static WindMillError getWindAdError(int error) {
        return errorsByCode.get(error);
    }

    /**
     * Builds a separate instance with the same code and current message, so setMessage on the copy
     * leaves the original constant untouched. Because the constructor registers it, getWindAdError
     * for that code returns the copy from then on.
     */
    public WindMillError copy() {
        return new WindMillError(errorCode, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Puts the code in with %d and the message with %s exactly as it stands, adding no quotes
        // or escaping. A code of 700640 with message m gives { "error_code":700640, "message": m
        // }, and a null message prints as null.
        return String.format("{ \"error_code\":%d, \"message\": %s }", errorCode, message);
    }
}
