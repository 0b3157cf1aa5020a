/*
 * Fragment that shows a paged, refreshable list of videos related to one CtAdTemplate, which is
 * passed in through its arguments. onCreate reads the template and finishes the host activity if
 * it is missing. createCallerContext builds the RelatedDetailPresenter with the template, the
 * video callback and a ScrollPageHelper. The adapter then receives that presenter, and the page
 * loader is built from the same template. The fragment lifecycle pauses, restarts and releases the
 * scroll helper, and updateAdTemplate swaps the loader's template and refreshes the list.
 */
package com.kwad.components.ct.horizontal.video.related;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.components.core.widget.scroll.ScrollPageHelper;
import com.kwad.components.ct.horizontal.video.VideoListener;
import com.kwad.components.ct.horizontal.video.related.context.RelatedDetailPresenter;
import com.kwad.components.ct.horizontal.video.related.page.RelatedPageAdPresenter;
import com.kwad.components.ct.horizontal.video.related.page.RelatedPageInfoPresenter;
import com.kwad.components.ct.horizontal.widget.DividerItemDecoration;
import com.kwad.components.ct.response.model.CtAdResultData;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.R;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.lib.loader.PageLoader;
import com.kwad.sdk.lib.page.BaseRecyclerFragment;
import com.kwad.sdk.lib.page.context.PageCallerContext;
import com.kwad.sdk.lib.widget.recycler.BaseRecyclerAdapter;
import com.kwad.sdk.mvp.Presenter;

import java.io.Serializable;

public final class RelatedVideoFragment extends BaseRecyclerFragment {
    private RelatedAdPageLoader adPageLoader;
    private CtAdTemplate mAdTemplate;
    private ScrollPageHelper pageListHelper;
    private boolean pageListHelperPaused;
    private RelatedDetailPresenter relatedPresenter;
    /**
     * Read only inside createCallerContext, so setVideoCallback must be called before that to
     * reach the presenter.
     */
    public VideoListener videoCallback;

    public static RelatedVideoFragment newInstance(CtAdTemplate ctAdTemplate) {
        RelatedVideoFragment relatedVideoFragment = new RelatedVideoFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in initTemplateFromArguments.
        bundle.putSerializable("KEY_KS_AD_TEMPLATE", ctAdTemplate);
        relatedVideoFragment.setArguments(bundle);
        return relatedVideoFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // If the template cannot be read, the host activity is finished. super.onCreate is still
        // called on every path, because Android requires a fragment's onCreate to call through to
        // its superclass.
        if (!initTemplateFromArguments()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                super.onCreate(bundle);
                return;
            }
        }
        super.onCreate(bundle);
    }

    private boolean initTemplateFromArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return false;
        }
        Serializable serializable = arguments.getSerializable("KEY_KS_AD_TEMPLATE");
        // This also rejects a missing key, since instanceof is false for null.
        if (!(serializable instanceof CtAdTemplate)) {
            return false;
        }
        this.mAdTemplate = (CtAdTemplate) serializable;
        // Tags the template's scene with a URLPackage built from this fragment's hash code, which
        // changes the template object taken from the arguments.
        this.mAdTemplate.mAdScene.setUrlPackage(new URLPackage(String.valueOf(hashCode()), 22));
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ksad_horizontal_detail_video_related_layout;
    }

    @Override
    public final PageCallerContext<CtAdResultData, CtAdTemplate> createCallerContext() {
        this.relatedPresenter = new RelatedDetailPresenter();
        // Both values are copied here. Later changes to the fields are not seen by the presenter,
        // except through updateAdTemplate on the loader.
        this.relatedPresenter.mAdTemplate = this.mAdTemplate;
        this.relatedPresenter.videoCallback = this.videoCallback;
        // The helper needs rootView to exist at this point. It starts at once, is paused in
        // onPause, started again in onResume and released in onDestroyView.
        this.pageListHelper = new ScrollPageHelper(this, this.rootView, 70);
        this.pageListHelper.start();
        this.relatedPresenter.pageListHelper = this.pageListHelper;
        return this.relatedPresenter;
    }

    @Override
    public final int getRecyclerViewId() {
        return R.id.ksad_horizontal_detail_video_related_recycler_view;
    }

    @Override
    public final void addPresenters(Presenter presenter) {
        presenter.addPresenter(new RelatedPageInfoPresenter());
        presenter.addPresenter(new RelatedPageAdPresenter());
    }

    @Override
    public final boolean isRefreshEnabled() {
        return true;
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1, false, false);
        dividerItemDecoration.setDrawable(this.mContext.getResources().getDrawable(R.drawable.ksad_horizontal_detail_video_related_divider_bg));
        return dividerItemDecoration;
    }

    @Override
    public final int getPrefetchThreshold() {
        return 6;
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.mContext);
    }

    @Override
    public final PageLoader<CtAdResultData, CtAdTemplate> createPageLoader() {
        // Keeps the loader in a field so updateAdTemplate can reach it later.
        this.adPageLoader = new RelatedAdPageLoader(this.mAdTemplate);
        return this.adPageLoader;
    }

    @Override
    public final BaseRecyclerAdapter<CtAdTemplate, ?> createAdapter() {
        // Passes relatedPresenter, which is still null unless createCallerContext ran before this.
        return new RelatedVideoAdapter(this, this.recyclerView, this.relatedPresenter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The helper was already started when it was created, so it is restarted only after
        // onPause has paused it. This stops the first onResume from starting it twice.
        if (this.pageListHelper != null && this.pageListHelperPaused) {
            this.pageListHelperPaused = false;
            this.pageListHelper.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.pageListHelper != null) {
            this.pageListHelper.pause();
            this.pageListHelperPaused = true;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where createCallerContext never ran.
        if (this.pageListHelper != null) {
            this.pageListHelper.release();
        }
    }

    public final void setVideoCallback(VideoListener videoListener) {
        this.videoCallback = videoListener;
    }

    public final void updateAdTemplate(CtAdTemplate ctAdTemplate) {
        // A null template is ignored. Before createPageLoader has run the call does nothing, and
        // mAdTemplate itself is never replaced.
        if (ctAdTemplate == null) {
            return;
        }
        if (this.adPageLoader != null) {
            this.adPageLoader.setAdTemplate(ctAdTemplate);
            this.adPageLoader.refresh();
        }
    }

    @Override
    public final RecyclerView.ItemDecoration onCreateItemDecoration(Object obj) {
        // The argument is ignored and a fresh divider decoration is built on each call.
        return createItemDecoration();
    }

    @Override
    public final RecyclerView.LayoutManager onCreateLayoutManager(Object obj) {
        // The argument is ignored; the list is always a default LinearLayoutManager.
        return createLayoutManager();
    }
}
