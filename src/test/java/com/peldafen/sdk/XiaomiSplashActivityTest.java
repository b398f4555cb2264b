package com.peldafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldafen.sdk.ads.Constants;
import com.peldafen.sdk.util.BigTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XiaomiSplashActivityTest {

    /**
     * The class expected to be started when the splash leaves.
     */
    private static final String GAME_ACTIVITY = "com.unity3d.player.UnityPlayerActivity";

    @Before
    public void setUp() {
        Constants.APPID = "app";
        // Codes are stored Base64-encoded. The shown text carries the decoded code, as checked
        // below.
        Constants.SPLASH_FEED = Base64.encodeToString("splash-feed".getBytes(), Base64.DEFAULT);
        Constants.SPLASH_INTERSITIAL = Base64.encodeToString("splash-inter".getBytes(), Base64.DEFAULT);
    }

    private XiaomiSplashActivity launch() {
        XiaomiSplashActivity activity = Robolectric.buildActivity(XiaomiSplashActivity.class).setup().get();
        // Runs the posted work, including the jump's runOnUiThread start.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertGameStarted(XiaomiSplashActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GAME_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsFeedThenCloseStartsGame() {
        XiaomiSplashActivity activity = launch();
        ViewGroup container = activity.findViewById(BigTools.getId(activity, "peldafen_container"));
        assertEquals("ad splash-feed", ((TextView) container.getChildAt(0)).getText().toString());
        View close = activity.findViewById(BigTools.getId(activity, "peldafen_close"));
        assertEquals(View.GONE, close.getVisibility());

        // Passes the 2-second delay posted in onAdShow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertGameStarted(activity);
    }

    @Test
    public void withoutFeedShowsInterstitialThenStartsGameOnEachLaunch() {
        // An empty feed code leaves only the interstitial entry.
        Constants.SPLASH_FEED = "";
        XiaomiSplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.dismiss();
        assertGameStarted(activity);

        // A second launch must also start the game, because onCreate clears the static STARTED
        // flag.
        XiaomiSplashActivity again = launch();
        ShadowDialog.getLatestDialog().dismiss();
        assertGameStarted(again);
    }
}
