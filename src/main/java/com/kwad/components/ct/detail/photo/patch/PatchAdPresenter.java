/*
 * Runs a patch ad over a playing video detail page. When playback starts, it requests an ad
 * template, slides a small banner in from the left, then asks a web card controller to take over,
 * and afterwards requests the next ad. This repeats until the show quota runs out, the user closes
 * the ad or an ad is clicked. WeakHandler messages 1234, 5678 and 6868 sequence the stages, and
 * cancelPending drops every queued message, so each stop path breaks the loop. patchTemplate,
 * pendingTemplate, remainingCount and the isPlaying, isClosed and isAdClicked flags are shared
 * across stages; a playback stop resets them all.
 */
package com.kwad.components.ct.detail.photo.patch;

import android.animation.ValueAnimator;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.utils.SafeRunnable;
import com.kwad.components.core.utils.TranslationAnimators;
import com.kwad.components.ct.detail.DetailBasePresenter;
import com.kwad.components.ct.response.helper.CtAdTemplateUtils;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.components.core.ad.download.ApkDownloadHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.core.adlog.params.AdLogParams;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KSApiWebView;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ToastUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;
import com.kwad.sdk.utils.WeakHandler;
import com.kwad.sdk.widget.WrapChildLinearLayout;
import com.kwad.sdk.common.ui.DisplayUtils;

/**
 * Acts as the click listener for both the banner and its close button, and as the WeakHandler
 * callback, so every stage message arrives in handleMsg on the handler's thread.
 */
public final class PatchAdPresenter extends DetailBasePresenter implements View.OnClickListener, WeakHandler.MessageCallback {

    protected AdBaseFrameLayout rootContainer;
    protected ViewGroup bottomContainer;
    protected FrameLayout webCardContainer;
    protected PatchAdController patchController;
    private KSApiWebView webView;
    private ViewStub patchViewStub;
    private ViewGroup patchAdView;
    private ImageView iconView;
    private TextView titleView;
    private View midLine;
    private TextView appStatusView;
    private ImageView markView;
    private ImageView closeButton;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private WeakHandler handler;
    /**
     * Records whether onBind registered playListener, so onUnbind removes only a listener that was
     * actually added.
     */
    private boolean hasListener;

    private boolean isPlaying = false;
    private boolean isClosed = false;
    private boolean isAdClicked = false;

    /**
     * Shows left for the current binding or playback. It is loaded from HomeConfig in onBind and
     * reset, and decremented in bindPatchAd. Once it reaches zero or below, shouldSkipPatch blocks
     * both new requests and binding.
     */
    private int remainingCount;

    protected CtAdTemplate adTemplate;
    /**
     * patchTemplate is the ad used for reporting, click handling and state checks. pendingTemplate
     * holds a fetched ad until the 1234 message; bindPatchAd moves it into patchTemplate and
     * clears it, so one fetch is bound at most once.
     */
    protected CtAdTemplate patchTemplate;
    protected CtAdTemplate pendingTemplate;
    protected AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo;
    private ApkDownloadHelper mApkDownloadHelper;
    private KsAppDownloadListener downloadListener;

    /**
     * A play start marks playback and kicks off the first request. A play stop cancels the message
     * chain and resets state, so the next start begins with a fresh quota.
     */
    private com.kwad.components.core.listener.PlayStateListener playListener = new com.kwad.components.core.listener.PlayStateListenerAdapter() {
        @Override
        public final void onPlayStart() {
            super.onPlayStart();
            isPlaying = true;
            requestAd();
        }

        @Override
        public final void onPlayStop() {
            super.onPlayStop();
            isPlaying = false;
            cancelPending();
            reset();
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        rootContainer = (AdBaseFrameLayout) findViewById(R.id.ksad_root_container);
        bottomContainer = (ViewGroup) findViewById(R.id.ksad_bottom_content_container);
        webCardContainer = (FrameLayout) findViewById(R.id.ksad_web_card_container);
        webView = (KSApiWebView) findViewById(R.id.ksad_actionbar_web_card);
        patchViewStub = (ViewStub) findViewById(R.id.ksad_patch_ad_view_stub);
        // The handler is created here, before any bind, because cancelPending and every stage
        // depend on it.
        handler = new WeakHandler(this);
    }

    @Override
    public final void onBind() {
        super.onBind();
        adTemplate = this.callerContext.mAdTemplate;
        remainingCount = com.kwad.components.ct.home.config.HomeConfig.getPatchAdMaxShowCount();
        // Registers only when patch ads are enabled for this template; otherwise the presenter
        // never receives play events and shows nothing.
        if (isPatchAd()) {
            hasListener = true;
            this.callerContext.playStateListeners.add(playListener);
        } else {
            hasListener = false;
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (!hasListener) {
            return;
        }
        this.callerContext.playStateListeners.remove(playListener);
        // Cancels after removing the listener so that no queued stage fires after unbind.
        cancelPending();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public final void onClick(View v) {
        // Closing hides the banner and sets isClosed so that shouldSkipPatch stops further ads.
        // Removing the posted hideTask keeps the web card from opening after the close, and a
        // close event is reported.
        if (v == closeButton) {
            hidePatchAd();
            isClosed = true;
            webCardContainer.removeCallbacks(hideTask);
            reportClose();
        } else if (v == patchAdView) {
            // The offline toast is informational only; click handling still continues below.
            if (!NetworkUtils.isNetworkConnected(v.getContext())) {
                ToastUtils.showToast(v.getContext(), "\u7f51\u7edc\u9519\u8bef");
            }
            if (patchTemplate == null) {
                return;
            }
            // Delegates the click to AdClickHandler with the download helper shared with the
            // banner. Its callback sets isClosed, which ends further patch ads, and reports the
            // click.
            com.kwad.components.core.ad.download.AdClickHandler.handleClick(new com.kwad.components.core.ad.download.AdClickHandler.Builder(v.getContext())
                                    .setAdTemplate(patchTemplate)
                                    .setApkDownloadHelper(mApkDownloadHelper)
                                    .setClickEnabled(true)
                                    .setClickListener(new com.kwad.components.core.ad.download.AdClickHandler.ClickListener() {
                                        @Override
                                        public final void onAdClicked() {
                                            isClosed = true;
                                            reportClick();
                                        }
                                    }));
        }
    }

    // 1234: show the weak style, 5678: switch to the web card, 6868: request the next patch ad
    @Override
    public final void handleMsg(Message msg) {
        // hideAndRelease cancels all pending messages, so it must run before 5678 is scheduled or
        // that message would be wiped. A non-positive weak display time falls back to 3500 ms; for
        // example, weakStyleShowTime 0 gives a 3500 ms delay.
        if (msg.what == 1234) {
            hideAndRelease();
            bindPatchAd();
            // Without style info there are no display times to schedule, so the chain stops here.
            if (patchAdInfo == null) {
                return;
            }
            long duration = patchAdInfo.weakStyleShowTime;
            if (duration <= 0) {
                duration = 3500L;
            }
            handler.sendEmptyMessageDelayed(5678, duration);
        } else if (msg.what == 5678) {
            if (patchAdInfo == null) {
                return;
            }
            // postHide may skip the hand-off in an invalid state, but the next request is still
            // scheduled below.
            postHide();
            long duration = patchAdInfo.strongStyleShowTime;
            // Strong display times of 1000 ms or less fall back to 4000 ms; for example, 800
            // becomes 4000 and 1500 is kept.
            if (duration <= 1000L) {
                duration = 4000L;
            }
            handler.sendEmptyMessageDelayed(6868, duration);
        } else if (msg.what == 6868) {
            // A failed fetch does nothing, which ends the cycle. A success stores the ad as
            // pending and shows it one second later.
            loadTemplate(new com.kwad.components.ct.request.PatchAdRequester.Callback() {
                @Override
                public final void onFailed() {
                }

                @Override
                public final void onSuccess(long photoId, CtAdTemplate ctAdTemplate) {
                    if (ctAdTemplate == null) return;
                    // The skip check is repeated because the user may have closed or clicked
                    // during the request.
                    if (shouldSkipPatch()) return;
                    pendingTemplate = ctAdTemplate;
                    handler.sendEmptyMessageDelayed(1234, 1000L);
                }
            });
        }
    }

    /**
     * Removing any earlier queued showTask before posting means the slide-in runs once per bind.
     * bindPatchViews leaves the banner INVISIBLE rather than GONE, so it is laid out and the
     * posted task can read its width.
     */
    private void postShow() {
        patchAdView.removeCallbacks(showTask);
        patchAdView.post(showTask);
    }

    private void postHide() {
        if (isInvalidState()) {
            return;
        }
        webCardContainer.removeCallbacks(hideTask);
        webCardContainer.post(hideTask);
    }

    /**
     * Parks the banner one width to the left and animates translationX back to 0; for example, a
     * 600 px banner moves from -600 to 0. Earlier animators are cancelled first so show and hide
     * do not fight. The click listener is attached only once the banner is shown.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public final void run() {
            int width = patchAdView.getWidth();
            patchAdView.setTranslationX(-width);
            patchAdView.setVisibility(View.VISIBLE);
            clearAnimation();
            showAnimator = TranslationAnimators.ofTranslationX(patchAdView, -width, 0);
            showAnimator.start();
            reportShow();
            patchAdView.setOnClickListener(PatchAdPresenter.this);
        }
    };
    private Runnable showTask = new SafeRunnable(showRunnable);

    private Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            // State is rechecked because this runs later, from a post. If the controller declines
            // to show the web card while the ad is still open and valid, all queued stages are
            // cancelled. With no controller (no card URL), nothing happens and the chain
            // continues.
            if (!isClosed && patchController != null && !isInvalidState() && !patchController.showWebCard()) {
                cancelPending();
            }
        }
    };
    private Runnable hideTask = new SafeRunnable(hideRunnable);

    /**
     * Acts only when ViewVisibilityUtils reports the banner visible at threshold 50. It slides the
     * banner out to -width and detaches both click listeners so a tap during the animation does
     * nothing. It then drops the download listener and cancels the queued stages.
     */
    private void hidePatchAd() {
        if (!ViewVisibilityUtils.isVisible(patchAdView, 50, false)) return;
        int width = patchAdView.getWidth();
        hideAnimator = TranslationAnimators.ofTranslationX(patchAdView, 0, -width);
        hideAnimator.start();
        closeButton.setOnClickListener(null);
        patchAdView.setOnClickListener(null);
        unregisterDownload();
        cancelPending();
    }

    private void clearAnimation() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    /**
     * The first request after play start. On success it sets patchTemplate as well as
     * pendingTemplate, so state checks and reports have a template even before binding, and it
     * sends 1234 at once.
     */
    private void requestAd() {
        loadTemplate(new com.kwad.components.ct.request.PatchAdRequester.Callback() {
            @Override
            public final void onFailed() {
            }

            @Override
            public final void onSuccess(long photoId, CtAdTemplate ctAdTemplate) {
                if (ctAdTemplate == null) return;
                if (shouldSkipPatch()) return;
                patchTemplate = ctAdTemplate;
                pendingTemplate = ctAdTemplate;
                handler.sendEmptyMessage(1234);
            }
        });
    }

    /**
     * Sends no request while the skip conditions hold. Otherwise it builds impression info from
     * the host template's scene and identifies the current video by its photo and author ids.
     */
    private void loadTemplate(com.kwad.components.ct.request.PatchAdRequester.Callback listener) {
        if (shouldSkipPatch()) {
            return;
        }

        SceneImpl adScene = adTemplate.mAdScene;
        ImpInfo impInfo = new ImpInfo(adScene);
        impInfo.pageScene = adScene.getPageScene();
        impInfo.subPageScene = 101L;

        CtPhotoInfo photoInfo = CtAdTemplateUtils.getPhotoInfo(adTemplate);
        long photoId = com.kwad.components.ct.response.helper.CtPhotoInfoUtils.getPhotoId((PhotoInfo) photoInfo);
        com.kwad.components.core.request.model.PhotoRequestInfo params = new com.kwad.components.core.request.model.PhotoRequestInfo();
        params.photoId = photoId;
        params.authorId = com.kwad.components.ct.response.helper.CtPhotoInfoUtils.getAuthorId(photoInfo);
        com.kwad.components.ct.request.PatchAdRequester.requestPatchAd(photoId, impInfo, params, listener);
    }

    /**
     * Requires playback, an open quota and a pending ad. The quota is decremented after the show
     * is posted; for example, with a quota of 2, the second bind leaves 0 and shouldSkipPatch then
     * stops further loads.
     */
    private void bindPatchAd() {
        if (!isPlaying) {
            return;
        }
        if (shouldSkipPatch()) {
            return;
        }
        if (pendingTemplate == null) {
            return;
        }
        patchTemplate = pendingTemplate;
        pendingTemplate = null;
        patchTemplate.mIsFromContent = true;
        patchAdInfo = com.kwad.sdk.core.response.helper.AdStyleInfoHelper.getPatchAdInfo(patchTemplate);
        initViews();
        bindPatchViews();
        patchController = createPatchController();
        postShow();
        remainingCount--;
    }

    /**
     * Skips when the quota is used up, the web card reported a click, or the ad was closed.
     */
    private boolean shouldSkipPatch() {
        return remainingCount <= 0 || isAdClicked || isClosed;
    }

    /**
     * The ViewStub has a parent only until it is inflated, so the first call inflates it and later
     * calls look up the inflated view by id. The banner starts GONE until binding finishes.
     */
    private void initViews() {
        if (patchViewStub.getParent() != null) {
            patchAdView = (ViewGroup) patchViewStub.inflate();
        } else {
            patchAdView = (ViewGroup) findViewById(R.id.ksad_actionbar_view);
        }
        patchAdView.setVisibility(View.GONE);
        iconView = (ImageView) findViewById(R.id.ksad_patch_icon);
        titleView = (TextView) findViewById(R.id.ksad_patch_ad_title);
        if (patchAdView instanceof WrapChildLinearLayout) {
            ((WrapChildLinearLayout) patchAdView).setWrapChildView(titleView);
        }
        midLine = findViewById(R.id.ksad_patch_ad_mid_line);
        appStatusView = (TextView) findViewById(R.id.ksad_patch_ad_app_status);
        markView = (ImageView) findViewById(R.id.ksad_patch_ad_mark);
        closeButton = (ImageView) findViewById(R.id.ksad_patch_ad_close_btn);
    }

    /**
     * Returns early without a template or style info. For download ads the title is not set here;
     * the download listener callbacks set it instead. The banner ends INVISIBLE, so it is laid out
     * but hidden until showRunnable runs.
     */
    private void bindPatchViews() {
        if (patchTemplate == null) return;
        if (patchAdInfo == null) return;
        AdInfo adInfo = CtAdTemplateUtils.getAdInfo(patchTemplate);

        String icon = patchAdInfo.weakStyleIcon;
        if (StringUtils.isNullString(icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            loadImage(iconView, icon);
            iconView.setVisibility(View.VISIBLE);
        }

        // unregisterDownload runs while the fields still point at the previous helper and
        // listener, so the old listener is removed before the helper is replaced.
        if (com.kwad.sdk.core.response.helper.AdInfoHelper.isDownloadAd(adInfo)) {
            unregisterDownload();
            mApkDownloadHelper = new ApkDownloadHelper(patchTemplate);

            KsAppDownloadListener downloadListener = createDownloadListener(adInfo);
            mApkDownloadHelper.addDownloadListener(downloadListener);
        } else {
            String title = patchAdInfo.weakStyleTitle;
            setTitle(title, "");
        }

        String mark = patchAdInfo.weakStyleAdMark;
        if (StringUtils.isNullString(mark)) {
            markView.setVisibility(View.GONE);
        } else {
            loadImage(markView, mark);
            markView.setVisibility(View.VISIBLE);
        }

        // The close button gets a click handler only when closing is enabled.
        if (patchAdInfo.weakStyleEnableClose) {
            closeButton.setOnClickListener(this);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        patchAdView.setVisibility(View.INVISIBLE);
    }

    private void loadImage(ImageView imageView, String url) {
        KSImageLoader.loadImage(imageView, url, patchTemplate);
    }

    /**
     * Runs on playback stop: it clears both flags and both templates, reloads the quota and tears
     * down the views.
     */
    private void reset() {
        isClosed = false;
        isAdClicked = false;
        patchTemplate = null;
        pendingTemplate = null;
        remainingCount = com.kwad.components.ct.home.config.HomeConfig.getPatchAdMaxShowCount();
        hideAndRelease();
    }

    /**
     * Hides the banner and the web card container and restores bottomContainer's translation. It
     * releases the controller, cancels animators, drops the download listener and clears every
     * queued message.
     */
    private void hideAndRelease() {
        if (patchAdView != null) {
            patchAdView.setVisibility(View.GONE);
        }
        bottomContainer.setTranslationX(0);
        webCardContainer.setVisibility(View.GONE);
        if (patchController != null) {
            patchController.release();
            patchController = null;
        }
        clearAnimation();
        unregisterDownload();
        cancelPending();
    }

    protected final void cancelPending() {
        // A null token removes every callback and message on the handler, which breaks the
        // 1234/5678/6868 chain wherever it stands.
        handler.removeCallbacksAndMessages(null);
    }

    private void unregisterDownload() {
        // Removes the listener only when both a helper and a stored listener exist.
        if (mApkDownloadHelper != null && downloadListener != null) {
            mApkDownloadHelper.removeDownloadListener(downloadListener);
        }
    }

    private KsAppDownloadListener createDownloadListener(final AdInfo adInfo) {
        // The listener is stored in a field so unregisterDownload can later remove it. Idle and
        // failed states restore the plain title with no status text. Progress, paused, finished
        // and installed states use the downloading title plus a status string; for example,
        // progress 42 appends "42%".
        downloadListener = new com.kwad.sdk.core.download.listener.SimpleAppDownloadListener() {

            @Override
            public final void onIdle() {
                if (patchAdInfo != null) {
                    setTitle(patchAdInfo.weakStyleTitle, "");
                }
            }

            @Override
            public final void onProgressUpdate(int i) {
                if (patchAdInfo != null) {
                    setTitle(patchAdInfo.weakStyleDownloadingTitle, "\u6b63\u5728\u4e0b\u8f7d " + i + "%");
                }
            }

            @Override
            public final void onDownloadFinished() {
                if (patchAdInfo != null) {
                    setTitle(patchAdInfo.weakStyleDownloadingTitle, com.kwad.sdk.core.response.helper.AdInfoHelper.getDownloadFinishedText(patchTemplate));
                }
            }

            @Override
            public final void onDownloadFailed() {
                if (patchAdInfo != null) {
                    setTitle(patchAdInfo.weakStyleTitle, "");
                }
            }

            @Override
            public final void onPaused(int progress) {
                if (patchAdInfo != null) {
                    setTitle(patchAdInfo.weakStyleDownloadingTitle, "\u7ee7\u7eed\u4e0b\u8f7d " + progress + "%");
                }
            }

            @Override
            public final void onInstalled() {
                if (patchAdInfo != null) {
                    setTitle(patchAdInfo.weakStyleDownloadingTitle, com.kwad.sdk.core.response.helper.AdInfoHelper.getInstalledText(adInfo));
                }
            }
        };
        return downloadListener;
    }

    private void setTitle(String title, String appStatus) {
        // The title's maximum width is the screen width minus fixed margins of 12, 93 and 2×8 dp.
        // For example, at one pixel per dp on a 360 px screen: 360-12-93-16 = 239, and with an
        // icon and a close button 239-22-20 = 197.
        int msw = DisplayUtils.getScreenWidth(getContext())
                - DisplayUtils.dip2px(getContext(), 12.0f)
                - DisplayUtils.dip2px(getContext(), 93.0f)
                - DisplayUtils.dip2px(getContext(), 8.0f) * 2;
        if (patchAdInfo != null && !TextUtils.isEmpty(patchAdInfo.weakStyleIcon)) {
            msw -= DisplayUtils.dip2px(getContext(), 22.0f);
        }
        if (patchAdInfo != null && !TextUtils.isEmpty(patchAdInfo.weakStyleAdMark)) {
            msw -= DisplayUtils.dip2px(getContext(), 20.0f);
        }
        if (patchAdInfo != null && patchAdInfo.weakStyleEnableClose) {
            msw -= DisplayUtils.dip2px(getContext(), 20.0f);
        }
        // The divider and status are shown only when both title and status are non-empty; a null
        // title also hides them.
        if (TextUtils.isEmpty(appStatus) || TextUtils.isEmpty(title)) {
            midLine.setVisibility(View.GONE);
            appStatusView.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isNullString(title)) {
                appStatusView.setText(appStatus);
                // Reserves 17 dp plus the status text width. Continuing the example with a 40 px
                // status: 197-57 = 140. A 150 px title exceeds that, so the divider margin shrinks
                // to 4 dp and the title gets 144.
                float appStatusWidth = DisplayUtils.dip2px(getContext(), 17.0f) + appStatusView.getPaint().measureText(appStatus);
                msw -= (int) appStatusWidth;

                int titleWidth = (int) titleView.getPaint().measureText(title);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) midLine.getLayoutParams();
                if (titleWidth > msw) {
                    marginLayoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 4.0f);
                    msw += DisplayUtils.dip2px(getContext(), 4.0f);
                } else {
                    marginLayoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 8.0f);
                }
            }
            midLine.setVisibility(View.VISIBLE);
            appStatusView.setVisibility(View.VISIBLE);
        }
        titleView.setMaxWidth(msw);
        titleView.setText(title);
    }

    private PatchAdController createPatchController() {
        return buildPatchController();
    }

    /**
     * Returns null when no strong card URL exists, which leaves hideRunnable with nothing to show.
     * Otherwise it builds a PatchWebCard sharing the containers, web view, root, template and
     * download helper, with webCardListener feeding close and click events back.
     */
    private PatchAdController buildPatchController() {
        String url = patchAdInfo != null ? patchAdInfo.strongStyleCardUrl : null;
        if (StringUtils.isNullString(url)) {
            return null;
        }
        PatchWebCard webCard = new PatchWebCard();
        webCard.bind(bottomContainer, patchAdView, webCardContainer, webView, rootContainer, patchTemplate, mApkDownloadHelper);
        webCard.init();
        webCard.setListener(webCardListener);
        return webCard;
    }

    private boolean isPatchAd() {
        return com.kwad.components.ct.response.helper.CtPhotoInfoUtils.isPatchAdEnabled(adTemplate);
    }

    /**
     * A HomeConfig switch can disable this check entirely. Otherwise the state is invalid after a
     * web card click, without a template, or for a download ad whose status is neither 0 nor 7.
     */
    protected final boolean isInvalidState() {
        if (com.kwad.components.ct.home.config.HomeConfig.ignorePatchAdStatus()) {
            return false;
        }
        if (isAdClicked) {
            return true;
        }
        if (patchTemplate == null) {
            return true;
        }
        AdInfo adInfo = CtAdTemplateUtils.getAdInfo(patchTemplate);
        if (com.kwad.sdk.core.response.helper.AdInfoHelper.isDownloadAd(adInfo)) {
            return adInfo.status != 0 && adInfo.status != 7;
        }
        return false;
    }

    /**
     * Closing or clicking inside the web card sets the flags that shouldSkipPatch and
     * isInvalidState read, stopping further ads.
     */
    private PatchWebCard.Listener webCardListener = new PatchWebCard.Listener() {
        @Override
        public final void onClosed() {
            isClosed = true;
        }

        @Override
        public final void onAdClicked() {
            isAdClicked = true;
        }
    };

    protected final void reportShow() {
        if (patchTemplate == null) return;
        com.kwad.components.core.utils.AdShowReporter.getInstance().reportShow(patchTemplate, null, null);
    }

    protected final void reportClick() {
        if (patchTemplate == null) return;
        // Passes the root container's touch coordinates when the container exists, otherwise null.
        AdLogReporter.reportClick(patchTemplate, 51, rootContainer == null ? null : rootContainer.getTouchCoords());
    }

    private void reportClose() {
        if (patchTemplate == null) return;
        AdLogParams params = new AdLogParams();
        params.setActionType(9);
        AdLogReporter.reportAction(patchTemplate, params, null);
    }
}
