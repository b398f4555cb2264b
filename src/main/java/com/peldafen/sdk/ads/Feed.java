package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.peldafen.sdk.XiaomiSplashActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Loads one template ad into the given container and reports the result to the supplied listener.
 */
public class Feed {

	private Activity activity;
	private ViewGroup container;
	private MMTemplateAd.TemplateAdInteractionListener adListener;
	private String codeid;
	private MMTemplateAd ad;
	private MMAdTemplate mAdTemplate;
	private Object obj;
	private boolean news;

	public Feed(Activity activity, ViewGroup container, String codeid, MMTemplateAd.TemplateAdInteractionListener adListener) {
		this.adListener = adListener;
		this.activity = activity;
		this.container = container;
		this.codeid = codeid;
	}

	public void load() {

		// Creation, loading and both result callbacks are posted to XiaomiSplashActivity.handler,
		// so the listener is always called on that handler's thread.
		XiaomiSplashActivity.handler.post(new Runnable() {
			public void run() {
				mAdTemplate = new MMAdTemplate(activity.getApplication(), codeid);
				mAdTemplate.onCreate();

				MMAdConfig mmAdConfig = new MMAdConfig();
				mmAdConfig.imageHeight = 1920; // 期望图片的高
				mmAdConfig.imageWidth = 1080; // 期望图片的宽
				mmAdConfig.setTemplateContainer(container); // 广告展示的容器，否则广告无法展示在界面上
				mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
					@Override
					public void onTemplateAdLoaded(List<MMTemplateAd> list) {
						XiaomiSplashActivity.handler.post(new Runnable() {
							@Override
							public void run() {
								// A null or empty result is reported as MMAdError(-100) rather
								// than dropped.
								if (list != null && list.size() > 0) {
									ad = list.get(0);

									ad.showAd(adListener);
									Log.e("TTT", "thread:" + Thread.currentThread());
								} else {
									adListener.onError(new MMAdError(-100));
								}
							}
						});

					}

					@Override
					public void onTemplateAdLoadError(MMAdError error) {
						XiaomiSplashActivity.handler.post(new Runnable() {
							@Override
							public void run() {
								adListener.onError(error);
							}
						});
					}

				});

			}
		});

	}

	public void recycle() {

	}

}
