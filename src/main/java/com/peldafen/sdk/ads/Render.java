package com.peldafen.sdk.ads;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldafen.sdk.XiaomiSplashActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one native feed ad and draws it in a centred window over the activity. The layout and view
 * ids are looked up by name at runtime.
 */
public class Render {

	private final Activity activity;
	private final WindowManager wm;
	private final String codeid;
	private View view;
	private MMAdFeed mmAdFeed;
	private static final String TAG = "XIAOMI_RENDER";
	private final MMFeedAd.FeedAdInteractionListener adListener;
	private WindowManager.LayoutParams params;

	public Render(Activity activity, String codeid, MMFeedAd.FeedAdInteractionListener adListener) {
		this.adListener = adListener;
		this.activity = activity;
		this.codeid = codeid;
		wm = activity.getWindowManager();
	}

	public void load() {
		// Work is posted to XiaomiSplashActivity.handler. The load-error callback calls adListener
		// directly, while the success path posts back to the handler first.
		XiaomiSplashActivity.handler.post(new Runnable() {
			public void run() {
				Log.e(TAG, "Render_show Load:" + codeid);
				mmAdFeed = new MMAdFeed(activity.getApplication(), codeid);
				mmAdFeed.onCreate();

				MMAdConfig mmAdConfig = new MMAdConfig();
				mmAdConfig.imageWidth = 800; // 期望图片的宽
				mmAdConfig.imageHeight = 600; // 期望图片的高
				mmAdConfig.adCount = 1;// 请求广告条数

				// 调用load接口请求广告
				mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
					@Override
					public void onFeedAdLoadError(MMAdError mmAdError) {
						adListener.onAdError(null, mmAdError);
					}

					@Override
					public void onFeedAdLoaded(List<MMFeedAd> list) {

						XiaomiSplashActivity.handler.post(new Runnable() {
							@Override
							public void run() {
								if (list != null && list.size() > 0) {
									renderAd(list.get(0));

								} else {
									adListener.onAdError(null, new MMAdError(-100));
								}
							}
						});

					}
				});
			}
		});

	}

	private void renderAd(MMFeedAd mmFeedAd) {
		view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("testview", "layout", activity.getPackageName()), null);
		ViewGroup mAdViewContainer = (ViewGroup) view;
		// The cover image is both the ad content and the clickable area, and the CTA text is the
		// creative view.
		View mAdContent = view.findViewById(activity.getResources().getIdentifier("peldafen_renderImg", "id", activity.getPackageName()));
		ImageView mCoverIV = view.findViewById(activity.getResources().getIdentifier("peldafen_renderImg", "id", activity.getPackageName()));
		TextView mCTAView = view.findViewById(activity.getResources().getIdentifier("peldafen_downbtn", "id", activity.getPackageName()));
		TextView mTitle = view.findViewById(activity.getResources().getIdentifier("peldafen_text", "id", activity.getPackageName()));

		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(mAdContent);

		List<View> creativeViews = new ArrayList<>();
		creativeViews.add(mCTAView);

		// Zero-size layout params are passed to registerView for the CTA.
		FrameLayout.LayoutParams ctaLayoutParams = new FrameLayout.LayoutParams(0, 0);
		mmFeedAd.registerView(activity, mAdViewContainer, mAdContent, clickableViews, creativeViews, ctaLayoutParams, adListener, null);
		Log.e(TAG, mmFeedAd.getTitle() + "1111");
		Log.e(TAG, "" + mmFeedAd.getDescription());
		mTitle.setText(mmFeedAd.getTitle());
		if (!TextUtils.isEmpty(mmFeedAd.getCTAText())) {
			mCTAView.setText(mmFeedAd.getCTAText());
		}

		int patternType = mmFeedAd.getPatternType();
		// Each handled pattern type loads only the first image URL into the cover view. Any other
		// type leaves the cover empty.
		switch (patternType) {
		case 1:
			if (mmFeedAd.getImageList().size() > 0) {
				Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(mCoverIV);
			}
			break;
		case 2:
			Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(mCoverIV);
			break;
		case 3:
		case 4:
			if (mmFeedAd.getImageList().get(0) != null) {
				Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(mCoverIV);
			}
			break;
		default:
			break;
		}

		ImageView render_close = view.findViewById(activity.getResources().getIdentifier("peldafen_render_close", "id", activity.getPackageName()));
		// Close removes the window immediately, on the UI thread.
		render_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						wm.removeViewImmediate(view);
					}
				});
			}
		});
		params = new WindowManager.LayoutParams();
		params.gravity = Gravity.CENTER;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// The window is added untouchable and unfocusable. updateView() later drops NOT_TOUCHABLE
		// so the ad and close button can be tapped.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.RGBA_8888;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wm.addView(view, params);
	}

	/**
	 * Does nothing until renderAd has created the view.
	 */
	public void updateView() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (view != null) {
					params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					wm.updateViewLayout(view, params);
				}
			}
		});
	}
}
