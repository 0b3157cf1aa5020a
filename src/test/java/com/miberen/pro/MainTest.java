/*
 * Drives the launcher activity main under Robolectric against the local StandInServer, which
 * serves its api.json and pages. The tests cover the WebView's bar and Back key, page dialogs,
 * long-press and download hand-offs, the paths each config answer takes at start, and the
 * EasyFloat window tagged "xfc". The setup starts the server, gives the network internet
 * capability and overrides api.json. The teardown dismisses the window, clears the overrides and
 * stops the server. Tests that need another config put it into AppHandler.override before launch,
 * which waits until the config's dialog or toast has shown. The floating-window tests read the
 * static main.xfcweb after each toggle to reach the window's views.
 */
package com.miberen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lzf.easyfloat.EasyFloat;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AppHandler;
import standin.StandInServer;

/** main as the launcher starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The URL main loads first; the tests compare loaded and opened URLs against it or its #help,
     * #update and ?img= variants.
     */
    private static final String APPURL = "http://127.0.0.1:8686/app/index.html";

    /**
     * Holds only the most recent activity built; tests that pause, resume or destroy it use this
     * rather than the returned activity.
     */
    private ActivityController<main> controller;

    @Before
    public void device() throws Exception {
        // The server must be up before any launch, because main requests its config during setup.
        StandInServer.start();
        // Gives the active network the internet capability, so main's code sees a connected
        // device.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // the shipped config turns the daily reward gate on; these jobs run without it (RewardGateTest)
        AppHandler.override.put("api.json", new String(StandInServer.data("app/api.json"), StandardCharsets.UTF_8)
                .replace("\"dayad\": \"ok\"", "\"dayad\": \"no\""));
    }

    @After
    public void clear() {
        // Closes any window a test left open so it does not carry into the next test.
        EasyFloat.dismiss("xfc");
        // The overrides are static, so without this one test's api.json would reach the next.
        AppHandler.override.clear();
        StandInServer.stop();
    }

    @Test
    public void browsesAppurlWithTheBarAndBack() {
        main activity = launch();
        WebView webview = activity.findViewById(R.id.webview);
        // launch has already let the first page load, so the shadow's last URL is APPURL.
        assertEquals(APPURL, shadowOf(webview).getLastLoadedUrl());
        View progress = activity.findViewById(R.id.lineprogress);
        WebViewClient client = shadowOf(webview).getWebViewClient();
        // The client's callbacks are called directly: start shows the line progress, finish makes
        // it INVISIBLE, not GONE.
        client.onPageStarted(webview, APPURL + "#help", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webview, APPURL + "#help");
        assertEquals(View.INVISIBLE, progress.getVisibility());

        // Two history entries give the back (syy) and forward (xyy) buttons somewhere to move; the
        // shadow counts each call.
        shadowOf(webview).pushEntryToHistory(APPURL);
        shadowOf(webview).pushEntryToHistory(APPURL + "#help");
        activity.findViewById(R.id.syy).performClick();
        activity.findViewById(R.id.xyy).performClick();
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        assertEquals(1, shadowOf(webview).getGoForwardInvocations());
        // ref reloads the current entry (#help), then home loads APPURL again.
        activity.findViewById(R.id.ref).performClick();
        assertEquals(APPURL + "#help", shadowOf(webview).getLastLoadedUrl());
        activity.findViewById(R.id.home).performClick();
        assertEquals(APPURL, shadowOf(webview).getLastLoadedUrl());

        // Back goes back; after 500 ms it goes back again; a second Back within 500 ms exits
        shadowOf(webview).setCanGoBack(true);
        back(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        back(activity);
        // Three goBack calls: one from syy and one from each Back press, the presses being 600 ms
        // apart, past the 500 ms window.
        assertEquals(3, shadowOf(webview).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // This press comes within 500 ms of the previous one, so it finishes the activity instead
        // of going back.
        back(activity);
        assertTrue(activity.isFinishing());

        // A fresh activity checks that the end button finishes it too.
        main other = launch();
        other.findViewById(R.id.end).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pageDialogsAnswerThePage() {
        main activity = launch();
        WebView webview = activity.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(webview).getWebChromeClient();
        // One slot so the lambda can keep what the page receives; it stays null until a result is
        // confirmed.
        Boolean[] answer = new Boolean[1];
        JsResult.ResultReceiver page = result -> answer[0] = result.getResult();

        chrome.onJsAlert(webview, APPURL, "alert from the page", new JsResult(page));
        AlertDialog alert = latestDialog();
        assertEquals("alert from the page", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Positive on the alert confirms the JsResult, which the receiver reads as true.
        click(alert, DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, answer[0]);

        JsResult confirm = new JsResult(page);
        chrome.onJsConfirm(webview, APPURL, "confirm?", confirm);
        // Negative on a confirm cancels the JsResult; its shadow records the cancel.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(confirm).wasCancelled());

        JsPromptResult prompt = new JsPromptResult(page);
        chrome.onJsPrompt(webview, APPURL, "prompt?", "text", prompt);
        AlertDialog dialog = latestDialog();
        // The prompt's field is found by its default value, "text", which onJsPrompt was given.
        EditText input = (EditText) find(dialog.getWindow().getDecorView(), "text");
        input.setText("my answer");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Positive hands the edited text back as the prompt's string result.
        assertEquals("my answer", prompt.getStringResult());
    }

    @Test
    public void backOnAPageDialogCancelsItsResult() {
        main activity = launch();
        WebView webview = activity.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(webview).getWebChromeClient();
        // The receivers do nothing; the checks rely only on each result's shadow recording a
        // cancel.
        JsResult alert = new JsResult(result -> { });
        JsResult confirm = new JsResult(result -> { });
        JsPromptResult prompt = new JsPromptResult(result -> { });

        chrome.onJsAlert(webview, APPURL, "alert from the page", alert);
        // Back on each kind of page dialog must cancel its result rather than leave it unanswered.
        latestDialog().onBackPressed();
        chrome.onJsConfirm(webview, APPURL, "confirm?", confirm);
        latestDialog().onBackPressed();
        chrome.onJsPrompt(webview, APPURL, "prompt?", "text", prompt);
        latestDialog().onBackPressed();
        // Runs any cancel posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alert).wasCancelled());
        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(shadowOf(prompt).wasCancelled());
    }

    @Test
    public void mediaAskThenOpenOutsideAndDownloadsOpenOutside() {
        main activity = launch();
        WebView webview = activity.findViewById(R.id.webview);
        // An image hit: the long press is handled (true) and asks first, then the positive button
        // sends the image URL out as ACTION_VIEW.
        shadowOf(webview).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, APPURL + "?img=cat.png"));
        assertTrue(longPress(webview));
        AlertDialog ask = latestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "保存图片"));
        click(ask, DialogInterface.BUTTON_POSITIVE);
        assertOpened(activity, APPURL + "?img=cat.png");

        // a link counts as a video by its path, the query cut off; any other link keeps the page's menu
        shadowOf(webview).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1:8686/app/video.mp4?t=1"));
        assertTrue(longPress(webview));
        assertNotNull(find(latestDialog().getWindow().getDecorView(), "保存视频"));
        // Here .mp4 appears only in the query, so the long press returns false and the WebView
        // keeps its own menu.
        shadowOf(webview).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1:8686/app/page.html?v=a.mp4"));
        assertFalse(longPress(webview));

        // Downloads do not ask: the URL goes straight out as an ACTION_VIEW intent.
        shadowOf(webview).getDownloadListener().onDownloadStart("http://127.0.0.1:8686/app/book.pdf", "ua",
                "attachment", "application/pdf", 10);
        assertOpened(activity, "http://127.0.0.1:8686/app/book.pdf");
    }

    @Test
    public void theConfigShowsTheNoticePingsAndStartsTheAdSdk() {
        main activity = launch();
        // The config served by default carries a start notice, which is the first dialog; its two
        // link buttons open APPURL and APPURL#help.
        Dialog notice = latestDialog();
        View root = notice.getWindow().getDecorView();
        assertNotNull(find(root, "欢迎使用！这是服务器下发的启动公告。"));
        find(root, "官网").performClick();
        assertOpened(activity, APPURL);
        find(root, "帮助").performClick();
        assertOpened(activity, APPURL + "#help");

        // StandInServer records each request, so a hit on /app/qd.php shows that main pinged after
        // reading the config.
        assertTrue(StandInServer.received.stream().anyMatch(r -> r.path.equals("/app/qd.php")));
        // The ad SDK's start is seen from the tail of a log line under this tag, carrying app id
        // 10001.
        assertTrue(ShadowLog.getLogsForTag("HJ######TAG").stream()
                .anyMatch(log -> log.msg.endsWith("HJAdsSdk_Init_startWithAppId=10001")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewerVersionForcesTheUpdate() {
        // a config without the optional start notice (dlags)
        AppHandler.override.put("api.json", "{\"adid\":\"10001\",\"jlid\":\"20001\","
                + "\"ad\":\"no\",\"cache\":\"ok\",\"ver\":2,\"text\":\"发现新版本，请更新\",\"link\":\"" + APPURL + "#update\"}");
        main activity = launch();
        assertEquals("发现新版本，请更新", ShadowToast.getTextOfLatestToast());
        assertOpened(activity, APPURL + "#update");
        assertTrue(activity.isFinishing());
        assertEquals(WebSettings.LOAD_NO_CACHE, ((WebView) activity.findViewById(R.id.webview)).getSettings().getCacheMode());
    }

    @Test
    public void aConfigItCannotReadGivesTheErrorToast() {
        // An HTML body where JSON is expected fails to parse: main shows the error toast and stays
        // open, unlike the case with no server.
        AppHandler.override.put("api.json", "<h1>502 Bad Gateway</h1>");
        main activity = launch();
        assertEquals("配置加载失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theServerStoppedGivesTheDialogThatEndsTheApp() {
        // With no server listening, the config request cannot connect; the resulting dialog's
        // confirm button finishes the activity.
        StandInServer.stop();
        main activity = launch();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(root, "无法连接到服务器！清退出软件重试！"));
        find(root, "确认").performClick();
        assertTrue(activity.isFinishing());
    }

    /** The answer held until the activity is gone is dropped: nothing throws on OkHttp's thread. */
    @Test
    public void aLateConfigAfterOnDestroyIsDropped() throws Exception {
        StandInServer.stop();
        CountDownLatch destroyed = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        // A plain JDK server takes StandInServer's port and holds the api.json answer until the
        // activity is destroyed, so the answer lands after onDestroy.
        HttpServer late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StandInServer.PORT), 0);
        late.createContext("/app/api.json", exchange -> {
            try {
                // Waits at most 5 s; if the latch never opens, the answer still goes out.
                destroyed.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Serves the same bytes StandInServer would, so only the timing differs.
            byte[] body = StandInServer.data("app/api.json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted down only after the body is written and the exchange closed.
            answered.countDown();
        });
        late.start();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An exception on the HTTP client's thread reaches the default handler; this one records
        // it rather than ending the run, and finally restores the old handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Built without launch's wait, since no dialog or toast can come before destroy.
            controller = Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN)).setup();
            controller.pause().stop().destroy();
            destroyed.countDown();
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            // The sleep gives the callback thread time to finish after the answer; idling then
            // runs whatever it posted to the main looper.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            // stop(0) frees the port at once for the next test's StandInServer.
            late.stop(0);
        }
    }

    @Test
    public void theSwitchOpensTheFloatingWindowWithItsBar() {
        // With overlay permission granted, the switch opens the window instead of asking.
        ShadowSettings.setCanDrawOverlays(true);
        main activity = launch();
        Switch xfckg = activity.findViewById(R.id.xfckg);
        xfckg.performClick();
        assertTrue(EasyFloat.isShow("xfc"));
        assertTrue(xfckg.isChecked());
        WebView xfcweb = main.xfcweb;
        // The floating WebView's root view is the window's content, where its bar, handle and
        // panels live.
        View window = xfcweb.getRootView();
        assertEquals(APPURL, shadowOf(xfcweb).getLastLoadedUrl());
        // Zero means FLAG_NOT_FOCUSABLE is clear, so the window can take focus.
        assertEquals(0, ((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        shadowOf(xfcweb).pushEntryToHistory(APPURL);
        shadowOf(xfcweb).pushEntryToHistory(APPURL + "#help");
        // The floating bar mirrors the activity's: back, forward, reload of #help, then home.
        window.findViewById(R.id.xfc_syy).performClick();
        window.findViewById(R.id.xfc_xyy).performClick();
        assertEquals(1, shadowOf(xfcweb).getGoBackInvocations());
        assertEquals(1, shadowOf(xfcweb).getGoForwardInvocations());
        window.findViewById(R.id.xfc_ref).performClick();
        assertEquals(APPURL + "#help", shadowOf(xfcweb).getLastLoadedUrl());
        window.findViewById(R.id.xfc_home).performClick();
        assertEquals(APPURL, shadowOf(xfcweb).getLastLoadedUrl());
        // the handle drags the window; a tap on it hides the card, a second shows it
        View drag = window.findViewById(R.id.drag);
        touch(drag, MotionEvent.ACTION_DOWN, 100, 100);
        touch(drag, MotionEvent.ACTION_MOVE, 300, 400);
        touch(drag, MotionEvent.ACTION_UP, 300, 400);
        // touched 100 px into the handle, the window keeps that point under the finger
        assertEquals(300 - 100, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
        assertEquals(400 - 100, ((WindowManager.LayoutParams) window.getLayoutParams()).y);
        // tap sends DOWN and UP at one point with no MOVE, so the handle sees no drag.
        tap(drag);
        assertEquals(View.GONE, window.findViewById(R.id.showcard).getVisibility());
        tap(drag);
        assertEquals(View.VISIBLE, window.findViewById(R.id.showcard).getVisibility());

        // xfc_end closes the window and also unchecks the switch in the activity.
        window.findViewById(R.id.xfc_end).performClick();
        assertFalse(EasyFloat.isShow("xfc"));
        assertFalse(xfckg.isChecked());

        xfckg.performClick();
        // The field is read again after reopening rather than reusing the earlier reference;
        // closexfc is a second way to close.
        main.xfcweb.getRootView().findViewById(R.id.closexfc).performClick();
        assertFalse(EasyFloat.isShow("xfc"));
        assertFalse(xfckg.isChecked());

        // A second click on the checked switch closes the window the first click opened.
        xfckg.performClick();
        xfckg.performClick();
        assertFalse(EasyFloat.isShow("xfc"));
        assertFalse(xfckg.isChecked());
    }

    @Test
    public void withoutTheOverlayPermissionTheSwitchAsksForIt() {
        // Without overlay permission the click leaves the switch off, toasts, and starts the
        // system permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        main activity = launch();
        Switch xfckg = activity.findViewById(R.id.xfckg);
        xfckg.performClick();
        assertFalse(EasyFloat.isShow("xfc"));
        assertFalse(xfckg.isChecked());
        assertEquals("请开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // Returning (pause, then resume) with permission still off gives a second toast.
        controller.pause().resume();
        assertEquals("未开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsPanelKeepsOpacityAndSizeAcrossRuns() {
        ShadowSettings.setCanDrawOverlays(true);
        main activity = launch();
        activity.findViewById(R.id.xfckg).performClick();
        View window = main.xfcweb.getRootView();
        View panel = window.findViewById(R.id.settings_panel);
        window.findViewById(R.id.settings_btn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        SeekBar opacity = window.findViewById(R.id.seekbar_opacity);
        // With progress 40 the alpha becomes 0.6 and the label reads 60%, so the bar's value
        // counts down from full opacity.
        opacity.setProgress(40);
        // The test calls onStopTrackingTouch itself, as lifting a finger off the bar would.
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        assertEquals(0.6f, window.getAlpha(), 0.001);
        assertEquals("60%", ((TextView) window.findViewById(R.id.tv_opacity_value)).getText().toString());
        window.findViewById(R.id.settings_panel_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // the handle's drag is held to 500 dp wide, 600 dp tall
        View handle = window.findViewById(R.id.resize_handle);
        // Dragging 5000 px both ways overshoots, so the card ends at the cap.
        touch(handle, MotionEvent.ACTION_DOWN, 0, 0);
        touch(handle, MotionEvent.ACTION_MOVE, 5000, 5000);
        touch(handle, MotionEvent.ACTION_UP, 5000, 5000);
        // Destroying and launching again shows the values were stored, not just held in views.
        controller.pause().stop().destroy();

        main again = launch();
        again.findViewById(R.id.xfckg).performClick();
        window = main.xfcweb.getRootView();
        float density = again.getResources().getDisplayMetrics().density;
        assertEquals(0.6f, window.getAlpha(), 0.001);
        assertEquals(40, ((SeekBar) window.findViewById(R.id.seekbar_opacity)).getProgress());
        ViewGroup.LayoutParams card = window.findViewById(R.id.showcard).getLayoutParams();
        // The cap is in dp: 500 × density and 600 × density, cut to int; at density 1.0 that is
        // 500 by 600 px.
        assertEquals((int) (500 * density), card.width);
        assertEquals((int) (600 * density), card.height);
    }

    @Test
    public void thePageDialogsInTheFloatingWindowShowTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        main activity = launch();
        activity.findViewById(R.id.xfckg).performClick();
        WebView xfcweb = main.xfcweb;
        View window = xfcweb.getRootView();
        // In the floating window, page dialogs show in this in-window overlay instead of a system
        // dialog.
        View overlay = window.findViewById(R.id.js_dialog_overlay);
        Boolean[] answer = new Boolean[1];
        JsResult.ResultReceiver page = result -> answer[0] = result.getResult();

        shadowOf(xfcweb).getWebChromeClient().onJsAlert(xfcweb, APPURL, "alert from the page", new JsResult(page));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("alert from the page", ((TextView) window.findViewById(R.id.js_dialog_message)).getText().toString());
        // An alert has only the confirm button; cancel is GONE.
        assertEquals(View.GONE, window.findViewById(R.id.js_dialog_btn_cancel).getVisibility());
        window.findViewById(R.id.js_dialog_btn_confirm).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(true, answer[0]);

        JsPromptResult prompt = new JsPromptResult(page);
        shadowOf(xfcweb).getWebChromeClient().onJsPrompt(xfcweb, APPURL, "prompt?", "text", prompt);
        ((EditText) window.findViewById(R.id.js_dialog_input)).setText("my answer");
        // Confirm hides the overlay and answers the prompt with the field's text.
        window.findViewById(R.id.js_dialog_btn_confirm).performClick();
        assertEquals("my answer", prompt.getStringResult());
    }

    /** A system that refuses the overlay window: EasyFloat reports createdResult(false, msg, null). */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class RefusingWindowManager extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // Only overlay windows are refused; activity and dialog windows still go through the
            // shadow's addView, so main can launch.
            if (((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                throw new WindowManager.BadTokenException("permission denied for window type 2038");
            }
            super.addView(view, params);
        }
    }

    @Test
    @Config(shadows = RefusingWindowManager.class)
    public void aFailedWindowCreationBindsNothing() {
        ShadowSettings.setCanDrawOverlays(true);
        main activity = launch();
        Switch xfckg = activity.findViewById(R.id.xfckg);
        // Permission is granted but adding the window throws, so the switch must end unchecked and
        // nothing show.
        xfckg.performClick();
        assertFalse(EasyFloat.isShow("xfc"));
        assertFalse(xfckg.isChecked());
    }

    /** Starts main and lets the config's answer show what it shows: a dialog or a toast. */
    private main launch() {
        // Counts dialogs plus toasts so far; the loop below ends once either count grows.
        int before = ShadowDialog.getShownDialogs().size() + ShadowToast.shownToastCount();
        // Launched with ACTION_MAIN and CATEGORY_LAUNCHER, as the home screen starts it.
        controller = Robolectric.buildActivity(main.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // At most 100 rounds of 50 ms real sleep plus 50 ms of looper time, about 5 s; the real
        // sleep lets the HTTP answer arrive on its own thread. If nothing shows, it returns anyway
        // and the test's asserts fail.
        for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() + ShadowToast.shownToastCount() == before; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than going on with a half-loaded activity.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return controller.get();
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog posted to the main looper has shown; the cast expects an
        // AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the button's handler and anything it posted have run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(main activity, String url) {
        // Takes the next intent from the shadow's queue, so each call consumes one; the calls must
        // follow the order of the starts.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    private static void back(main activity) {
        // Calls onKeyDown directly, so main's own Back handling is what runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static boolean longPress(WebView webview) {
        // Returns the listener's answer: true when main handled the long press itself.
        return shadowOf(webview).getOnLongClickListener().onLongClick(webview);
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
    }

    private static void touch(View view, int action, float x, float y) {
        // Event times and meta state are all 0; only the action and position matter to the
        // handlers tested.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The view in the tree that shows this text. */
    private static View find(View view, String text) {
        // Depth-first, children in order, the first match wins; Buttons and EditTexts match too,
        // being TextViews; null when none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
