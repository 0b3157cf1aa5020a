/*
 * Shows a patch ad on a content detail page: a weak-style bar that slides in from the left and,
 * when the ad has a card URL, a strong-style web card shown later. Page visibility drives the
 * whole flow. When patch ads are enabled, onBind registers a listener whose visible callback calls
 * loadPatchAd and whose invisible callback calls reset. loadPatchAd either reuses a template
 * cached in the bound template's local params or requests one by photo id, then showPatchAd fills
 * the views and posts delayed runnables for the bar and card. The flags isShown, isRequesting,
 * isClosed and hasAdClicked are shared by these callbacks, and reset clears most of them.
 */
package com.kwad.components.ct.detail.photo.patch;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.PhotoRequestInfo;
import com.kwad.components.core.utils.AdShowReporter;
import com.kwad.components.core.utils.RunnableWrapper;
import com.kwad.components.core.utils.ViewAnimUtils;
import com.kwad.components.core.listener.PageVisibleListener;
import com.kwad.components.core.listener.SimplePageVisibleListener;
import com.kwad.components.ct.detail.DetailBasePresenter;
import com.kwad.components.ct.home.config.HomeConfig;
import com.kwad.components.ct.request.PatchAdRequest;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParams;
import com.kwad.sdk.core.download.listener.SimpleAppDownloadListener;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdStyleInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KSApiWebView;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.ToastUtils;
import com.kwad.sdk.utils.ViewVisibleUtils;
import com.kwad.sdk.widget.WrapChildLinearLayout;
import com.kwad.components.core.ad.download.AdClickHandler;
import com.kwad.components.core.ad.download.ApkDownloadHelper;
import com.kwad.components.ct.response.helper.CtAdTemplateUtils;
import com.kwad.components.ct.response.helper.CtResponseHelper;
import com.kwad.sdk.base.ui.DisplayUtils;

/**
 * 详情页贴片广告：弱样式条及强样式卡片
 */
public final class PatchAdPresenter2 extends DetailBasePresenter implements View.OnClickListener {
    protected AdBaseFrameLayout rootContainer;
    /**
     * Null until initViews runs for the first shown ad; reset checks it for that reason, while
     * scheduleShow and hidePatchAd expect it to be set.
     */
    protected ViewGroup actionBarView;
    protected ViewGroup bottomContainer;
    protected FrameLayout cardContainer;

    private ViewStub patchAdViewStub;
    private ImageView iconView;
    private TextView titleView;
    private View midLineView;
    private TextView appStatusView;
    private ImageView adMarkView;
    private ImageView closeButton;

    /**
     * Mirrors page visibility, so a template that arrives while the page is hidden is dropped by
     * showPatchAd.
     */
    private boolean isShown = false;
    /**
     * Set when a load starts and cleared on request error and in reset, but not on success, so at
     * most one ad is loaded per visible period.
     */
    protected boolean isRequesting = false;
    /**
     * Set by the close click; cardShowRunnable checks it so the card does not appear after the bar
     * was closed.
     */
    private boolean isClosed = false;
    /**
     * Set by the click callback; it makes isDownloadStarted return true unless config says to
     * ignore download state.
     */
    private boolean hasAdClicked = false;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Records whether onBind added visibilityListener, so onUnbind removes only a listener it
     * actually added.
     */
    private boolean listenerRegistered;
    /**
     * The listener built in createDownloadListener, kept so unbindDownloadListener can detach it
     * from mApkDownloadHelper.
     */
    private KsAppDownloadListener downloadListener;

    private PageVisibleListener visibilityListener = new SimplePageVisibleListener() {
        @Override
        public final void onPageVisible() {
            super.onPageVisible();
            isShown = true;
            loadPatchAd();
        }

        @Override
        public final void onPageInvisible() {
            super.onPageInvisible();
            isShown = false;
            reset();
        }
    };
    /**
     * Places the bar one full width to the left, makes it visible, then animates translationX to
     * 0; for a 600 px bar it starts at -600 and slides to 0. The show report and click listener
     * are set only when this actually runs, so a bar cancelled by reset before the delay ends is
     * not reported.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public final void run() {
            final int translateX = actionBarView.getWidth();
            actionBarView.setTranslationX(-translateX);
            actionBarView.setVisibility(View.VISIBLE);

            // Cancels any running show or hide animation so two animators do not drive
            // translationX at once.
            clearAnimation();

            showAnimator = ViewAnimUtils.translationXAnimator(actionBarView, -translateX, 0);
            showAnimator.start();

            reportShow();

            actionBarView.setOnClickListener(PatchAdPresenter2.this);
        }
    };
    /**
     * This wrapper instance is what gets posted, so removeCallbacks must be passed this same
     * object, not showRunnable.
     */
    private Runnable delayedShowRunnable = new RunnableWrapper(showRunnable);
    private KSApiWebView webCardView;
    private Runnable cardShowRunnable = new Runnable() {
        @Override
        public final void run() {
            // Shows the card only if the bar was not closed, a controller exists (it is null
            // without a card URL), and no click or download has started by the time the delay
            // ends.
            if (!isClosed && cardPresenter != null && !isDownloadStarted()) {
                cardPresenter.showCard();
            }
        }
    };
    private Runnable delayedCardShowRunnable = new RunnableWrapper(cardShowRunnable);
    protected PatchAdController cardPresenter;
    private ApkDownloadHelper mApkDownloadHelper;
    protected AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo;
    protected CtAdTemplate bindAdTemplate;
    protected CtAdTemplate patchAdTemplate;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The bar itself is not looked up here; it sits behind a ViewStub until the first ad is
        // shown.
        rootContainer = (AdBaseFrameLayout) findViewById(R.id.ksad_root_container);
        bottomContainer = (ViewGroup) findViewById(R.id.ksad_bottom_content_container);
        cardContainer = (FrameLayout) findViewById(R.id.ksad_web_card_container);
        webCardView = (KSApiWebView) findViewById(R.id.ksad_actionbar_web_card);
        patchAdViewStub = (ViewStub) findViewById(R.id.ksad_patch_ad_view_stub);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Every later step reads this template, including the local-param cache of the patch ad.
        bindAdTemplate = callerContext.mAdTemplate;

        // When patch ads are disabled no listener is added, so nothing is ever loaded for this
        // item.
        if (shouldShowPatchAd()) {
            listenerRegistered = true;
            callerContext.pageListeners.add(visibilityListener);
        } else {
            listenerRegistered = false;
        }
    }

    /**
     * 是否展示贴片广告
     */
    private boolean shouldShowPatchAd() {
        return CtResponseHelper.isPatchAdEnabled(bindAdTemplate);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();

        if (!listenerRegistered) {
            return;
        }
        callerContext.pageListeners.remove(visibilityListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webCardView != null) {
            // Checked because the web card view may be absent from the inflated layout.
            webCardView.release();
        }
    }

    /**
     * 恢复到初始状态
     */
    private void reset() {
        // Runs on each page invisibility so the next visible period can load and show again, while
        // the cached template in local params remains for reuse.
        isRequesting = false;
        isClosed = false;
        hasAdClicked = false;
        if (actionBarView != null) {
            // Cancels a pending bar show so it cannot run after the page is hidden.
            actionBarView.removeCallbacks(delayedShowRunnable);
            actionBarView.setVisibility(View.GONE);
        }
        // 底部内容区平移复位
        bottomContainer.setTranslationX(0);

        cardContainer.setVisibility(View.GONE);
        cardContainer.removeCallbacks(delayedCardShowRunnable);
        if (cardPresenter != null) {
            // Nulling the controller also makes any stray card show runnable a no-op.
            cardPresenter.release();
            cardPresenter = null;
        }

        // 取消动画
        clearAnimation();

        // Stops download callbacks from rewriting the title after the page is hidden.
        unbindDownloadListener();
    }

    /**
     * 请求并展示广告数据
     */
    private void loadPatchAd() {
        // Prevents a second load while one is in progress or already shown in this visible period.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // A template cached under "tag_patchad_data_template" lets a later visit show the same ad
        // without a network request.
        CtAdTemplate cachedTemplate = (CtAdTemplate) bindAdTemplate
                .getLocalParams("tag_patchad_data_template");
        if (cachedTemplate != null) {
            showPatchAd(cachedTemplate);
        } else {
            SceneImpl adScene = bindAdTemplate.mAdScene;
            // The impression info copies the bound template's scene, page scene and sdk extra
            // data, and sets a fixed sub-page scene.
            ImpInfo impInfo = new ImpInfo(adScene);
            impInfo.pageScene = adScene.getPageScene();
            impInfo.subPageScene = 101L;
            impInfo.sdkExtraData = CtAdTemplateUtils.getSdkExtraData(bindAdTemplate);

            CtPhotoInfo photoInfo = CtAdTemplateUtils.getPhotoInfo(bindAdTemplate);
            // The photo id is sent with the request and also used to match the response to this
            // photo.
            long photoId = CtResponseHelper.getPhotoId((PhotoInfo) photoInfo);
            PhotoRequestInfo requestInfo = new PhotoRequestInfo();
            requestInfo.photoId = photoId;
            requestInfo.authorId = CtResponseHelper.getAuthorId(photoInfo);
            requestPatchAdData(photoId, impInfo, requestInfo);
        }
    }

    private void requestPatchAdData(final long photoId, ImpInfo impInfo, PhotoRequestInfo requestInfo) {
        PatchAdRequest.request(photoId, impInfo, requestInfo, new PatchAdRequest.Callback() {
            @Override
            public final void onError() {
                // Only the error path frees the guard, so a later onPageVisible can retry.
                isRequesting = false;
            }

            @Override
            public final void onSuccess(long photoId2, CtAdTemplate template) {
                // A response for another photo, one without a template, or one arriving after an
                // earlier response was already cached, is dropped;
                // isRequesting stays set, so no new request is made until reset() runs when the
                // page goes invisible.
                if (template == null || photoId2 != photoId
                        || bindAdTemplate.getLocalParams("tag_patchad_data_template") != null) {
                    return;
                }
                // Cached before showing, so a later visit reuses it even if showPatchAd drops it
                // because the page is already hidden.
                bindAdTemplate.putLocalParams("tag_patchad_data_template", template);
                showPatchAd(template);
            }
        });
    }

    protected final void showPatchAd(CtAdTemplate template) {
        if (!isShown) {
            return;
        }
        patchAdTemplate = template;

        // 标记为内容流模板
        patchAdTemplate.mIsFromContent = true;

        // Read once per shown ad; the view updates, delays and title widths all read from it.
        patchAdInfo = AdStyleInfoHelper.getPatchAdInfo(patchAdTemplate);
        // Views must be found before updateViews writes into them.
        initViews();
        updateViews();

        // 创建强样式卡片
        cardPresenter = createCardPresenter();

        scheduleShow();

        // 延时展示强样式卡片
        scheduleCardShow();
    }

    private void scheduleShow() {
        // 先移除，再以延时重新加入
        actionBarView.removeCallbacks(delayedShowRunnable);
        // A negative or zero appear time is clamped to 0, e.g. -300 posts the bar with no delay.
        long delayedTime = patchAdInfo.weakStyleAppearTime;
        if (delayedTime <= 0) {
            delayedTime = 0;
        }

        actionBarView.postDelayed(delayedShowRunnable, delayedTime);
    }

    private void clearAnimation() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    private void hidePatchAd() {
        // view 未显示出现前，不允许隐藏
        if (!ViewVisibleUtils.isVisible(actionBarView, 50, false)) {
            return;
        }

        // Slides the bar from 0 back to minus its width; click listeners are removed so it cannot
        // be tapped while leaving or once off screen.
        final int translateX = actionBarView.getWidth();
        hideAnimator = ViewAnimUtils.translationXAnimator(actionBarView, 0, -translateX);
        hideAnimator.start();

        closeButton.setOnClickListener(null);
        actionBarView.setOnClickListener(null);

        unbindDownloadListener();
    }

    private void initViews() {
        // A ViewStub has a parent only before it is inflated; afterwards it is detached and the
        // inflated bar is found by id, so repeated shows reuse one bar.
        if (patchAdViewStub.getParent() != null) {
            actionBarView = (ViewGroup) patchAdViewStub.inflate();
        } else {
            actionBarView = (ViewGroup) findViewById(R.id.ksad_actionbar_view);
        }
        actionBarView.setVisibility(View.GONE);
        iconView = (ImageView) findViewById(R.id.ksad_patch_icon);
        titleView = (TextView) findViewById(R.id.ksad_patch_ad_title);
        if (actionBarView instanceof WrapChildLinearLayout) {
            ((WrapChildLinearLayout) actionBarView).setWrapChildView(titleView);
        }
        midLineView = findViewById(R.id.ksad_patch_ad_mid_line);
        appStatusView = (TextView) findViewById(R.id.ksad_patch_ad_app_status);
        adMarkView = (ImageView) findViewById(R.id.ksad_patch_ad_mark);
        closeButton = (ImageView) findViewById(R.id.ksad_patch_ad_close_btn);
    }

    private void updateViews() {
        AdInfo adInfo = CtAdTemplateUtils.getAdInfo(patchAdTemplate);

        // icon
        String iconUrl = patchAdInfo.weakStyleIcon;
        // A null or empty icon URL hides the icon.
        if (StringUtils.isNullString(iconUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            loadImage(iconView, iconUrl);
            iconView.setVisibility(View.VISIBLE);
        }

        // title
        if (AdInfoHelper.isDownloadType(adInfo)) {
            // 注册下载监听，由回调更新标题
            unbindDownloadListener();
            // A new helper is made per shown ad; the previous listener was detached just before,
            // so only this helper's listener updates the title.
            mApkDownloadHelper = new ApkDownloadHelper(patchAdTemplate);
            mApkDownloadHelper.addDownloadListener(createDownloadListener(adInfo));
        } else {
            updateTitle(patchAdInfo.weakStyleTitle, "");
        }

        // ad mark
        String adMarkUrl = patchAdInfo.weakStyleAdMark;
        if (StringUtils.isNullString(adMarkUrl)) {
            adMarkView.setVisibility(View.GONE);
        } else {
            loadImage(adMarkView, adMarkUrl);
            adMarkView.setVisibility(View.VISIBLE);
        }

        // close
        if (patchAdInfo.weakStyleEnableClose) {
            closeButton.setOnClickListener(this);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the bar in layout, so getWidth gives its real width
        // when showRunnable computes the slide offset; a GONE view would report 0.
        actionBarView.setVisibility(View.INVISIBLE);
    }

    private void loadImage(ImageView view, String url) {
        KSImageLoader.loadImage(view, url, patchAdTemplate);
    }

    private void unbindDownloadListener() {
        if (mApkDownloadHelper != null && downloadListener != null) {
            mApkDownloadHelper.removeDownloadListener(downloadListener);
        }
    }

    private KsAppDownloadListener createDownloadListener(final AdInfo adInfo) {
        // Idle and failed states show the plain title with no status; progress shows the
        // downloading title and, for progress 42, the status "正在下载 42%"; paused shows "继续下载 42%";
        // finished and installed use helper texts.
        downloadListener = new SimpleAppDownloadListener() {
            @Override
            public void onIdle() {
                updateTitle(patchAdInfo.weakStyleTitle, "");
            }

            @Override
            public void onProgressUpdate(int progress) {
                updateTitle(patchAdInfo.weakStyleDownloadingTitle, "正在下载 " + progress + "%");
            }

            @Override
            public void onDownloadFinished() {
                updateTitle(patchAdInfo.weakStyleDownloadingTitle,
                        AdInfoHelper.getDownloadFinishedText(patchAdTemplate));
            }

            @Override
            public void onDownloadFailed() {
                updateTitle(patchAdInfo.weakStyleTitle, "");
            }

            @Override
            public void onPaused(int progress) {
                updateTitle(patchAdInfo.weakStyleDownloadingTitle, "继续下载 " + progress + "%");
            }

            @Override
            public void onInstalled() {
                updateTitle(patchAdInfo.weakStyleDownloadingTitle,
                        AdInfoHelper.getInstalledText(adInfo));
            }
        };
        return downloadListener;
    }

    private void updateTitle(String title, String appStatus) {
        // Title budget is screen width minus 12dp, 93dp and 2 × 8dp, less 22dp with an icon, 20dp
        // with an ad mark and 20dp with a close button; on a 360 px screen at density 1 that is
        // 239 px, or 197 px with icon and close.
        int titleMaxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), 12f)
                - DisplayUtils.dip2px(getContext(), 93f) - DisplayUtils.dip2px(getContext(), 8f) * 2;
        if (!TextUtils.isEmpty(patchAdInfo.weakStyleIcon)) {
            titleMaxWidth -= DisplayUtils.dip2px(getContext(), 22);
        }
        if (!TextUtils.isEmpty(patchAdInfo.weakStyleAdMark)) {
            titleMaxWidth -= DisplayUtils.dip2px(getContext(), 20);
        }

        if (patchAdInfo.weakStyleEnableClose) {
            titleMaxWidth -= DisplayUtils.dip2px(getContext(), 20);
        }

        // The status and its separator show only when both status and title are non-empty;
        // otherwise the title keeps the whole budget.
        if (TextUtils.isEmpty(appStatus) || TextUtils.isEmpty(title)) {
            midLineView.setVisibility(View.GONE);
            appStatusView.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isNullString(title)) {
                appStatusView.setText(appStatus);
                // Reserves the measured status width plus 17dp. With a 197 px budget and an 80 px
                // status, 100 px remain; a 130 px title is too long, so the separator margin drops
                // from 8dp to 4dp and the title gets those 4 px back, 104 px.
                int statusTextWidth = (int) (DisplayUtils.dip2px(getContext(), 17)
                        + appStatusView.getPaint().measureText(appStatus));

                titleMaxWidth -= statusTextWidth;
                int titleWidth = (int) titleView.getPaint().measureText(title);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) midLineView.getLayoutParams();
                if (titleWidth > titleMaxWidth) {
                    // title过长  需要单独处理下
                    lp.leftMargin = DisplayUtils.dip2px(getContext(), 4F);
                    titleMaxWidth += DisplayUtils.dip2px(getContext(), 4F);
                } else {
                    lp.leftMargin = DisplayUtils.dip2px(getContext(), 8F);
                }
            }

            midLineView.setVisibility(View.VISIBLE);
            appStatusView.setVisibility(View.VISIBLE);
        }

        // The max width is applied in every case, including when no status is shown.
        titleView.setMaxWidth(titleMaxWidth);
        titleView.setText(title);
    }

    private PatchAdController createCardPresenter() {
        // Returns null when there is no card URL; each caller checks for null.
        return buildCardPresenter();
    }

    private PatchAdController buildCardPresenter() {
        if (StringUtils.isNullString(patchAdInfo.strongStyleCardUrl)) {
            return null;
        }
        PatchWebCard cardPresenter = new PatchWebCard();
        // The card shares the page containers, bar, web view and download helper; start runs now,
        // while showCard waits for the delayed runnable.
        cardPresenter.init(bottomContainer, actionBarView, cardContainer, webCardView, rootContainer,
                patchAdTemplate, mApkDownloadHelper);
        cardPresenter.start();
        return cardPresenter;
    }

    protected final boolean isDownloadStarted() {
        // When config ignores download state this is always false, so the card is never held back
        // by clicks or downloads.
        if (HomeConfig.shouldIgnoreDownloadState()) {
            return false;
        }

        if (hasAdClicked) {
            return true;
        }

        AdInfo adInfo = CtAdTemplateUtils.getAdInfo(patchAdTemplate);
        if (AdInfoHelper.isDownloadType(adInfo)) {
            // For download ads any status other than 0 or 7 counts as started.
            return (adInfo.status != 0 && adInfo.status != 7);
        }
        return false;
    }

    /**
     * 强样式卡片的延时展示
     */
    private void scheduleCardShow() {
        // 已点击或已开始下载则不再展示强样式卡片
        if (isDownloadStarted()) {
            return;
        }

        // 先移除，再以延时重新加入
        cardContainer.removeCallbacks(delayedCardShowRunnable);
        long delayedTime = patchAdInfo.strongStyleAppearTime;
        // A non-positive card appear time defaults to 5000 ms, unlike the bar, which falls back to
        // 0.
        if (delayedTime <= 0) {
            delayedTime = 5000L;
        }

        cardContainer.postDelayed(delayedCardShowRunnable, delayedTime);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            hidePatchAd();
            isClosed = true;

            // Cancels a pending card so it does not appear after close.
            cardContainer.removeCallbacks(delayedCardShowRunnable);
            reportClose();
        } else if (v == actionBarView) {
            if (!NetworkUtils.isNetworkConnected(v.getContext())) {
                // The toast does not stop the click; the click handler still runs without a
                // network.
                ToastUtils.showToast(v.getContext(), "网络错误");
            }

            AdClickHandler.handleClick(
                    new AdClickHandler.ClickParams(getContext()).setAdTemplate(patchAdTemplate)
                            .setApkDownloadHelper(mApkDownloadHelper).setClickType(2).setClickEnabled(true)
                            .setClickListener(new AdClickHandler.AdClickListener() {
                                @Override
                                public final void onAdClicked() {
                                    // Called back by the click handler; the flag also blocks a
                                    // later card show.
                                    hasAdClicked = true;
                                    reportClick();
                                }
                            }));
        }
    }

    protected final void reportShow() {
        AdShowReporter.getInstance().report(patchAdTemplate, null, null);
    }

    protected final void reportClick() {
        // Touch coordinates come from the root container and are sent as null when it is missing.
        AdLogReporter.reportClick(patchAdTemplate, 51,
                rootContainer == null ? null : rootContainer.getTouchCoords());
    }

    private void reportClose() {
        AdLogParams params = new AdLogParams();
        // The close is reported as an action with type 9.
        params.setActionType(9);
        AdLogReporter.reportAction(patchAdTemplate, params, null);
    }
}
