/*
 * Tests the new-interstitial adapter directly: which ad units it accepts, and what happens when
 * one is shown. Showing starts AdActivity with the unit's uuid and page name, and the page's views
 * report show, click and close to the listener. The listener only appends to events, so each test
 * reads the callback order from that list.
 */
package com.quatatix.vivask.newInterstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.quatatix.vivask.SdkCore;
import com.quatatix.vivask.base.common.AdActivity;
import com.quatatix.vivask.base.common.CreativeType;
import com.quatatix.vivask.base.models.BaseAdUnit;
import com.quatatix.vivask.base.models.rtb.MaterialMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewInterstitialAdapterTest {

    private final List<String> events = new ArrayList<>();

    private final NewInterstitialListener listener = new NewInterstitialListener() {
        @Override
        public void onAdError(BaseAdUnit ad, String msg) {
            events.add("error " + msg);
        }

        @Override
        public void onAdShow(BaseAdUnit ad) {
            events.add("show");
        }

        @Override
        public void onAdClick(BaseAdUnit ad) {
            events.add("click");
        }

        @Override
        public void onAdClose(BaseAdUnit ad) {
            events.add("close");
        }
    };

    /**
     * A null type gives creative type 0, which neither new-interstitial check accepts; slot-1, 6
     * and 0 go to BaseAdUnit as they stand.
     */
    private static BaseAdUnit unit(CreativeType type, int templateId) {
        MaterialMeta material = new MaterialMeta();
        material.creative_type = type == null ? 0 : type.getValue();
        material.template_id = templateId;
        material.theme_data = 0;
        return new BaseAdUnit("slot-1", 6, 0, material);
    }

    @Before
    public void setUp() {
        // Runs before each test so the SDK is set up with this test's application.
        SdkCore.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheAdUnitAndReportsShowClickAndClose() {
        BaseAdUnit unit = unit(CreativeType.CreativeTypeNewInterstitial, 3);
        NewInterstitialAdapter adapter = new NewInterstitialAdapter(listener);
        assertTrue(adapter.isReady(unit));

        adapter.showAd(unit, new Bundle());
        // The page is started from the application rather than from an activity, so its intent is
        // read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(unit.getUuid(), intent.getStringExtra(AdActivity.EXTRA_UUID));
        assertEquals("new_interstitial", intent.getStringExtra(AdActivity.EXTRA_PAGE));

        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        // The page root is the first child of the content view; its second child is clicked first,
        // then its first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        root.getChildAt(0).performClick();
        // Clicking the first child finishes the page. The test then destroys it by hand, and close
        // shows up once the looper is idled after that.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Show is expected before any click, so it is reported while the page is being set up.
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void refusesAnAdUnitThatIsNeitherMraidTwoNorATemplatedNewInterstitial() {
        NewInterstitialAdapter adapter = new NewInterstitialAdapter(listener);
        // Right creative type but template 0: both the static check and isReady refuse it.
        BaseAdUnit untemplated = unit(CreativeType.CreativeTypeNewInterstitial, 0);
        // Template 3 but creative type 0: also refused by both.
        BaseAdUnit other = unit(null, 3);
        assertFalse(NewInterstitialAdapter.isNewInterstitialAd(untemplated));
        assertFalse(adapter.isReady(untemplated));
        assertFalse(NewInterstitialAdapter.isNewInterstitialAd(other));
        assertFalse(adapter.isReady(other));
        // MRAID two passes the static check even with template 0.
        assertTrue(NewInterstitialAdapter.isNewInterstitialAd(unit(CreativeType.CreativeTypeMRAIDTWO, 0)));
    }
}
