/*
 * Loads and plays a reward video as an AbstractReward variant. show resets the success flag,
 * initializes the SDK and builds a VideoController. The controller's onAdLoaded callback then
 * shows the video at once. A complete or reward callback sets the flag, and on close it decides
 * between success() and showNext. Here showNext reports error() rather than calling nextCallback.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardedVideo extends AbstractReward {

    private VideoController controller;

    /**
     * Per-show result flag, reset at the start of show and read when the video closes.
     */
    private boolean success;
    public static final String TAG = "XIAOMI_REWARD_VIDEO";

    private VideoListener adListener = new VideoListener() {

        @Override
        public void onAdLoaded() {
            controller.show();
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            success = true;
        }

        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
            success = true;
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
            Log.e(TAG, "new video onAdFailed:" + mmAdError);
            showNext();
        }

        // Example: a video closed before onAdVideoComplete or onAdReward leaves success false, so
        // showNext reports an error; after either callback, success() is reported.
        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            Log.e(TAG, "new video onAdDismissed:" + success);
            if (success) {
                success();
            } else {
                showNext();
            }
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        }
    };

    public RewardedVideo(RewardedCallback callback, String appid,
                         String codeid, Activity activity, NextCallback nextCallback) {
        super(callback, appid, codeid, activity, nextCallback);
    }

    /**
     * Public failure path that reports error() rather than moving to a next ad.
     */
    public void showNext() {
        error();
    }

    private void showVideo() {
        try{
            controller = new VideoController(adListener, activity, codeid);
            controller.load();
            Log.e(TAG, "new video  ok");
        }catch (Exception e){
            Log.e(TAG, "new video  e:" +e.getMessage());
            e.printStackTrace();
            showNext();
        }
    }

    @Override
    public void show() {
        // Reset first so a success from an earlier show is not counted for this one.
        success = false;
        XiaomiInitTools.init(activity, appid, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
               // A new controller is built after each successful init.
               showVideo();
            }

            @Override
            public void onFailed(int i) {
                Log.e(TAG, "new video   onSdkInitFailed:"+i);
                showNext();
            }
        });
    }
}
