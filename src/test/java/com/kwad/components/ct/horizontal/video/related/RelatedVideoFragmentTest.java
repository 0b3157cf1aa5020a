/*
 * Tests the related-video fragment. Its list is built from what SUB_PAGE_SCENE returns,
 * updateAdTemplate refreshes it, it finishes its activity when it has no template, and a host can
 * remove it. Items are read as "viewType text" from the RecyclerView's attached children.
 */
package com.kwad.components.ct.horizontal.video.related;

import static com.kwad.components.ct.ContentPagesExample.activity;
import static com.kwad.components.ct.ContentPagesExample.ad;
import static com.kwad.components.ct.ContentPagesExample.idle;
import static com.kwad.components.ct.ContentPagesExample.showRelated;
import static com.kwad.components.ct.ContentPagesExample.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.network.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RelatedVideoFragmentTest {
    @Test
    public void listHoldsContentAndAdItemsAndUpdateAdTemplateRefreshesIt() {
        RequestManager.putAds(RelatedAdPageLoader.SUB_PAGE_SCENE, video(2, "海边日落"), ad("防晒霜"), video(3, "早餐"));
        RelatedVideoFragment fragment = showRelated(activity(), video(1, "夜跑"));
        RecyclerView list = fragment.getView().findViewById(R.id.ksad_horizontal_detail_video_related_recycler_view);
        // Content videos come out as type 1 and ads as type 101, in the order they were queued.
        assertEquals(Arrays.asList("1 海边日落", "101 防晒霜", "1 早餐"), items(list));

        RequestManager.putAds(RelatedAdPageLoader.SUB_PAGE_SCENE, ad("耳机"), video(5, "猫咪"));
        // The old items are replaced, not extended: only the two newly queued items remain, and
        // the passed video itself is not listed.
        fragment.updateAdTemplate(video(4, "登山"));
        idle(100);
        assertEquals(Arrays.asList("101 耳机", "1 猫咪"), items(list));
    }

    @Test
    public void withoutATemplateThePageFinishesItsActivity() {
        FragmentActivity activity = activity();
        // Added through the no-argument constructor, so there is no template; the finish happens
        // within commitNow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RelatedVideoFragment()).commitNow();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHostRemovesThePage() {
        RequestManager.putAds(RelatedAdPageLoader.SUB_PAGE_SCENE, video(2, "海边日落"), ad("防晒霜"));
        FragmentActivity activity = activity();
        RelatedVideoFragment fragment = showRelated(activity, video(1, "夜跑"));
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(fragment.isAdded());
    }

    /**
     * Only attached children are counted, so items not yet laid out are left out.
     */
    private static List<String> items(RecyclerView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildViewHolder(list.getChildAt(i)).getItemViewType() + " " + ((TextView) list.getChildAt(i)).getText());
        }
        return items;
    }
}
