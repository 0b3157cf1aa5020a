/*
 * Adapter for the related-video list that sorts each row into one of three kinds: blank (type 0),
 * regular video (type 1) or ad (100 plus the feed helper's type). The view type chosen in
 * getItemViewType then selects both the view built in onCreateItemView and the presenter tree
 * built in onCreateItemPresenter. Every row gets a RelatedAdItemModel that carries this adapter,
 * the shared RelatedDetailPresenter and, for downloadable ads only, an ApkDownloadHelper.
 */
package com.kwad.components.ct.horizontal.video.related;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.ct.horizontal.feed.RelatedFeedHelper;
import com.kwad.components.ct.horizontal.video.related.context.RelatedDetailPresenter;
import com.kwad.components.ct.horizontal.video.related.item.model.RelatedAdItemModel;
import com.kwad.components.ct.horizontal.video.related.item.presenter.ActionPresenter;
import com.kwad.components.ct.horizontal.video.related.item.presenter.AdTemplatePresenter;
import com.kwad.components.ct.horizontal.video.related.item.presenter.CoverPresenter;
import com.kwad.components.ct.horizontal.video.related.item.presenter.DetailInfoPresenter;
import com.kwad.components.ct.horizontal.video.related.item.presenter.PlayCountPresenter;
import com.kwad.components.ct.horizontal.video.related.item.presenter.TagPresenter;
import com.kwad.components.ct.horizontal.video.related.item.presenter.TitlePresenter;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.util.CtAdTemplateUtils;
import com.kwad.sdk.R;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.lib.widget.recycler.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.recycler.holder.ItemHolder;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.ui.util.DisplayUtils;

public final class RelatedVideoAdapter extends BaseRecyclerAdapter {
    private final RelatedFeedHelper feedHelper;
    /**
     * Shared with every bound item model, so all rows report to the same detail presenter.
     */
    private RelatedDetailPresenter presenter;

    public RelatedVideoAdapter(KsFragment ksFragment, RecyclerView recyclerView, RelatedDetailPresenter relatedDetailPresenter) {
        super(ksFragment, recyclerView);
        this.presenter = relatedDetailPresenter;
        this.feedHelper = new RelatedFeedHelper();
    }

    @Override
    public final boolean shouldEnable(boolean allowed, boolean suppressed) {
        // Enabled only when allowed is true and suppressed is false.
        return allowed && !suppressed;
    }

    @Override
    public final View onCreateItemView(ViewGroup viewGroup, int viewType) {
        View createView;
        // Ad types ask RelatedFeedHelper for a view using the unshifted type, so 103 becomes
        // createView(viewGroup, 3). If that returns null, or the type is not an ad type, type 1
        // inflates the related-item layout and any other type gets an empty View.
        return (!isAdViewType(viewType) || (createView = RelatedFeedHelper.createView(viewGroup, viewType - 100)) == null) ? viewType != 1 ? new View(viewGroup.getContext()) : DisplayUtils.inflate(viewGroup, R.layout.ksad_horizontal_detail_video_related_item_layout, false) : createView;
    }

    @Override
    public final Presenter onCreateItemPresenter(int viewType) {
        // The outer presenter is returned even for blank rows, where it stays empty to match the
        // empty View.
        Presenter presenter = new Presenter();
        if (isAdViewType(viewType)) {
            // The helper receives the unshifted type and attaches the ad presenters, plus
            // AdTemplatePresenter, to the outer presenter.
            RelatedFeedHelper.registerPresenter(viewType - 100, presenter, new AdTemplatePresenter());
        } else if (viewType == 1) {
            presenter.addPresenter(new DetailInfoPresenter());
            presenter.addPresenter(new TitlePresenter());
            presenter.addPresenter(new ActionPresenter());
            presenter.addPresenter(new PlayCountPresenter());
            presenter.addPresenter(new CoverPresenter());
            presenter.addPresenter(new TagPresenter());
        }
        return presenter;
    }

    @Override
    public final int getItemViewType(int position) {
        // A null list or a position past its end yields type 0, the blank row.
        if (this.dataList != null && position < this.dataList.size()) {
            CtAdTemplate ctAdTemplate = (CtAdTemplate) this.dataList.get(position);
            if (ctAdTemplate == null) {
                return 0;
            }
            // Ad templates are shifted by 100, so a feed type of 4 gives 104. Non-ad templates are
            // always type 1.
            return CtAdTemplateUtils.isAdTemplate(ctAdTemplate) ? 100 + this.feedHelper.getViewType(ctAdTemplate) : 1;
        }
        return 0;
    }

    private RelatedAdItemModel createAdItemModel() {
        RelatedAdItemModel relatedAdItemModel = new RelatedAdItemModel();
        relatedAdItemModel.adapter = this;
        return relatedAdItemModel;
    }

    private void bindAdItem(RelatedAdItemModel relatedAdItemModel, int position) {
        // The base binding runs first so the template is attached before the download helper is
        // decided.
        super.bindItemModel(relatedAdItemModel, position);
        CtAdTemplate ctAdTemplate = (CtAdTemplate) this.dataList.get(position);
        // A new ApkDownloadHelper is created on each bind, but only when the template is an ad and
        // its info marks it as a download ad. Otherwise the field is set to null.
        if (CtAdTemplateUtils.isAdTemplate(ctAdTemplate) && AdInfoHelper.isDownloadAd(CtAdTemplateUtils.getAdInfo(ctAdTemplate))) {
            relatedAdItemModel.mApkDownloadHelper = new ApkDownloadHelper(ctAdTemplate);
        } else {
            relatedAdItemModel.mApkDownloadHelper = null;
        }
        relatedAdItemModel.relatedPresenter = this.presenter;
    }

    // Ad item view types are the feed helper's types shifted by 100.
    private static boolean isAdViewType(int viewType) {
        return viewType <= 200 && viewType > 100;
    }

    @Override
    public final ItemHolder.ItemModel createItemModel() {
        // Each new model gets a reference back to this adapter.
        return createAdItemModel();
    }

    @Override
    public final void bindItemModel(ItemHolder.ItemModel model, int position) {
        bindAdItem((RelatedAdItemModel) model, position);
    }
}
