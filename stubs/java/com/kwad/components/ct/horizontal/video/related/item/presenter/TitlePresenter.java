/* Stand-in for the com.kwad SDK's related item title presenter (outside code): the item's video title. */
package com.kwad.components.ct.horizontal.video.related.item.presenter;

import android.widget.TextView;

import com.kwad.components.ct.horizontal.video.related.item.model.RelatedAdItemModel;
import com.kwad.sdk.R;
import com.kwad.sdk.mvp.Presenter;

public class TitlePresenter extends Presenter {
    @Override
    public void onBind() {
        super.onBind();
        RelatedAdItemModel model = (RelatedAdItemModel) getCallerContext();
        ((TextView) findViewById(R.id.ksad_related_item_title)).setText(model.data.photoInfo.title);
    }
}
