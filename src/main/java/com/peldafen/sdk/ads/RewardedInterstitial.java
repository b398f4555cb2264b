package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

/**
 * Shows an interstitial as an AbstractReward variant. Each show initializes the SDK, then builds a
 * new Interstitial with the raw codeid and loads it. A displayed ad reports success(). Render
 * failures, init failures and construction exceptions all go to nextCallback. A click calls
 * dismiss, which here has no body.
 */
public class RewardedInterstitial extends AbstractReward {

    private static final String TAG = "XIAOMI_REWARD_Inte";

    private Interstitial interstitial;

    public RewardedInterstitial(RewardedCallback callback, String appid,
                                String codeid, Activity activity, NextCallback nextCallback) {
        super(callback, appid, codeid, activity, nextCallback);
    }

    /**
     * Listener passed to each new Interstitial; dismissal is not forwarded anywhere.
     */
    private MMInterstitialAd.AdInsertActionListener adListener = new MMInterstitialAd.AdInsertActionListener() {
        @Override
        public void onAdShow() {
            success();
        }

        @Override
        public void onAdRenderFail(int i, String s) {
            Log.e(TAG, "inte:" + s);
            showNext();
        }

        @Override
        public void onAdClicked() {
            dismiss();
        }

        @Override
        public void onAdDismissed() {
        }
    };


    @Override
    public void show() {
        // Init runs on every show, and a new Interstitial is built each time once it succeeds.
        XiaomiInitTools.init(activity, appid, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                showInter();
            }

            @Override
            public void onFailed(int i) {
                showNext();
            }
        });

    }

    @Override
    public void dismiss() {

    }

    private void showInter() {
        try {
            // Replaces any earlier interstitial reference with a fresh one for this show.
            interstitial = new Interstitial(adListener, codeid, activity);
            interstitial.load();
            Log.e(TAG, "inter  ok");
        } catch (Exception e) {
            Log.e(TAG, "inter  e:"+e.getMessage());
            e.printStackTrace();
            showNext();
        }
    }

    /**
     * Hands control to the caller's fallback, if one was given.
     */
    private void showNext() {
        if (nextCallback != null) {
            nextCallback.onNext();
        }
    }
}
