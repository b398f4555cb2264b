/*
 * Wraps the SDK's reward video loader for one ad code. load creates the loader with the
 * application context, configures sizes, reward details and the activity used for display, and
 * starts loading. A loaded ad is stored and reported with onAdLoaded, while a load error, or a
 * null ad, goes to onAdError. show attaches the same listener and plays the ad only after a
 * successful load, and swallows exceptions.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class VideoController {
    private VideoListener listener;
    private Activity activity;
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Set only by a successful load; show does nothing while it is null.
     */
    private MMRewardVideoAd mRewardVideoAd;
    public static final String TAG = "XIAOMI_REWARD_VIDEO";

    private String codeid;

    public VideoController(VideoListener listener, Activity activity, String codeid) {
        this.listener = listener;
        this.activity = activity;
        this.codeid = codeid;
    }

    public void load() {

        // Built on the application context; onCreate is called before load is used.
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), codeid);
        mAdRewardVideo.onCreate();

        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;//支持先尝试唤起deeplink
        adConfig.imageHeight = 1920;// 期望的图片高度
        adConfig.imageWidth = 1080;// 期望的图片宽度
        adConfig.viewWidth = 1080;// 期望的模板渲染的宽度px
        adConfig.viewHeight = 1920;// 期望的模板渲染的高度px

        adConfig.rewardCount = 5;// 激励型广告设置的激励个数
        adConfig.rewardName = "金币";// 激励型广告中设置的奖励
        adConfig.userId = "test1234";// 激励型广告设置的用户id

        // The activity the SDK uses to display the reward video.
        adConfig.setRewardVideoActivity(activity);// 用于显示激励广告

        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoadError(MMAdError e) {
                listener.onAdError(null, e);// 广告加载出错时回调，参数为Error信息

            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                if (rewardVideoAd != null) {

                    mRewardVideoAd = rewardVideoAd;
                    listener.onAdLoaded();// 广告加载成功，通知展示
                } else {
                    // A null ad is reported as an error with code -100 so the caller still gets a
                    // failure callback.
                    listener.onAdError(null, new MMAdError(-100));
                }

            }
        });

    }

    public void show() {
        if (mRewardVideoAd != null) {
            try {
                // The listener is attached here, just before display, so playback callbacks reach
                // the same object as the load callbacks.
                mRewardVideoAd.setInteractionListener(listener);
                mRewardVideoAd.showAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
