/*
 * Builds an ad list for a placement type from fixed code ids and reports it through the callback.
 * Type 1 gives a feed entry and then an interstitial entry, and type 2 gives a banner entry.
 */
package com.peldafen.sdk.ads.loader;

import android.app.Activity;
import android.text.TextUtils;

import com.peldafen.sdk.ads.Constants;

import java.util.ArrayList;
import java.util.List;

public class ADLoader {

    public interface ADCallback {
        void onError();

        void onLoaded(AdResponse response);
    }

    public static void load(Activity activity, int type, ADCallback callback) {
        List<AdItem> items = new ArrayList<>();
        if (type == 1) {
            add(items, 1, Constants.SPLASH_FEED);
            add(items, 2, Constants.SPLASH_INTERSITIAL);
        } else if (type == 2) {
            add(items, 1, Constants.BANNERID);
        }
        // Any other type, or a type whose codes are all empty, yields no items and so ends in
        // onError.
        if (items.isEmpty()) {
            callback.onError();
        } else {
            callback.onLoaded(new AdResponse(items));
        }
    }

    private static void add(List<AdItem> items, int netType, String code) {
        if (!TextUtils.isEmpty(code)) {
            // The same undecoded code is passed as both ppd and lpd.
            items.add(new AdItem(netType, code, code));
        }
    }
}
