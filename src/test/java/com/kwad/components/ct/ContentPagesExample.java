/*
 * Drives three content pages on Robolectric's paused main looper and prints what each one shows.
 * Before each page it queues canned ads in RequestManager by scene number. It then builds a video
 * template and wraps it in a DetailCallerContext, inflates the detail layout and binds a patch
 * presenter to it. Next it fires the context's play or visibility listeners and advances the
 * looper with idle, so the presenter's timed steps run. The related page is a fragment added to a
 * fresh activity, and the interstitial is shown into an empty FrameLayout. The package tests
 * import these static helpers, so changing a helper changes them too.
 */
package com.kwad.components.ct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.components.core.listener.PageVisibleListener;
import com.kwad.components.core.listener.PlayStateListener;
import com.kwad.components.ct.detail.photo.patch.PatchAdPresenter;
import com.kwad.components.ct.detail.photo.patch.PatchAdPresenter2;
import com.kwad.components.ct.home.interstitial.InterstitialAdManager;
import com.kwad.components.ct.horizontal.detail.DetailCallerContext;
import com.kwad.components.ct.horizontal.video.related.RelatedAdPageLoader;
import com.kwad.components.ct.horizontal.video.related.RelatedVideoFragment;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part of the com.kwad content pages: plays a video page with a patch ad, opens the
 * related-video page with a template, asks the manager to show its home interstitial, and prints
 * what shows. Run: mvn -B test -Dtest=ContentPagesExample
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesExample {
    @Test
    public void run() {
        // Scene 101 gets two patch ads, queued before the page is shown so they are in place
        // before the presenter asks for them.
        RequestManager.putAds(101, patchAd("星际远征 手游"), patchAd("一键清理大师"));
        DetailCallerContext page = page(video(1, "城市夜跑"));
        View detail = showPage(activity(), new PatchAdPresenter(), page);
        play(page, true);
        // Each round reads the page 100 ms in, while the bar is up, and 3 s later, while the card
        // is up, then waits out the rest. 100 + 3000 + 4900 = 8000 ms per round, the spacing the
        // tests show between one ad's bar and the next.
        for (int i = 0; i < 3; i++) {
            idle(100);
            System.out.println("video playing: " + patchState(detail));
            idle(3000);
            System.out.println("video playing: " + patchState(detail));
            idle(4900);
        }
        // Calls onPlayStop on every listener that the presenter registered on the context.
        play(page, false);
        System.out.println("video stopped: " + patchState(detail));

        // PatchAdPresenter2 follows page visibility, not play. Its bar only comes after the 1 s
        // appear time set by patchAd, so the first sample is taken at 1100 ms and the card is
        // checked 3000 ms later.
        RequestManager.putAds(101, patchAd("星际远征 手游"));
        page = page(video(1, "城市夜跑"));
        detail = showPage(activity(), new PatchAdPresenter2(), page);
        setVisible(page, true);
        idle(1100);
        System.out.println("page visible: " + patchState(detail));
        idle(3000);
        System.out.println("page visible: " + patchState(detail));

        // The mix of content videos and ads is listed in this order; the tests read view type 1
        // for a video and 101 for an ad.
        RequestManager.putAds(RelatedAdPageLoader.SUB_PAGE_SCENE, video(2, "海边日落延时"), ad("夏日防晒霜 限时五折"),
                video(3, "十分钟早餐"), video(4, "猫咪的一天"), ad("新款耳机 立即购买"));
        RelatedVideoFragment fragment = showRelated(activity(), video(1, "城市夜跑"));
        // Only children the RecyclerView has attached are read, so items that have not been laid
        // out are not printed.
        RecyclerView list = fragment.getView().findViewById(R.id.ksad_horizontal_detail_video_related_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            System.out.println("related item, type " + list.getChildViewHolder(item).getItemViewType() + ": " + ((TextView) item).getText());
        }

        // Scene 107 supplies the interstitial's ad.
        RequestManager.putAds(107, ad("新用户专享 红包 88 元"));
        Activity activity = activity();
        FrameLayout home = new FrameLayout(activity);
        activity.setContentView(home);
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        if (InterstitialAdManager.isEnabled()) {
            // The "home" key here is the same key InterstitialAdManagerTest passes to reset to
            // clear this state.
            manager.showInterstitial(1, home, new SceneImpl(9), "home", 3);
        }
        // The popup is not up straight after the call, because it waits for its fetch; 1000 ms of
        // looper time lets the fetch and the show run.
        idle(1000);
        System.out.println("popup shown: " + ((TextView) home.findViewById(R.id.ksad_interstitial_title)).getText()
                + ", showing " + manager.isPopupShowing());
        // The close button's removal runs on the looper, so the view count is only checked after
        // another idle.
        home.findViewById(R.id.ksad_interstitial_close).performClick();
        idle(1000);
        System.out.println("popup dismissed: " + (home.getChildCount() == 0) + ", showing " + manager.isPopupShowing());
    }

    /**
     * setup() runs create, start and resume, and each call gives a new activity, so no page shares
     * a window with another.
     */
    public static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward and runs each task posted for a time within
     * that span; presenter timers fire only here.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A content video of the detail page; patch ads may show over it. */
    public static CtAdTemplate video(long photoId, String title) {
        // The author id is derived from the photo id: photoId 1 gives authorId 1001.
        // patchAdEnabled is set so the detail page may show patch ads over this video.
        CtAdTemplate video = new CtAdTemplate();
        video.mAdScene = new SceneImpl(7);
        video.photoInfo = new CtPhotoInfo();
        video.photoInfo.photoId = photoId;
        video.photoInfo.authorId = 1000 + photoId;
        video.photoInfo.title = title;
        video.photoInfo.patchAdEnabled = true;
        return video;
    }

    /**
     * Relies on a new CtAdTemplate and AdInfo already holding a list and a base info to fill. The
     * ad carries a single AdInfo whose description is the text.
     */
    public static CtAdTemplate ad(String text) {
        CtAdTemplate ad = new CtAdTemplate();
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo.adDescription = text;
        ad.adInfoList.add(adInfo);
        return ad;
    }

    /** A patch ad: its bar shows 3 s (after 1 s when driven by visibility), then its card 4 s (after 3 s). */
    public static CtAdTemplate patchAd(String title) {
        // The card URL is a data: URL wrapping the title in a paragraph, so for title "A"
        // patchState reports "data:text/html,<p>A</p>".
        CtAdTemplate ad = ad(title);
        AdStyleInfo.PlayDetailInfo.PatchAdInfo patch = ad.adInfoList.get(0).adStyleInfo.playDetailInfo.patchAdInfo;
        patch.weakStyleTitle = title;
        patch.weakStyleIcon = "icon";
        patch.weakStyleEnableClose = true;
        patch.weakStyleShowTime = 3000;
        patch.strongStyleShowTime = 4000;
        patch.weakStyleAppearTime = 1000;
        patch.strongStyleAppearTime = 3000;
        patch.strongStyleCardUrl = "data:text/html,<p>" + title + "</p>";
        return ad;
    }

    /**
     * Holds only the template; the listener lists that play and setVisible walk are filled by the
     * presenter when it binds.
     */
    public static DetailCallerContext page(CtAdTemplate video) {
        DetailCallerContext page = new DetailCallerContext();
        page.mAdTemplate = video;
        return page;
    }

    /** The detail page: its view, its presenter created on it and bound to its caller context. */
    public static View showPage(Activity activity, Presenter presenter, DetailCallerContext page) {
        // The view is inflated without a parent and set as content, so it is attached before
        // create(view) runs. bind must follow create, and the 100 ms idle lets anything posted on
        // bind run.
        View view = LayoutInflater.from(activity).inflate(R.layout.ksad_photo_detail_layout, null);
        activity.setContentView(view);
        presenter.create(view);
        presenter.bind(page);
        idle(100);
        return view;
    }

    public static void play(DetailCallerContext page, boolean start) {
        // With no registered listeners, nothing happens.
        for (PlayStateListener listener : page.playStateListeners) {
            if (start) {
                listener.onPlayStart();
            } else {
                listener.onPlayStop();
            }
        }
    }

    public static void setVisible(DetailCallerContext page, boolean visible) {
        for (PageVisibleListener listener : page.pageListeners) {
            if (visible) {
                listener.onPageVisible();
            } else {
                listener.onPageInvisible();
            }
        }
    }

    /** What the page shows of the patch ad. */
    public static String patchState(View detail) {
        View bar = detail.findViewById(R.id.ksad_actionbar_view);
        // The card is checked first, so while it is visible it is reported even if the bar is
        // visible too.
        if (detail.findViewById(R.id.ksad_web_card_container).getVisibility() == View.VISIBLE) {
            return "web card shown, " + ((WebView) detail.findViewById(R.id.ksad_actionbar_web_card)).getUrl();
        }
        // The bar counts only if it is visible and not slid fully off to the left. With width 300
        // and translationX -300 the sum is 0, which reads as hidden.
        if (bar != null && bar.getVisibility() == View.VISIBLE && bar.getTranslationX() + bar.getWidth() > 0) {
            return "patch bar shown, " + ((TextView) detail.findViewById(R.id.ksad_patch_ad_title)).getText();
        }
        return "no patch ad";
    }

    public static RelatedVideoFragment showRelated(FragmentActivity activity, CtAdTemplate video) {
        RelatedVideoFragment fragment = RelatedVideoFragment.newInstance(video);
        // commitNow adds the fragment to the activity's content frame at once, and the 100 ms idle
        // runs the loading it posts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);
        return fragment;
    }
}
