/*
 * Checks whether an ad unit is a new-style interstitial and shows it. A unit qualifies when the
 * parent's readiness check passes and its material is either the MRAID-two creative type or the
 * new-interstitial type with a template. The static check and isReady apply this same test. showAd
 * marks the unit as current, delegates to the parent, hooks up callbacks, tracks an open event and
 * then launches an activity.
 */
package com.quatatix.vivask.newInterstitial;

import android.os.Bundle;

import com.quatatix.vivask.base.common.AdActivity;
import com.quatatix.vivask.base.common.AdPointTracker;
import com.quatatix.vivask.base.common.AdSessionManager;
import com.quatatix.vivask.base.common.CreativeType;
import com.quatatix.vivask.base.common.PriceAnalyzer;
import com.quatatix.vivask.base.common.TransparentAdActivity;
import com.quatatix.vivask.base.models.BaseAdUnit;
import com.quatatix.vivask.base.models.rtb.MaterialMeta;
import com.quatatix.vivask.base.mta.PointEntitySigmob;
import com.quatatix.vivask.mraid.MraidAdapter;

import java.util.Map;

public class NewInterstitialAdapter extends MraidAdapter {
    protected NewInterstitialAdapter(PriceAnalyzer listener) {
        super(listener);
    }

    private static boolean isMraidTwo(MaterialMeta meta) {
        return meta.creative_type.intValue() == CreativeType.CreativeTypeMRAIDTWO.getValue();
    }

    /**
     * A template id of zero means no template, so a new-interstitial creative without one is
     * rejected.
     */
    private static boolean isNewInterstitialTemplate(MaterialMeta meta) {
        return (meta.creative_type.intValue() == CreativeType.CreativeTypeNewInterstitial.getValue() &&
                meta.template_id.intValue() != 0);
    }

    /**
     * Static form of the isReady test, usable without an adapter instance.
     */
    public static boolean isNewInterstitialAd(BaseAdUnit ad)
    {
        boolean ct = isAdUnitReady(ad);
        MaterialMeta meta = ad.getMaterial();
        // The material tests run only when the unit is ready, because && short-circuits.
        return ct && (NewInterstitialAdapter.isMraidTwo(meta) || NewInterstitialAdapter.isNewInterstitialTemplate(meta));
    }

    @Override
    protected void setAdListener(PriceAnalyzer listener) {
        super.setAdListener(listener);
    }

    @Override
    public void showAd(BaseAdUnit unit, Bundle args) {
        AdSessionManager.setCurrentAdUnit(unit);
        super.showAd(unit, args);
        // The receiver delivers callbacks through NewInterstitialListener, so other PriceAnalyzer
        // listeners get no receiver.
        if (this.adListener != null && this.adListener instanceof  NewInterstitialListener) {
            NewInterstitialAdBroadcastReceiver receiver = new NewInterstitialAdBroadcastReceiver(unit, (NewInterstitialListener) adListener, unit.getUuid());
            receiver.register(receiver);
        }
        String pageName = "new_interstitial";
        // The page name stays new_interstitial unless the ad type is 6 and the creative is
        // MRAID-two.
        if (unit.getAd_type() == 6) {
            if (unit.getCreativeType() == CreativeType.CreativeTypeMRAIDTWO.getValue()){
                pageName = "mraid_two";
            }else if (unit.getCreativeType() == CreativeType.CreativeTypeNewInterstitial.getValue()){
                pageName = "new_interstitial";
            }
        }

        final String slotId = unit.getAdslot_id();
        AdPointTracker.track("vopen", null, unit, null, null, (point) -> {
            if (point instanceof PointEntitySigmob){
                Map<String, String> options = ((PointEntitySigmob)point).getOptions();
                // Returning here also skips increasing the count, so this show is not counted for
                // the slot.
                if (options == null){
                    return;
                }
                // The count is read before it is increased, so the event carries the number of
                // earlier shows for this slot.
                options.put("show_count", String.valueOf(AdSessionManager.getShowCount(slotId)));
                AdSessionManager.increaseShowCount(slotId);
            }
        });
        // Themed or template-type ads open in the transparent activity
        Class<?> activity = unit.getMaterial().theme_data.intValue() == 1 || unit.getTemplateType() == 1 ? TransparentAdActivity.class : AdActivity.class;
        AdActivity.launch(com.quatatix.vivask.SdkCore.getContext(), activity, unit.getUuid(), args, pageName);
    }

    @Override
    public boolean isReady(BaseAdUnit unit) {
        boolean flag = super.isReady(unit);
        MaterialMeta meta = unit.getMaterial();
        return flag && (NewInterstitialAdapter.isMraidTwo(meta)
                || NewInterstitialAdapter.isNewInterstitialTemplate(meta));
    }
}
