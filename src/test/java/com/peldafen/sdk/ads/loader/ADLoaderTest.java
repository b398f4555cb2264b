package com.peldafen.sdk.ads.loader;

import static org.junit.Assert.assertEquals;

import com.peldafen.sdk.ads.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADLoaderTest {

    private final List<AdItem> loaded = new ArrayList<>();
    private int errors;

    /**
     * Passes a null context. Loaded entries gather in loaded and errors are counted.
     */
    private void load(int type) {
        ADLoader.load(null, type, new ADLoader.ADCallback() {
            @Override
            public void onError() {
                errors++;
            }

            @Override
            public void onLoaded(AdResponse response) {
                loaded.addAll(response.getUks());
            }
        });
    }

    @Test
    public void buildsListsFromConstants() {
        // The feed entry (netType 1) comes before the interstitial (netType 2). The feed's code
        // sits in Ppd and the interstitial's in Lpd.
        Constants.SPLASH_FEED = "ZmVlZA==";
        Constants.SPLASH_INTERSITIAL = "aW50ZXI=";
        load(1);
        assertEquals(2, loaded.size());
        assertEquals(1, loaded.get(0).getNetType());
        assertEquals("feed", AdCodeDecoder.getDecode(loaded.get(0).getPpd()));
        assertEquals(2, loaded.get(1).getNetType());
        assertEquals("inter", AdCodeDecoder.getDecode(loaded.get(1).getLpd()));

        loaded.clear();
        // An empty feed code drops its entry, leaving only the interstitial.
        Constants.SPLASH_FEED = "";
        load(1);
        assertEquals(1, loaded.size());
        assertEquals(2, loaded.get(0).getNetType());

        // Type 2 with a null BANNERID gives one onError and adds no entries.
        Constants.BANNERID = null;
        load(2);
        assertEquals(1, errors);
        assertEquals(1, loaded.size());
    }
}
