package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

/**
 * Loads an interstitial and shows its first result. Every failure reaches the listener through
 * onAdRenderFail.
 */
public class Interstitial {
    private MMInterstitialAd.AdInsertActionListener listener;
    private String codeid;
    private MMAdInterstitial mInterstitialAd;
    private Activity activity;

    public Interstitial(MMInterstitialAd.AdInsertActionListener listener, String codeid, Activity activity) {
        this.listener = listener;
        this.codeid = codeid;
        this.activity = activity;
    }

    /**
     * Unlike Feed and Render, this runs on the caller's thread. Each call creates a new
     * MMAdInterstitial.
     */
    public void load() {
        mInterstitialAd = new MMAdInterstitial(activity.getApplication(), codeid);
        mInterstitialAd.onCreate();

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true; // 应用是否能响应Deeplink，true表示能，false表示不能
        mmAdConfig.imageHeight = 1920; // 期望图片的高
        mmAdConfig.imageWidth = 1080; // 期望图片的宽
        mmAdConfig.viewWidth = 450;// 广告展示的宽度 dp
        mmAdConfig.viewHeight = 300;
        mmAdConfig.setInsertActivity(activity); // 广告触发的Activity,必须传入
        mInterstitialAd.load(mmAdConfig, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> infoList) {
                if (infoList != null && infoList.size() > 0) {
                    MMInterstitialAd insertAd = infoList.get(0);
                    // 设置广告的交互监听
                    insertAd.show(listener);
                } else {
                    // Empty results and load errors both pass code 0, so only the message tells
                    // them apart.
                    listener.onAdRenderFail(0, "no ads");
                }
            }

            @Override
            public void onInsertAdLoadError(MMAdError error) {
                Log.e("XIAOMI_INTER", "error:" + error);
                listener.onAdRenderFail(0, error.errorMessage);
            }
        });
    }
}
