/*
 * Shows a native feed ad through Render as an AbstractReward variant. The first show initializes
 * the SDK and then creates Render on the splash activity's shared handler; later shows reuse that
 * Render and call load again. When the ad is shown, the view is updated and success() is reported,
 * while load errors and init failures go to nextCallback.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.peldafen.sdk.XiaomiSplashActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class RewardedRender extends AbstractReward {

    private static final String TAG = "XIAOMI_RENDER";

    private Render render;

    public RewardedRender(RewardedCallback callback, String appid,
                          String codeid, Activity activity, NextCallback nextCallback) {
        super(callback, appid, codeid, activity, nextCallback);
    }

    private final MMFeedAd.FeedAdInteractionListener adListener = new MMFeedAd.FeedAdInteractionListener() {

        @Override
        public void onAdShown(MMFeedAd mmFeedAd) {
            // Refreshes the rendered view before reporting success.
            render.updateView();
            success();
        }

        @Override
        public void onAdClicked(MMFeedAd mmFeedAd) {
        }

        @Override
        public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
            Log.e(TAG, "Ad load Error:" +
                    mmAdError.errorCode + ":" + mmAdError.errorMessage);
            showNext();
        }

    };

    @Override
    public void show() {
        // The try covers only work done directly in show; the posted Runnable runs later outside
        // it.
        try {
            if (render != null) {
                render.load();
            } else {
                XiaomiInitTools.init(activity, appid, new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        // Render is built on the shared splash handler's thread rather than the
                        // SDK callback thread.
                        XiaomiSplashActivity.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                render = new Render(activity, codeid, adListener);
                                render.load();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int i) {
                        Log.e(TAG, "onSdkInitFailed");
                        showNext();
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "new Render  e:"+e.getMessage());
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
