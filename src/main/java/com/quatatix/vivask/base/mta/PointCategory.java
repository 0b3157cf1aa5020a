/*
 * Defines string constants naming tracked events, from request and load through show, click, video
 * playback, download, install, consent and session states. The values are plain strings, so the
 * category parameter of factories such as ActiveTracking and SigmobError can take them. Each field
 * is a compile-time constant, so Java inlines its value wherever another class refers to it, and a
 * changed value only reaches classes that are recompiled.
 */
package com.quatatix.vivask.base.mta;

/**
 * Holds nothing but constants; the emitted text is the value on the right, never the constant
 * name.
 */
public final class PointCategory {

    public static final String DOWNLOAD_START = "download_start";

    public static final String REQUEST = "request";

    /**
     * The value keeps an upper-case M, and Java string comparison is case-sensitive, so
     * "app_install_monitor" would count as a different category.
     */
    public static final String APP_INSTALL_MONITOR = "app_install_Monitor";

    public static final String APP_INSTALL_START = "app_install_start";

    /**
     * Paired with NO_CAN_DP below; the two values differ only by the "no_" prefix, so a
     * contains("can_dp") test would match both.
     */
    public static final String CAN_DP = "can_dp";

    public static final String NO_CAN_DP = "no_can_dp";

    public static final String CANNOT_CLOSE = "cannot_close";

    public static final String RESPOND = "respond";

    public static final String LOAD = "load";

    public static final String DOWNLOAD_END = "download_end";

    public static final String APP_INSTALL_END = "app_install_end";

    public static final String SHOW = "show";

    public static final String ABNORMAL_SHOW = "abnormal_show";

    public static final String CLICK = "click";

    public static final String SKIP = "skip";

    public static final String OPEN_APP = "open_app";

    public static final String LANDING_PAGE_SHOW = "landing_page_show";

    public static final String LANDING_PAGE_CLOSE = "landing_page_close";

    public static final String EXIT_APK_INSTALL = "exit_apk_install";

    /**
     * The bare word "end" is separate from DOWNLOAD_END, APP_INSTALL_END and SESSION_END, which
     * each carry a prefix.
     */
    public static final String END = "end";

    public static final String DOWNLOAD_FAILED = "download_failed";

    public static final String OPEN_MARKET_FAILED = "open_market_failed";

    public static final String OPEN_MARKET = "open_market";

    public static final String PRIVACY = "privacy";

    public static final String CRASH = "crash";

    public static final String NOINTEREST_CLICK = "nointerest_click";

    public static final String CLOSE = "close";

    public static final String VIDEO = "video";

    public static final String APK_CLICK = "apk_click";

    public static final String VCLOSE = "vclose";

    public static final String SHOW_CLOSE = "show_close";

    public static final String CLOSECARD = "closecard";

    /**
     * The name has no underscore but the value does ("endcard_click"); renaming the constant
     * leaves the emitted string unchanged, while editing the literal changes it.
     */
    public static final String ENDCARDCLICK = "endcard_click";

    public static final String PLAY = "play";

    public static final String UNLOCK = "unlock";

    /**
     * A camelCase value like FOURELEMENTS, unlike the snake_case used by most others; the exact
     * casing is part of the category.
     */
    public static final String SPLASHADBLOCK = "splashAdBlock";

    public static final String VOPEN = "vopen";

    public static final String PERMISSION = "permission";

    public static final String APKDOWNLOAD = "apkdownload";

    public static final String APP = "app";

    public static final String ADULT = "adult";

    public static final String SHOW_SKIP = "show_skip";

    public static final String LOADSTART = "loadstart";

    public static final String LOADEND = "loadend";

    public static final String FOURELEMENTS = "fourElements";

    /**
     * "endcard" is a prefix of ENDCARDCLICK's "endcard_click", so only an exact equals test tells
     * the two apart.
     */
    public static final String ENDCARD = "endcard";

    public static final String ERROR = "error";

    public static final String PROGRESS = "progress";

    public static final String SCREENSWITCH = "screenswitch";

    public static final String CHARGE = "charge";

    public static final String SERVER_ERROR = "server_error";

    public static final String PLAY_LOADING = "play_loading";

    public static final String DISLIKE = "dislike";

    public static final String VIDEO_PAUSE = "video_pause";

    public static final String VIDEO_RESTART = "video_restart";

    public static final String VIDEO_LINK = "video_link";

    public static final String PERSONALIZED = "personalized";

    public static final String GDPR = "gdpr";

    public static final String CONSENT = "consent";

    public static final String REPORT = "report";

    public static final String INIT = "init";
    public static final String SILENT = "silent";

    public static final String READY = "ready";

    public static final String LOAD_READY = "load_ready";

    public static final String COMPLETE = "complete";

    public static final String VIDEO_START = "video_start";

    public static final String ADVICE = "advice";

    public static final String SESSION_START = "session_start";

    public static final String SESSION_END = "session_end";

    public static final String SCREEN_ON = "screen_on";

    public static final String OBJECT_EXPIRE = "object_expire";

    public static final String WHY_CLICK = "why_click";

    public static final String HB_TRACKING = "hb_tracking";

    public static final String SUBJECT_EXPIRE = "subject_expire";

    public static final String TEMPLATE_SHOW = "template_show";

    public static final String FEED_CLICK = "feed_click";

    public static final String TEMPLATE_CLOSE = "template_close";

    public static final String AD_HIDE = "ad_hide";

    public static final String AD_SHOW = "ad_show";

    public static final String COPPA = "coppa";

    public static final String LOCKED = "locked";

    public static final String LOSE = "lose";

    public static final String OPEN_PKG = "open_pkg";

    public static final String REWARD = "reward";

    public static final String TARGET_URL = "target_url";

    public static final String WIN = "win";
}
