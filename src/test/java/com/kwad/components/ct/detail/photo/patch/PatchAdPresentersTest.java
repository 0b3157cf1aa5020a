/*
 * Checks the timing of the two patch presenters against ads queued for scene 101, reading the page
 * through patchState after each advance of the looper. PatchAdPresenter starts when play starts
 * and goes through its ads one after the other. PatchAdPresenter2 follows page visibility and
 * shows its cached ad again when the page comes back.
 */
package com.kwad.components.ct.detail.photo.patch;

import static com.kwad.components.ct.ContentPagesExample.activity;
import static com.kwad.components.ct.ContentPagesExample.idle;
import static com.kwad.components.ct.ContentPagesExample.page;
import static com.kwad.components.ct.ContentPagesExample.patchAd;
import static com.kwad.components.ct.ContentPagesExample.patchState;
import static com.kwad.components.ct.ContentPagesExample.play;
import static com.kwad.components.ct.ContentPagesExample.setVisible;
import static com.kwad.components.ct.ContentPagesExample.showPage;
import static com.kwad.components.ct.ContentPagesExample.video;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.kwad.components.ct.horizontal.detail.DetailCallerContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.network.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatchAdPresentersTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own context with empty
     * listener lists.
     */
    private final DetailCallerContext page = page(video(1, "夜跑"));

    @Test
    public void patchAdPresenterShowsTheBarThenTheCardThenTheNextAd() {
        RequestManager.putAds(101, patchAd("A"), patchAd("B"));
        View detail = showPage(activity(), new PatchAdPresenter(), page);
        play(page, true);
        idle(100);
        assertEquals("patch bar shown, A", patchState(detail));
        idle(3000);
        assertEquals("web card shown, data:text/html,<p>A</p>", patchState(detail));
        // At 3100 + 5000 = 8100 ms, A's 4 s card has ended and B's bar is up.
        idle(5000);
        assertEquals("patch bar shown, B", patchState(detail));
    }

    @Test
    public void patchAdPresenterShowsNoMoreAdsThanTheMaxCount() {
        RequestManager.putAds(101, patchAd("A"), patchAd("B"));
        View detail = showPage(activity(), new PatchAdPresenter(), page);
        play(page, true);
        // At 16100 ms, after A and B have each had about 8 s, A is up again.
        idle(16100);
        assertEquals("patch bar shown, A", patchState(detail));
        // At 46100 ms A's card is still shown, so the rotation has stopped there rather than going
        // on.
        idle(30000);
        assertEquals("web card shown, data:text/html,<p>A</p>", patchState(detail));
    }

    @Test
    public void patchAdPresenterStopsWhenTheBarIsClosed() {
        RequestManager.putAds(101, patchAd("A"), patchAd("B"));
        View detail = showPage(activity(), new PatchAdPresenter(), page);
        play(page, true);
        idle(500);
        // The close is clicked at 500 ms while A's bar is up; 20 s later nothing shows, so neither
        // A's card nor B follows.
        detail.findViewById(R.id.ksad_patch_ad_close_btn).performClick();
        idle(20000);
        assertEquals("no patch ad", patchState(detail));
    }

    @Test
    public void patchAdPresenter2ShowsTheBarThenTheCardAndAgainFromItsCacheWhenThePageIsBack() {
        RequestManager.putAds(101, patchAd("A"));
        View detail = showPage(activity(), new PatchAdPresenter2(), page);
        setVisible(page, true);
        // At 500 ms the 1 s appear delay has not passed yet.
        idle(500);
        assertEquals("no patch ad", patchState(detail));
        idle(600);
        assertEquals("patch bar shown, A", patchState(detail));
        idle(3000);
        assertEquals("web card shown, data:text/html,<p>A</p>", patchState(detail));

        setVisible(page, false);
        // Hiding takes effect at once, with no idle needed.
        assertEquals("no patch ad", patchState(detail));
        // Empties scene 101, so the bar that shows when the page is visible again can only come
        // from the presenter's own cache.
        RequestManager.putAds(101);
        setVisible(page, true);
        idle(1100);
        assertEquals("patch bar shown, A", patchState(detail));
    }
}
