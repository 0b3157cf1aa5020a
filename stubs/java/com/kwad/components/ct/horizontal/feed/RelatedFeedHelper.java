/* Stand-in for the com.kwad SDK's feed helper (outside code; the real one knows the feed's ad styles): one style here, 1, a text item. */
package com.kwad.components.ct.horizontal.feed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.horizontal.video.related.item.presenter.AdTemplatePresenter;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.DisplayUtils;
import com.kwad.sdk.mvp.Presenter;

public class RelatedFeedHelper {
    public int getViewType(CtAdTemplate adTemplate) {
        return 1;
    }

    public static View createView(ViewGroup parent, int type) {
        return type == 1 ? DisplayUtils.inflate(parent, R.layout.ksad_horizontal_feed_ad_item, false) : null;
    }

    public static void registerPresenter(int type, Presenter presenter, AdTemplatePresenter adTemplatePresenter) {
        if (type == 1) {
            presenter.addPresenter(adTemplatePresenter);
        }
    }
}
