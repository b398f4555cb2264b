/*
 * Keeps three rewarded formats as a fallback chain: interstitial, then feed, then video. All three
 * share the app id and callback, and each takes a Base64-decoded code id; show starts at the first
 * format and each onNext call advances one step.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.peldafen.sdk.ads.loader.AdCodeDecoder;

import java.util.ArrayList;
import java.util.List;

public class RewardedAds implements NextCallback {

    private static final String TAG = "XIAOMI_REWARDED";

    private final List<AbstractReward> rewards = new ArrayList<>();
    private int index;

    public RewardedAds(Activity activity, RewardedCallback callback) {
        rewards.add(new RewardedInterstitial(callback, Constants.APPID, decode(Constants.REW_INTERSITIAL), activity, this));
        rewards.add(new RewardedFeed(callback, Constants.APPID, decode(Constants.REW_FEED), activity, this));
        rewards.add(new RewardedVideo(callback, Constants.APPID, decode(Constants.REW_VIDEO), activity, this));
    }

    /**
     * On a decode error it logs the message and returns an empty string, so construction still
     * completes.
     */
    private static String decode(String code) {
        try {
            return AdCodeDecoder.getDecode(code);
        } catch (Exception e) {
            Log.e(TAG, "decode e:" + e.getMessage());
            return "";
        }
    }

    public void show() {
        index = 0;
        rewards.get(index).show();
    }

    @Override
    public void onNext() {
        // With three entries, onNext at index 0 or 1 moves on to the next format, while at index 2
        // it does nothing.
        if (index + 1 < rewards.size()) {
            index++;
            rewards.get(index).show();
        }
    }
}
