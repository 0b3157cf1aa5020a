/* Stand-in for the com.kwad SDK's feed ad presenter (outside code): the ad's text; a tap is a click on the ad. */
package com.kwad.components.ct.horizontal.video.related.item.presenter;

import android.widget.TextView;

import com.kwad.components.core.ad.download.AdClickHandler;
import com.kwad.components.ct.horizontal.video.related.item.model.RelatedAdItemModel;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.mvp.Presenter;

public class AdTemplatePresenter extends Presenter {
    @Override
    public void onBind() {
        super.onBind();
        final RelatedAdItemModel model = (RelatedAdItemModel) getCallerContext();
        TextView text = findViewById(R.id.ksad_related_ad_title);
        text.setText(AdTemplateHelper.getAdInfo(model.data).adBaseInfo.adDescription);
        text.setOnClickListener(v -> AdClickHandler.handleClick(new AdClickHandler.ClickParams(v.getContext())
                .setAdTemplate(model.data).setApkDownloadHelper(model.mApkDownloadHelper).setClickEnabled(true)));
    }
}
