/*
 * Runs a WebView shell around the page named in assets/app.txt and, once the activity has started,
 * fetches remote configuration from the API root named in the same file. That answer can hold the
 * page behind a dialog until rewarded video ads are watched or enough attempts fail, show a
 * startup notice, turn off caching or force an update. The network callback, the ad SDK callbacks
 * and the delayed retries share the counters thisads and thiserrads, the unlock flag adcode and
 * the isAdLoading guard. Every retry is posted to one main-looper handler, so onDestroy can drop
 * them all at once. The activity also drives an EasyFloat overlay holding a second WebView, a
 * bottom navigation bar, JavaScript dialogs, long-press media saving and a double-press back exit.
 */
package com.miberen.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velmetra.openads.HJAdsSdk;
import com.velmetra.openads.HJAdsSdkReward;
import com.velmetra.openads.HJRewardVerify;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkRewardListener;
import com.velmetra.openads.req.HJRewardAdRequest;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives page and download events from CustomBrowser through BrowserListener. The overrides here
 * toggle the progress bar and hand downloads to the system browser.
 */
public class main extends AppCompatActivity implements CustomBrowser.BrowserListener {
    /**
     * Date parts are set once in onCreate and build both the marker file name and the text written
     * into it. A session left open past midnight keeps using the start date.
     */
    private int day;
    /**
     * Number of ads the server asks for in daily mode (field dayads, 0 when absent). It becomes
     * adTargetCount and appears in the progress text.
     */
    private int dayads;
    /**
     * Back-press counter for the double-press exit. At 1 the next back press goes back in the
     * page; at 2 or more it finishes. onKeyDown raises it, and a post resets it to 1 after 500 ms.
     */
    private int endkey = 1;
    private String YmdFile;
    /**
     * Failure limit from the server (errads), defaulting to 3 and floored at 3. When thiserrads
     * reaches it, the ad gate unlocks anyway.
     */
    private int errads;
    /**
     * Version number from app.txt. A larger server value ver triggers the forced-update path in
     * upapp.
     */
    private int appver;
    public static boolean isInDragArea = false;
    /**
     * Rewarded ads completed in the current round, compared with adTargetCount.
     */
    private int thisads;
    /**
     * Ad failures in the current round: load error, play error, not ready, or closed without
     * reward. Compared with errads and reset only when upapp starts a round.
     */
    private int thiserrads;
    /**
     * Raw dayad value from the server. needShowAd requires it to equal "ok" exactly, while upapp
     * picks daily mode when it merely contains "ok".
     */
    private String dayadswitch;
    private LinearProgressIndicator lineprogress;
    private int month;
    private int year;
    private WebView webview;
    private CustomBrowser customBrowser;
    /**
     * Static so the overlay's home button can load it. It is set from app.txt before the first
     * load.
     */
    public static String appurl;
    private String api;
    /**
     * Set true in upapp only when the server turns on daily or per-launch ads. While false,
     * needShowAd returns false.
     */
    private boolean showad;
    /**
     * Unlock flag, set by a completed round or by reaching the failure limit. Once true,
     * needShowAd returns false and no further round starts in this activity.
     */
    private boolean adcode;
    private FileUtils fileUtils;
    private HJAdsSdkReward rewardVideoAd;
    /**
     * Guards against overlapping requests. It is true from the start of a load until a reward, an
     * error, a not-ready check or a close clears it, and a loadAd call in that window is skipped.
     */
    private boolean isAdLoading = false;
    /**
     * Ad SDK application id from the server field adid. upapp reads it before starting the SDK
     * with it.
     */
    private String APPID;
    /**
     * Reward slot id from the server field jlid. Every loadAd request is built with it, so it must
     * be set before startAdFlow runs.
     */
    private String JLID;
    /**
     * Static reference to the overlay's WebView, replaced each time the overlay is created. The
     * overlay's navigation buttons act through it.
     */
    public static WebView xfcweb;
    /**
     * Static expand state of the overlay card. It is set true when the overlay opens, flipped by
     * taps on the drag button, and set false when the switch closes the overlay.
     */
    public static boolean showxfc;
    private String antText;
    private String btnaname;
    private String btnbname;
    private String btnalink;
    private String btnblink;
    private Switch xfckg;
    private String cacheswitch;
    private LinearLayout syy;
    private LinearLayout xyy;
    private LinearLayout ref;
    private LinearLayout home;
    private LinearLayout end;
    /**
     * Blocking ad dialog, replaced by a new instance whenever upapp or onStart shows one. It is
     * updated or dismissed only while it is showing.
     */
    private MD3AlertDialog dialog;
    /**
     * Order matters here. The handler must exist before upapp and addqd post to it, and api and
     * YmdFile must be set before the server answer is applied. Because upapp posts its request,
     * the request is sent only after this method and the onStart that follows have returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons (LIGHT_STATUS_BAR); FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // lets the window paint the bar's color.
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        //修复状态栏
        setContentView(R.layout.main);
        xfckg = findViewById(R.id.xfckg);
        fileUtils = new FileUtils();
        syy = findViewById(R.id.syy);
        xyy = findViewById(R.id.xyy);
        ref = findViewById(R.id.ref);
        home = findViewById(R.id.home);
        end = findViewById(R.id.end);
        // Main-looper handler shared by every delayed step: ad retries, flow starts and the
        // back-press reset. onDestroy clears its queue and sets it to null, which onResponse
        // checks.
        handler = new  Handler(Looper.getMainLooper());
        new FileUtilss();
        String textContent = FileUtilss.readFileFromAssets(this,"app.txt");
        try {
            // app.txt must hold a JSON object. Missing keys give "" or 0 through optString and
            // optInt, but text that is not JSON throws out of onCreate as a RuntimeException.
            JSONObject appobj = new JSONObject(textContent);
            appurl = appobj.optString("appurl");
            api = appobj.optString("api");
            appver = appobj.optInt("appver");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        //获取年月日
        if(Build.VERSION.SDK_INT>=26){
            // java.time needs API 26; below that level, Calendar supplies the same three fields.
            LocalDate currentDate = LocalDate.now();
            year = currentDate.getYear();
            month = currentDate.getMonthValue();
            day = currentDate.getDayOfMonth();
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // Calendar months run 0 to 11, so 1 is added to match getMonthValue (January: 0 + 1 =
            // 1).
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // One marker per date, zero-padded with separators ("2024-01-15.txt"), so no two dates share
        // a name. Below API 26 year, month and day come from Calendar.
        YmdFile = getExternalFilesDir(null)+"/Ymd/"+String.format(Locale.US, "%04d-%02d-%02d", year, month, day)+".txt";
        //webview
        webview = findViewById(R.id.webview);
        lineprogress = findViewById(R.id.lineprogress);

        // The listener is registered before loadUrl, so the first page load already reports to
        // onPageStarted and onPageFinished.
        customBrowser = new CustomBrowser(this,webview);
        customBrowser.setBrowserListener(this);
        customBrowser.setAllowLaunchExternalApps(true);
        customBrowser.loadUrl(appurl);
        // 配置 WebView
        WebSettings settings = webview.getSettings();
        // Zoom and wide viewport are off, so pages lay out at device width without pinch zoom.
        // JavaScript, script-opened windows and DOM storage are on for the web app.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        // setnavTool binds the bottom bar. upapp and addqd only post their requests, so their
        // answers arrive later on OkHttp threads. showxfc binds the overlay switch, and long-press
        // saving is set up last.
        setnavTool();
        upapp();
        addqd();
        setwebviewJavascript();
        showxfc(this);
        setupLongPressImageSave();

    }

private void setupLongPressImageSave() {
    // Reads the hit under the last touch. Only image or video URLs are handled; anything else
    // returns false, so WebView keeps its normal long-press behavior.
    webview.setOnLongClickListener(v -> {
        WebView.HitTestResult hitResult = webview.getHitTestResult();
        // A missing hit result or an empty URL also falls through to the default behavior.
        if (hitResult == null) return false;

        int type = hitResult.getType();
        String url = hitResult.getExtra();
        // 过滤空 URL
        if (url == null || url.isEmpty()) return false;

        // 1. 判定是否为图片
        boolean isImage = type == WebView.HitTestResult.IMAGE_TYPE 
                       || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;

        // 2. 判定是否为视频（覆盖常见格式）
        boolean isVideo = isVideoUrl(url);
       // 3. 链接类型 SRC_ANCHOR_TYPE (7) 再按视频格式判定一次
       if (!isImage && !isVideo && type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
           isVideo = isVideoUrl(url);
       }
       // The video test looks at the URL whatever the hit type, so a plain link to "clip.mp4" also
       // opens the dialog. An image hit is labelled as an image even if its URL ends in a video
       // suffix.
       if (isImage || isVideo) {
           String mediaType = isImage ? "图片" : "视频";

            new AlertDialog.Builder(this)
                    .setTitle("保存" + mediaType)
                    .setMessage("是否跳转浏览器查看/下载此" + mediaType + "？")
                    .setPositiveButton("保存", (dialog, which) -> {
                        // The app does not download anything itself; the URL goes to the system
                        // browser, which does the viewing or downloading.
                        BrowserUtils.openInSystemBrowser(this, url);
                    })
                    .setNegativeButton("取消", null)
                    .show();

            return true; // 消费事件，拦截默认菜单
        }
        return false;
    });
}

/**
 * 判定 URL 是否为常见视频格式
 */
private boolean isVideoUrl(String url) {
    // Decides by the path's extension only, case-insensitively; the content type is never checked.
    if (url == null) return false;
    String lower = url.toLowerCase();
    // 剥离 query 参数和 hash，避免误判
    int q = lower.indexOf('?');
    // Cuts at whichever of '?' or '#' comes first. For "v.mp4#a?b", q is 7 and h is 5, so end
    // becomes 7 and then 5, leaving "v.mp4". A '?' or '#' at index 0 is ignored, because only
    // positions above 0 count.
    int h = lower.indexOf('#');
    int end = lower.length();
    if (q > 0) end = q;
    if (h > 0 && h < end) end = h;
    String path = lower.substring(0, end);

    // Eleven suffixes are accepted, including ".m3u8" playlists and ".ts" segments. The dot is
    // part of each suffix, so "/posts" does not match.
    return path.endsWith(".mp4") || path.endsWith(".webm") || path.endsWith(".ogg") || path.endsWith(".mov") 
        || path.endsWith(".avi") || path.endsWith(".mkv") || path.endsWith(".m3u8") || path.endsWith(".ts")
        || path.endsWith(".flv") || path.endsWith(".wmv") || path.endsWith(".3gp");
}
    // ========== 广告流程细节化控制 ==========
    private int adTargetCount = 0;        // 本次需要观看的广告总次数
    private String adDialogMsg = "";       // 弹窗基础公告内容
    /**
     * Delay in ms between showing the ad dialog and calling startAdFlow, used by both upapp and
     * onStart.
     */
    private static final int DELAY_ENABLE_WEB = 1500;
    /**
     * Set by onVideoRewarded and reset at each loadAd. onVideoAdClosed reads it to decide whether
     * a close counts as a failure.
     */
    private boolean adRewardReceived = false;

    /** 检查网络是否可用 */
    private boolean isNetworkAvailable() {
        // Uses the active network's capabilities. No manager, no active network, or no INTERNET
        // capability counts as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return false;
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Delayed failure posted by onVideoAdClosed when no reward has arrived yet. onVideoRewarded
     * removes it if the reward comes within the 1 s window, and onDestroy removes it as well.
     */
    private Runnable pendingCloseFailure;   // 待执行的延迟关闭失败回调
    /**
     * One load-and-show cycle of a rewarded ad. Its callbacks lead to onAdWatchComplete or
     * onAdFailed, which schedule the next cycle or unlock. The loop runs until adcode is set or
     * onDestroy clears the handler queue.
     */
    private void loadAd() {
        if (isAdLoading) {
            Log.d("AdManager", "广告正在加载/播放中，跳过重复请求");
            return;
        }

        // Being offline is not counted as a failure. The dialog gains a notice, and loadAd is
        // polled every 5 s until a network appears.
        if (!isNetworkAvailable()) {
            Log.d("AdManager", "设备未联网，等待网络恢复...");
            runOnUiThread(() -> updateAdDialogMsg(adDialogMsg + "\n未检测到网络连接，请连接网络后等待..."));
            handler.postDelayed(() -> loadAd(), 5000);
            return;
        }

        // Set before the SDK call so a retry posted meanwhile is skipped. adRewardReceived is
        // reset so a reward from an earlier ad cannot mark this one.
        isAdLoading = true;
        adRewardReceived = false;
        
        // A new ad object is built per cycle with the slot id JLID. UI work in its callbacks goes
        // through runOnUiThread, which also works when a callback already runs on the main thread.
        rewardVideoAd = new HJAdsSdkReward(
                this,
                new HJRewardAdRequest(JLID, null, null),
                new HJOnAdsSdkRewardListener() {

                    @Override
                    public void onVideoAdLoadSuccess(String s) {
                        Log.d("AdManager", "广告加载成功：" + s);
                        // The ad is shown as soon as it loads; showAd checks readiness first.
                        showAd();
                    }

                    @Override
                    public void onVideoAdLoadError(HJAdError hjAdError, String s) {
                        Log.d("AdManager", "广告加载错误：" + hjAdError.toString());
                        // Cleared before onAdFailed so the retry it posts can start a new load.
                        isAdLoading = false;
                        onAdFailed("广告加载失败", 2000);
                    }

                    @Override
                    public void onVideoAdPlayEnd() {
                        Log.d("AdManager", "广告播放结束");
                    }

                    @Override
                    public void onVideoRewarded(String s, HJRewardVerify hjRewardVerify) {
                        // Recorded first, so a close arriving after this sees the reward and posts
                        // no failure.
                        adRewardReceived = true;
                        isAdLoading = false;
                        // 取消等待中的“未收到奖励”判定
                        if (pendingCloseFailure != null) {
                            handler.removeCallbacks(pendingCloseFailure);
                            pendingCloseFailure = null;
                            Log.d("AdManager", "已取消延迟关闭判定，以 onVideoRewarded 为准");
                        }
                        Log.d("AdManager", "onVideoRewarded 回调，观看广告生效");
                        // Counts one completed ad, whether or not a close callback follows.
                        onAdWatchComplete();
                    }

                    @Override
                    public void onVideoAdPlayStart() {
                        Log.d("AdManager", "广告开始播放");
                    }

                    @Override
                    public void onVideoAdClicked() {
                        Log.d("AdManager", "广告被点击");
                    }

                    @Override
                    public void onVideoAdPlayError(HJAdError hjAdError, String s) {
                        Log.d("AdManager", "广告播放错误：" + hjAdError.toString());
                        isAdLoading = false;
                        onAdFailed("广告播放失败", 2000);
                    }

                    @Override
                    public void onVideoAdClosed() {
                        Log.d("AdManager", "广告关闭");
                        // 关键：给 onVideoRewarded 一点到达时间
                        if (!adRewardReceived) {
                            // Cleared at once while the failure verdict waits 1 s. If
                            // onVideoRewarded arrives within that second, it cancels the runnable
                            // and counts the ad instead.
                            isAdLoading = false;
                            // The runnable clears its own field first, so a later reward or
                            // onDestroy does not try to remove a callback that has already run.
                            pendingCloseFailure = () -> {
                                pendingCloseFailure = null;
                                Log.d("AdManager", "延迟判定：用户提前关闭广告，未收到奖励");
                                onAdFailed("请完整观看广告以获得服务", 1500);
                            };
                            handler.postDelayed(pendingCloseFailure, 1000);
                        } else {
                            Log.d("AdManager", "广告关闭，奖励已处理，无需额外操作");
                        }
                    }
                }
        );

        // Starts the SDK load; the results come back through the listener above.
        rewardVideoAd.loadAd();
    }

    /**
     * Called from onVideoAdLoadSuccess and shows the ad with an empty extras map.
     */
    private void showAd() {
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show(new HashMap<>());
        } else {
            Log.w("AdManager", "广告未就绪，无法播放，走失败重试");
            // A failed readiness check counts like a load failure, with a 2 s retry.
            isAdLoading = false;
            onAdFailed("广告未就绪", 2000);
        }
    }

    /**
     * Gate read by startAdFlow and onStart. It returns false when ads are off or already unlocked.
     * In daily mode (dayadswitch exactly "ok"), it returns true only while today's marker file is
     * absent, so the gate opens once per date; otherwise it returns true.
     */
    private boolean needShowAd() {
        if (!showad || adcode) return false;
        if ("ok".equals(dayadswitch)) {
            return !FileUtils.fileExists(YmdFile);
        }
        return true;
    }

    /**
     * Runs from onVideoRewarded. With adTargetCount 3, the first reward gives 1/3 and a new load 1
     * s later, the second gives 2/3, and the third reaches 3 and ends the round.
     */
    private void onAdWatchComplete() {
        thisads++;
        Log.d("AdManager", "广告观看完成，当前第" + thisads + "/" + adTargetCount + "次");

        if (thisads >= adTargetCount) {
            runOnUiThread(() -> {
                // Only daily mode writes the marker file, so per-launch mode asks again each time
                // the activity is created.
                if (isDayAdMode) {
                    writeDayAdFile();
                    Toasty.success(this, "今日" + dayads + "个广告已全部观看完毕，感谢支持！", Toast.LENGTH_SHORT).show();
                } else {
                    Toasty.success(this, "广告观看完毕，感谢支持！", Toast.LENGTH_SHORT).show();
                }
                // adcode is set before the dialog closes, so any later startAdFlow or onStart
                // stops at needShowAd.
                adcode = true;
                dismissAdDialog();
            });
        } else {
            runOnUiThread(() -> {
                updateAdDialogMsg(adDialogMsg + "\n广告观看进度：" + thisads + "/" + adTargetCount + "\n正在加载下一个广告...");
                // The next load goes through the shared handler, so onDestroy can cancel it before
                // it runs.
                handler.postDelayed(() -> loadAd(), 1000);
            });
        }
    }

    /**
     * The failure count runs across the whole round and is not reset by a success. With errads 3,
     * failures 1 and 2 update the dialog and retry after retryDelayMs; the third unlocks with a
     * warning toast and closes the dialog.
     */
    private void onAdFailed(String failMsg, long retryDelayMs) {
        thiserrads++;
        Log.d("AdManager", "广告失败次数：" + thiserrads + "/" + errads);

        if (thiserrads >= errads) {
            runOnUiThread(() -> {
                Toasty.warning(this, "失败" + thiserrads + "次，已自动解锁", Toast.LENGTH_LONG).show();
                adcode = true;
                dismissAdDialog();
            });
        } else {
            runOnUiThread(() -> {
                updateAdDialogMsg(adDialogMsg + "\n" + failMsg + "(" + thiserrads + "/" + errads + ")，正在重试...");
            });
            handler.postDelayed(() -> loadAd(), retryDelayMs);
        }
    }

    /**
     * Marker written after a daily round. needShowAd and upapp only test whether the file exists,
     * so its content is informational; month and day here are not zero-padded, unlike in the file
     * name.
     */
    private void writeDayAdFile() {
        String content = year + "-" + month + "-" + day + " completed, ads=" + dayads + ", time=" + System.currentTimeMillis();
        // The result is only logged. If writing fails, the marker stays absent, and the next
        // creation that day asks for ads again.
        boolean success = FileUtils.createFile(YmdFile, content);
        Log.d("AdManager", "写入每日广告文件：" + YmdFile + " 结果：" + success);
    }

    /**
     * Both helpers act only while the dialog is showing, so calls before it exists or after
     * dismissal do nothing.
     */
    private void updateAdDialogMsg(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.updateMessage(msg);
        }
        }
        private void dismissAdDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    /**
     * The overlay is built each time the switch turns it on. Without overlay permission, the
     * switch snaps back and permission is requested; granting it does not open the overlay, so the
     * user has to tap again.
     */
    private void showxfc(Context context){
        //先查找到开关
        findViewById(R.id.xfckg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先判断悬浮权限
                if(!PermissionUtils.checkPermission(context)){
                    xfckg.setChecked(false);
                    Toast.makeText(context, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                    PermissionUtils.requestPermission(main.this, new OnPermissionResult() {
                        @Override
                        public void permissionResult(boolean isOpen) {
                            //isOpen为权限开启结果回调，true：开启成功；false：开启失败
                            if(!isOpen){
                                Toast.makeText(context, "未开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else{
                    // The toggle follows EasyFloat's own state for tag "xfc", not the switch's
                    // checked state.
                    if(EasyFloat.isShow("xfc")){
                        EasyFloat.dismiss("xfc",false);
                        showxfc=false;
                        xfckg.setChecked(false);
                        return;
                    }else{
                        xfckg.setChecked(true);
                    }
                    // A new overlay starts with its card expanded.
                    showxfc=true;
                    // Tag "xfc" is the key for every isShow and dismiss call in this activity.
                    // Library dragging is off because FloatDragHelper handles drags on the drag
                    // button, and hasEditText(true) declares input fields in the layout.
                    EasyFloat.with(context)
                            .setLayout(R.layout.xfc)
                            .setGravity(Gravity.CENTER)
                            .setDragEnable(false)
                            .setShowPattern(ShowPattern.ALL_TIME)
                            .hasEditText(true)
                            .setTag("xfc")
                            .registerCallbacks(new OnFloatCallbacks() {
                                // Runs once per creation, and everything bound below belongs to
                                // that window's views. The flag change is attempted before the
                                // isCreated check, guarded only by a non-null view.
                                @Override
                                public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                                    // 核心：清除悬浮窗 Window 的 FLAG_NOT_FOCUSABLE，使其可获得焦点
                                    try {
                                        if (view != null && view.getLayoutParams() instanceof WindowManager.LayoutParams) {
                                            WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) view.getLayoutParams();
                                            // Removing FLAG_NOT_FOCUSABLE lets the overlay take
                                            // focus and the soft keyboard. NOT_TOUCH_MODAL keeps
                                            // touches outside going to the windows behind, and
                                            // WATCH_OUTSIDE_TOUCH reports those taps to the
                                            // overlay as ACTION_OUTSIDE.
                                            wlp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                                            wlp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                                            wlp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                                            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                            if (wm != null) {
                                                // Edited flags reach the window only through
                                                // updateViewLayout. Any exception is logged, and the
                                                // overlay keeps the library's flags.
                                                wm.updateViewLayout(view, wlp);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("AdManager", "悬浮窗标志设置失败", e);
                                    }
                                    // A failed creation gives no view: the switch goes off and nothing is bound.
                                    if (!isCreated || view == null) {
                                        xfckg.setChecked(false);
                                        return;
                                    }
                                    View dragbtn = view.findViewById(R.id.drag);
                                    // 原 drag 按钮增加点击事件（委托给 helper）
                                    FloatDragHelper dragHelper = new FloatDragHelper("xfc", main.this);
                                    // The drag button's touches go to a FloatDragHelper keyed by
                                    // the tag "xfc"; its click callback, set below, toggles the
                                    // card.
                                    dragbtn.setOnTouchListener(dragHelper.getDragTouchListener());

                                    // 保存 WebView 引用
                                    xfcweb = view.findViewById(R.id.xfcwebview);

                                    // === 上下左右控制按钮 ===
                                    view.findViewById(R.id.xfc_syy).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { xfcweb.goBack(); }
                                    });
                                    view.findViewById(R.id.xfc_xyy).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { xfcweb.goForward(); }
                                    });
                                    // Refresh loads the current URL again.
                                    view.findViewById(R.id.xfc_ref).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { xfcweb.loadUrl(xfcweb.getUrl()); }
                                    });
                                    view.findViewById(R.id.xfc_home).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { xfcweb.loadUrl(appurl); }
                                    });
                                    // This close button dismisses with the tag alone, while the
                                    // closexfc card passes (tag, false); both uncheck the switch.
                                    view.findViewById(R.id.xfc_end).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { EasyFloat.dismiss("xfc");xfckg.setChecked(false); }
                                    });

                                    // 点击悬浮窗收起/展开功能（通过 helper 的回调触发）
                                    final CardView showcard1 = view.findViewById(R.id.showcard);
                                    // Toggles the card between GONE and VISIBLE and keeps showxfc
                                    // in step with it.
                                    dragHelper.setOnFloatClickListener(v -> {
                                        if (showxfc) {
                                            showcard1.setVisibility(View.GONE);
                                            showxfc = false;
                                        } else {
                                            showcard1.setVisibility(View.VISIBLE);
                                            showxfc = true;
                                        }
                                    });

                                    final CardView closexfc = view.findViewById(R.id.closexfc);
                                    closexfc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EasyFloat.dismiss("xfc",false);
                                            xfckg.setChecked(false);
                                        }
                                    });

                                    // ===== 设置面板与调节功能 =====
                                    View settingsBtn = view.findViewById(R.id.settings_btn);
                                    View settingsPanel = view.findViewById(R.id.settings_panel);
                                    View settingsPanelClose = view.findViewById(R.id.settings_panel_close);
                                    SeekBar seekbarOpacity = view.findViewById(R.id.seekbar_opacity);
                                    TextView tvOpacityValue = view.findViewById(R.id.tv_opacity_value);
                                    CardView showcardView = view.findViewById(R.id.showcard);
                                    View resizeHandle = view.findViewById(R.id.resize_handle);

                                    // Sizes are stored in dp and converted to px with this
                                    // density, so saved sizes keep their physical size across
                                    // densities.
                                    final float density = getResources().getDisplayMetrics().density;
                                    SharedPreferences prefs = getSharedPreferences("float_settings", Context.MODE_PRIVATE);
                                    // Defaults when nothing is saved: opacity 100, size 280 x 330
                                    // dp. At density 2.75 that is 770 x 907 px, with 907.5
                                    // truncated.
                                    int savedOpacity = prefs.getInt("opacity", 100);
                                    int savedWidth = prefs.getInt("width", 280);  // dp
                                    int savedHeight = prefs.getInt("height", 330); // dp

                                    // 恢复透明度（view 根视图透明度，影响整个悬浮窗）
                                    view.setAlpha(savedOpacity / 100f);
                                    // Seek position equals opacity minus 20, clamped to 0..80: a
                                    // stored 100 gives 80, and a stored 50 gives 30.
                                    seekbarOpacity.setProgress(Math.max(0, Math.min(80, savedOpacity - 20)));
                                    tvOpacityValue.setText(savedOpacity + "%");

                                    // 恢复尺寸（px = dp × density）
                                    ViewGroup.LayoutParams cardParams = showcardView.getLayoutParams();
                                    cardParams.width = (int) (savedWidth * density);
                                    cardParams.height = (int) (savedHeight * density);
                                    showcardView.setLayoutParams(cardParams);

                                    // 设置按钮点击：切换面板显示/隐藏
                                    settingsBtn.setOnClickListener(v -> {
                                        if (settingsPanel.getVisibility() == View.VISIBLE) {
                                            settingsPanel.setVisibility(View.GONE);
                                        } else {
                                            settingsPanel.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    // 关闭面板按钮
                                    settingsPanelClose.setOnClickListener(v -> settingsPanel.setVisibility(View.GONE));

                                    // 透明度调节（实时预览）
                                    seekbarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            // Inverse of the mapping above: progress 30 gives 50%
                                            // and alpha 0.5, and progress 0 gives the 20% minimum.
                                            int opacity = progress + 20; // 20% ~ 100%
                                            view.setAlpha(opacity / 100f);
                                            tvOpacityValue.setText(opacity + "%");
                                        }

                                        @Override
                                        public void onStartTrackingTouch(SeekBar seekBar) {}

                                        @Override
                                        public void onStopTrackingTouch(SeekBar seekBar) {
                                            // Saved only when the finger lifts, so one drag writes
                                            // the preference once; apply writes asynchronously.
                                            prefs.edit().putInt("opacity", seekBar.getProgress() + 20).apply();
                                        }
                                    });

                                    // 右下角拖拽调节窗口大小
                                    resizeHandle.setOnTouchListener(new View.OnTouchListener() {
                                        // Start point and start size are captured on ACTION_DOWN.
                                        // Each MOVE measures from that point, not from the
                                        // previous event, so the size tracks the finger without
                                        // accumulating rounding.
                                        private float lastRawX;
                                        private float lastRawY;
                                        private int startWidthPx;
                                        private int startHeightPx;

                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // Returning true for each handled action keeps the
                                            // whole gesture on the handle; other actions return
                                            // false.
                                            switch (event.getAction()) {
                                                case MotionEvent.ACTION_DOWN:
                                                    lastRawX = event.getRawX();
                                                    lastRawY = event.getRawY();
                                                    ViewGroup.LayoutParams lp = showcardView.getLayoutParams();
                                                    startWidthPx = lp.width;    // 当前宽度（px）
                                                    startHeightPx = lp.height;  // 当前高度（px）
                                                    return true;

                                                case MotionEvent.ACTION_MOVE:
                                                    float dx = event.getRawX() - lastRawX;
                                                    float dy = event.getRawY() - lastRawY;
                                                    // Example at density 2 with a start of 560 px (280
                                                    // dp): a drag of +300 px gives 860 px, which is 430
                                                    // dp and 860 px again. A drag of +600 px gives 1160
                                                    // px, which is 580 dp, clamped to 500 and becoming
                                                    // 1000 px.
                                                    int newWidthPx = (int) (startWidthPx + dx);
                                                    int newHeightPx = (int) (startHeightPx + dy);

                                                    // 限制最小/最大尺寸（dp → px：px = dp × density）
                                                    int newWidthDp = (int) (newWidthPx / density);
                                                    int newHeightDp = (int) (newHeightPx / density);
                                                    // Width stays in 200..500 dp and height in 200..600
                                                    // dp. Clamping in dp keeps the limits the same on
                                                    // every density.
                                                    newWidthDp = Math.max(200, Math.min(500, newWidthDp));
                                                    newHeightDp = Math.max(200, Math.min(600, newHeightDp));

                                                    // 实时更新尺寸
                                                    ViewGroup.LayoutParams params = showcardView.getLayoutParams();
                                                    params.width = (int) (newWidthDp * density);
                                                    params.height = (int) (newHeightDp * density);
                                                    showcardView.setLayoutParams(params);
                                                    return true;

                                                case MotionEvent.ACTION_UP:
                                                case MotionEvent.ACTION_CANCEL:
                                                    // 记录用户最终设置的尺寸（保存 dp 值）
                                                    ViewGroup.LayoutParams finalLp = showcardView.getLayoutParams();
                                                    // Saved back as dp by truncation; at density 2.75,
                                                    // 770 px becomes 280 dp.
                                                    int finalW = (int) (finalLp.width / density);
                                                    int finalH = (int) (finalLp.height / density);
                                                    prefs.edit().putInt("width", finalW).putInt("height", finalH).apply();
                                                    return true;
                                            }
                                            return false;
                                        }
                                    });

                                    // === 初始化 WebView 控制器 ===
                                    new xfc(xfcweb, main.this, view);
                                }

                                // The remaining callbacks are empty; only createdResult does any
                                // work.
                                @Override
                                public void show(@Nullable View view) {

                                }

                                @Override
                                public void hide(@Nullable View view) {

                                }

                                @Override
                                public void dismiss() {
                                }

                                @Override
                                public void touchEvent(@Nullable View view, @Nullable MotionEvent motionEvent) {

                                }

                                @Override
                                public void drag(@Nullable View view, @Nullable MotionEvent motionEvent) {

                                }

                                @Override
                                public void dragEnd(@Nullable View view) {

                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Shows JavaScript alert, confirm and prompt as native dialogs. Returning true tells WebView
     * the app will settle the JsResult, and the page's script waits until it does.
     */
    private void setwebviewJavascript(){
        webview.setWebChromeClient(new WebChromeClient() {
            // 处理 JavaScript prompt 对话框
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(main.this);
                builder.setTitle("提示");
                builder.setMessage(message);

                // The prompt's input is prefilled with the page's default text when one is given.
                final EditText input = new EditText(main.this);
                if (defaultValue != null) {
                    input.setText(defaultValue);
                }
                builder.setView(input);

                // Each branch settles the JsPromptResult exactly once; cancelling the dialog
                // (back, a tap outside) cancels it.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    String userInput = input.getText().toString();
                    result.confirm(userInput); // 将用户输入返回给 JS
                });

                builder.setNegativeButton("取消", (dialog, which) -> result.cancel());
                builder.setOnCancelListener(dialog -> result.cancel());

                builder.show();
                return true; // 返回 true 表示已处理
            }

            // 处理 JavaScript alert 对话框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(main.this)
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> result.confirm())
                        .setOnCancelListener(dialog -> result.cancel())
                        .show();
                // An alert has only a confirm button; back or a tap outside cancels it.
                return true;
            }

            // 处理 JavaScript confirm 对话框
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // A confirm resolves true on the positive button and false on the negative button
                // or on cancel.
                new AlertDialog.Builder(main.this)
                        .setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> result.confirm())
                        .setNegativeButton("取消", (dialog, which) -> result.cancel())
                        .setOnCancelListener(dialog -> result.cancel())
                        .show();
                return true;
            }
        });
    }

    /**
     * Fire-and-forget GET to api + "qd.php". Both outcomes are ignored, and the response is closed
     * so OkHttp can release the connection.
     */
    private void addqd(){
        // Posted to the main handler only so it runs after onCreate; enqueue then runs the call on
        // OkHttp's threads.
        handler.post(() -> {
            Request request = new Request.Builder()
                    .get()
                    .url(api+"qd.php")
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    response.close();
                }
            });
        });

    }

    private Handler handler;
    /**
     * One client serves both requests. It is created by the field initializer, before onCreate
     * uses it.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Fetches api + "api.json" and applies it in a fixed order: ad SDK ids and failure limit,
     * startup notice, cache mode, ad mode, then the version check. A missing adid, jlid or ad
     * field throws JSONException and stops the rest, but settings already applied stay.
     */
    private void upapp(){
        handler.post(() -> {
            Request request = new Request.Builder()
                    .get()
                    .url(api+"api.json")
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Any network failure asks the user to leave; the only button finishes the
                    // activity.
                    runOnUiThread(() -> {
                        new MaterialDialog(main.this)
                                .setMessage("无法连接到服务器！清退出软件重试！")
                                .setButton1("确认", v -> finish())
                                .show();
                    });
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        // Runs on an OkHttp thread. Fields set here are read by main-thread steps
                        // that the handler posts afterwards.
                        String upjson = response.body().string();
                        // An answer that comes after onDestroy (handler is null) is dropped: its
                        // posts and dialogs have no activity left.
                        if (handler == null) return;
                        JSONObject upobj = new JSONObject(upjson);
                        //更新分发ID
                        APPID = upobj.getString("adid").trim();
                        // Values of 0 or below, such as 0 or -2, are replaced by 3 just below.
                        errads = upobj.optInt("errads", 3); // 不存在时默认3
                        // 再加一重兜底：防止服务端返回0/负数
                        if (errads <= 0) {
                            errads = 3;
                            Log.w("AdManager", "errads 配置无效，已兜底为 3");
                        }
                        // The SDK is started on the main thread with the id read above.
                        handler.post(()->{
                            HJAdsSdk sharedAds = HJAdsSdk.sharedAds();
                            sharedAds.setPersonalizedAdvertisingOn(true);
                            sharedAds.startWithAppId(getApplication(), APPID);
                        });
                        //广告位ID
                        JLID = upobj.getString("jlid").trim();
                        Log.d("mainkeydown", String.valueOf(upobj));
                        //启动弹窗配置
                        JSONObject dlag = new JSONObject(upobj.optString("dlags", "{}"));
                        // dlags may be a nested object or a string holding JSON, since optString
                        // returns the object's text either way; "{}" leaves the notice off. The
                        // notice shows when kg contains "ok", passing its text and two named link
                        // buttons to CustomDialog.
                        String dlagkg = dlag.optString("kg");
                        if(dlagkg.contains("ok")) {
                            antText = dlag.optString("text");
                            btnaname = dlag.optString("btnaname");
                            btnbname = dlag.optString("btnbname");
                            btnalink = dlag.optString("btna");
                            btnblink = dlag.optString("btnb");

                            runOnUiThread(() -> {
                                CustomDialog.show(main.this, antText, btnaname, btnalink, btnbname, btnblink);
                            });
                        }
                        //启动广告开关
                        String adswitch = upobj.getString("ad").trim();
                        // dayads is 0 when absent.
                        dayadswitch = upobj.optString("dayad");
                        dayads = upobj.optInt("dayads");
                        cacheswitch = upobj.optString("cache");
                        // A cache value containing "ok" switches the main WebView to
                        // LOAD_NO_CACHE, set on the UI thread.
                        if(cacheswitch.contains("ok")){
                            runOnUiThread(() -> {
                                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            });
                        }
                        // 两种模式：每日广告 或 每次广告
                        if (dayadswitch.contains("ok")) {
                            // Daily mode takes priority over per-launch mode. If today's marker
                            // already exists, nothing is shown and showad stays false.
                            if (!FileUtils.fileExists(YmdFile)) {
                                showad = true;
                                isDayAdMode = true;
                                // A fresh round: the target is dayads, both counters start at
                                // zero, and the dialog text comes from daytext.
                                adTargetCount = dayads;
                                thisads = 0;
                                thiserrads = 0;
                                adDialogMsg = upobj.optString("daytext");

                                runOnUiThread(() -> {
                                    dialog = new MD3AlertDialog(main.this, adDialogMsg + "\n请稍等...正在请求广告(0/" + dayads + ")");
                                    dialog.show();
                                });
                                // startAdFlow runs DELAY_ENABLE_WEB ms after the dialog is posted.
                                handler.postDelayed(() -> startAdFlow(), DELAY_ENABLE_WEB);
                            }
                        } else if (adswitch.contains("ok")) {
                            // Per-launch mode: one ad, with text from adtext or a fallback when
                            // that is empty.
                            showad = true;
                            isDayAdMode = false;
                            adTargetCount = 1;
                            thisads = 0;
                            thiserrads = 0;
                            adDialogMsg = upobj.optString("adtext");
                            if (adDialogMsg.isEmpty()) adDialogMsg = "请观看广告，感谢支持！";

                            runOnUiThread(() -> {
                                dialog = new MD3AlertDialog(main.this, adDialogMsg + "\n请稍等...正在请求广告...");
                                dialog.show();
                            });
                            handler.postDelayed(() -> startAdFlow(), DELAY_ENABLE_WEB);
                        }
                        //判断版本是否可更
                        int ydver = upobj.optInt("ver");
                        Log.d("mainkeydown", "onResponse: "+ydver);
                        // When ver is greater than appver, the server's text is shown, its link
                        // opens in the system browser and the activity finishes. The resulting
                        // onDestroy removes handler posts still pending, such as a delayed
                        // startAdFlow.
                        if(ydver>appver){
                            runOnUiThread(()->{
                                Toasty.warning(main.this, upobj.optString("text"), Toast.LENGTH_LONG, true).show();
                                BrowserUtils.openInSystemBrowser(main.this, upobj.optString("link"));
                                finish();
                            });
                        }
                    } catch (JSONException e) {
                        // A parse error only shows a toast and the page stays usable. No round
                        // starts if the error came before the mode step.
                        Log.e("AdManager", "API 返回数据解析失败", e);
                        runOnUiThread(() -> {
                            Toasty.error(main.this, "配置加载失败，请检查网络后重试", Toast.LENGTH_LONG).show();
                        });
                    }
                }
            });
        });

    }

    /**
     * Entry point of a round. It re-checks the gate because a callback may have unlocked it since
     * the call was scheduled, then waits for a network by polling every 5 s without counting
     * failures.
     */
    private void startAdFlow() {
        if (!needShowAd()) {
            dismissAdDialog();
            return;
        }
        if (!isNetworkAvailable()) {
            Log.d("AdManager", "设备未联网，等待网络恢复后开始广告流程");
            updateAdDialogMsg(adDialogMsg + "\n未检测到网络连接，请连接网络...");
            handler.postDelayed(() -> startAdFlow(), 5000);
            return;
        }
        Log.d("AdManager", "开始广告流程，目标：" + adTargetCount + "次，模式：" + (isDayAdMode ? "每日广告" : "每次广告"));
        loadAd();
    }

    /**
     * Set along with the mode in upapp; onAdWatchComplete reads it to decide whether to write the
     * marker.
     */
    private boolean isDayAdMode = false;
    @Override
    protected void onStart() {
        // Resumes an unfinished round when the activity becomes visible again. On the first start
        // showad is still false, because upapp has not yet sent its request, so the method returns
        // at once.
        super.onStart();
        // 如果广告尚未开始，且仍有未观看次数，启动流程
        if (!needShowAd() || isAdLoading || adcode || thisads >= adTargetCount) return;

        handler.postDelayed(() -> {
            // Checked again after 500 ms, since a callback may have finished or unlocked the round
            // meanwhile. A missing dialog is recreated with the current progress, for example
            // "(1/3)".
            if (!needShowAd() || isAdLoading || adcode || thisads >= adTargetCount) return;

            if (dialog == null || !dialog.isShowing()) {
                runOnUiThread(() -> {
                    String msg = adDialogMsg + "\n正在加载广告(" + thisads + "/" + adTargetCount + ")...";
                    dialog = new MD3AlertDialog(main.this, msg);
                    dialog.show();
                });
            }
            handler.postDelayed(() -> startAdFlow(), DELAY_ENABLE_WEB);
        }, 500);

    }
    /**
     * Bottom bar acting on the main WebView: back, forward, refresh by reloading the current URL,
     * home via appurl, and exit.
     */
    private void setnavTool(){
        syy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.goBack();
            }
        });
        xyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.goForward();
            }
        });
        ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.loadUrl(webview.getUrl());
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.loadUrl(appurl);
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit dismisses the overlay before finishing; onDestroy also dismisses it if it
                // is still showing.
                if(EasyFloat.isShow("xfc")){
                    EasyFloat.dismiss("xfc");
                }
                finish();
            }
        });

    }

    /**
     * The progress bar shows at page start. At finish it becomes INVISIBLE, which keeps its layout
     * space so the page does not shift; page errors leave it unchanged.
     */
    @Override
    public void onPageStarted(String url) {
        lineprogress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        lineprogress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageError(String errorMsg) {

    }

    /**
     * Only the URL is used; the name, disposition, type and length are ignored.
     */
    @Override
    public void onDownloadTriggered(String fileUrl, String fileName, String contentDisposition, String mimeType, long contentLength) {
         // 通过默认浏览器打开下载链接（部分浏览器可接管系统下载管理器）
        BrowserUtils.openInSystemBrowser(main.this, fileUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("mainkeydown", String.valueOf(keyCode));
        // Back is always consumed here. At endkey 1 the first press goes back in the page and
        // raises it to 2, and a second press within 500 ms finishes. Otherwise the reset posted by
        // each press returns it to 1.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // 短时间内连续两次返回则退出，否则网页后退
            if (endkey >= 2) {
                finish();
            } else {
                webview.goBack();
            }
        endkey++;
        // 500ms 后重置双击计数器，超过此时间则下次返回重新触发 webview.goBack()
        handler.postDelayed(()->endkey=1,500);
        return true;
        }
    return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // 1. 取消所有待执行的延迟回调，防止回调在 Activity 销毁后访问 UI
        if (pendingCloseFailure != null && handler != null) {
            // The pending close failure is removed and its field cleared.
            // removeCallbacksAndMessages(null) then drops every other posted runnable: retries,
            // flow starts and the back reset.
            handler.removeCallbacks(pendingCloseFailure);
            pendingCloseFailure = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 2. 关闭对话框
        dismissAdDialog();

        // 3. 销毁悬浮窗
        if (EasyFloat.isShow("xfc")) {
            EasyFloat.dismiss("xfc");
        }

        // 4. 销毁 WebView
        if (webview != null) {
            // The WebView is destroyed after the overlay is dismissed, then dropped.
            webview.destroy();
            webview = null;
        }

        // 5. 清空引用
        handler = null;
        // A null handler is what onResponse checks before applying a late answer; the ad object is
        // dropped too.
        rewardVideoAd = null;

        super.onDestroy();
    }
}
