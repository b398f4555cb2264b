package com.peldafen.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.peldafen.sdk.util.BigTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void failedBannerGoesAndBannerIdShowsAtBottomLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Constants.APPID = "app";
        Constants.BANNERID = Base64.encodeToString("banner-1".getBytes(), Base64.DEFAULT);
        // The count taken before, so the check below can prove that exactly one window is added.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();

        Banner failed = new Banner(Constants.APPID, "", activity, false);
        failed.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(WindowViews.find("peldafen_container"));
        failed.dismiss();

        // Nothing appears within 90 seconds of the dismiss. By 120 seconds, a bottom-centred
        // banner window for Constants.BANNERID is present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertNull(WindowViews.find("peldafen_container"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View window = WindowViews.find("peldafen_container");
        assertTrue(window.isAttachedToWindow());
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((WindowManager.LayoutParams) window.getLayoutParams()).gravity);
        ViewGroup container = window.findViewById(BigTools.getId(activity, "peldafen_container"));
        assertEquals("ad banner-1", ((TextView) container.getChildAt(0)).getText().toString());

        window.findViewById(BigTools.getId(activity, "peldafen_close")).performClick();
        // After the close click and the activity finishing, no banner window remains 120 seconds
        // later.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertNull(WindowViews.find("peldafen_container"));
    }
}
