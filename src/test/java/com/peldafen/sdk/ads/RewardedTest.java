package com.peldafen.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.peldafen.sdk.util.BigTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Counts callback calls. Most ads here show in windows added over the activity, located with
 * WindowViews.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    private Activity activity;
    private int successes, errors;
    private final RewardedCallback callback = new RewardedCallback() {
        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onError() {
            errors++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Constants.APPID = "app";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String encode(String id) {
        return Base64.encodeToString(id.getBytes(), Base64.DEFAULT);
    }

    private View view(View window, String idName) {
        return window.findViewById(BigTools.getId(activity, idName));
    }

    @Test
    public void rewardedAdsFallBackToFeed() {
        // With the interstitial code empty, the feed is shown rather than the video. No dialog
        // opens and success is reported once.
        Constants.REW_INTERSITIAL = "";
        Constants.REW_FEED = encode("rew-feed");
        Constants.REW_VIDEO = encode("rew-video");
        new RewardedAds(activity, callback).show();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        ViewGroup container = (ViewGroup) view(WindowViews.find("peldafen_container"), "peldafen_container");
        assertEquals("ad rew-feed", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(1, successes);
        assertEquals(0, errors);
    }

    @Test
    public void rewardedAdsAllFailingGiveOneError() {
        Constants.REW_INTERSITIAL = "";
        Constants.REW_FEED = "";
        // When every code is empty, exactly one error is reported, not one per failed ad.
        Constants.REW_VIDEO = "";
        new RewardedAds(activity, callback).show();
        idle();
        assertEquals(0, successes);
        assertEquals(1, errors);
        assertNull(WindowViews.find("peldafen_container"));
    }

    @Test
    public void rewardedVideoRewardsOnCloseAndErrsOnceOnSkip() {
        // A video reports success only when its dialog is dismissed, not when it is shown.
        new RewardedVideo(callback, "app", "video-1", activity, null).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, successes);
        dialog.dismiss();
        idle();
        assertEquals(1, successes);

        new RewardedVideo(callback, "app", "video-2", activity, null).show();
        // Cancelling gives one error and no success.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals(1, successes);
        assertEquals(1, errors);

        // An empty code id reports the error during show itself, with no idle needed.
        new RewardedVideo(callback, "app", "", activity, null).show();
        assertEquals(2, errors);
    }

    @Test
    public void rewardedFeedShowsClosesAndShowsAgain() {
        RewardedFeed feed = new RewardedFeed(callback, "app", "feed-1", activity, null);
        feed.show();
        idle();
        View window = WindowViews.find("peldafen_container");
        assertTrue(window.isAttachedToWindow());
        assertEquals(1, successes);
        View close = view(window, "peldafen_close");
        assertEquals(View.GONE, close.getVisibility());
        // Passes the 2-second delay before the close button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        idle();
        assertNull(WindowViews.find("peldafen_container"));

        // The same instance can show again after closing, and each show counts one success.
        feed.show();
        idle();
        assertNotNull(WindowViews.find("peldafen_container"));
        assertEquals(2, successes);
    }

    @Test
    public void rewardedRenderShowsFeedAdWindow() {
        new RewardedRender(callback, "app", "render-1", activity, null).show();
        idle();
        View window = WindowViews.find("peldafen_text");
        assertEquals("title render-1", ((TextView) view(window, "peldafen_text")).getText().toString());
        assertEquals("open render-1", ((TextView) view(window, "peldafen_downbtn")).getText().toString());
        // A Glide Request as the tag shows that an image load was started into this view.
        assertTrue(view(window, "peldafen_renderImg").getTag() instanceof Request);
        assertEquals(1, successes);
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                ((WindowManager.LayoutParams) window.getLayoutParams()).flags);

        view(window, "peldafen_render_close").performClick();
        idle();
        assertNull(WindowViews.find("peldafen_text"));
    }

    @Test
    public void rewardedInterstitialShowsDialog() {
        // Success is counted as soon as the dialog shows, with no idle.
        new RewardedInterstitial(callback, "app", "inter-1", activity, null).show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, successes);
    }
}
