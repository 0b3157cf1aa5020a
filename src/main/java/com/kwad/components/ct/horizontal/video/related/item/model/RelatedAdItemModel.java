/*
 * Item model for each related-list row that carries, next to its template, the owning adapter, the
 * shared detail presenter and an ApkDownloadHelper, which the adapter sets only for downloadable
 * ads and otherwise nulls.
 */
package com.kwad.components.ct.horizontal.video.related.item.model;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.ct.horizontal.video.related.context.RelatedDetailPresenter;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.lib.widget.recycler.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.recycler.holder.ItemHolder;

public final class RelatedAdItemModel extends ItemHolder.ItemModel<CtAdTemplate> {
    public BaseRecyclerAdapter adapter;
    public ApkDownloadHelper mApkDownloadHelper;
    public RelatedDetailPresenter relatedPresenter;
}
