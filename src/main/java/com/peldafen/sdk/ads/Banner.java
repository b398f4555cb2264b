package com.peldafen.sdk.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldafen.sdk.ads.loader.ADLoader;
import com.peldafen.sdk.ads.loader.AdCodeDecoder;
import com.peldafen.sdk.ads.loader.AdItem;
import com.peldafen.sdk.ads.loader.AdResponse;
import com.peldafen.sdk.util.BigTools;
import com.peldafen.sdk.util.ViewUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one mediated banner ad, either inside a host RelativeLayout found by reflection or as a
 * window added through the activity's WindowManager. Each dismissal schedules a new Banner 90
 * seconds later.
 */
public class Banner {

	private final static String TAG = "XIAOMI_BANNER";

	private Activity activity;
	private MMAdBanner mAdBanner;
	private WindowManager.LayoutParams params;
	private boolean added;
	private String signText;
	private String appid;
	private String codeid;

	private boolean top;
	private Handler handler;
	private int ori;

	private View view;

	private ViewGroup container;
	private MMBannerAd mBannerAd;

	private WindowManager wm;

	private RelativeLayout nestView;

	/**
	 * Orientation is read once here, and every later placement and size choice uses this stored
	 * value.
	 */
	public Banner(String appid, String codeid, Activity activity, boolean top) {
		this.appid = appid;
		this.codeid = codeid;
		this.activity = activity;
		this.top = top;
		wm = activity.getWindowManager();
		ori = activity.getResources().getConfiguration().orientation;
		// This handler runs on the main looper, so the delayed show and the reload both run on the
		// UI thread.
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * This destroys only the loaded ad object; dismiss() removes the view.
	 */
	public void recyle() {
		try {
			if (mBannerAd != null)
				mBannerAd.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a static HashMap field by reflection and returns the layout registered for this
	 * activity. It returns null if the class, field or entry is absent, and null makes
	 * showBanner() use the window path.
	 */
	private RelativeLayout getUnityView(Activity activity) {
		RelativeLayout self = null;
		try {
			HashMap<Activity, RelativeLayout> map = (HashMap<Activity, RelativeLayout>) Class.forName("com.ttgames.UnityTools").getField("LAYOUTS").get(null);

			self = map.get(activity);
			Log.e(TAG, activity + "-map:" + self);
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, "getView：" + e.getMessage());
		}
		return self;
	}

	/**
	 * The banner is built only after the SDK reports successful initialisation. A failed init
	 * shows nothing and schedules no retry.
	 */
	protected void showWindow() throws Throwable {

		XiaomiInitTools.init(activity, appid, new IMediationConfigInitListener() {
			@Override
			public void onSuccess() {
				showBanner();

			}

			@Override
			public void onFailed(int code) {

			}
		});

	}

	/**
	 * top starts at false and is set again by the placement branch below. dismiss() passes it to
	 * the next banner.
	 */
	private void showBanner() {
		try {
			top = false;
			nestView = getUnityView(activity);
			if (nestView != null) {

				Log.e(TAG, "nestView");

				// Clears the children of a previously inflated view before it is replaced.
				if (view != null) {
					((ViewGroup) view).removeAllViews();
				}
				view = LayoutInflater.from(activity).inflate(BigTools.getLayoutId(activity, "peldafen_banner"), null);
				container = view.findViewById(BigTools.getId(activity, "peldafen_container"));
				int width = ViewUtils.getScaleSize(650, activity);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
				// A signText prefix overrides the default placement. Without one, portrait goes to
				// the bottom and landscape to the top.
				if (signText != null && signText.trim().startsWith("987"))
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				else if (signText != null && signText.trim().startsWith("745")) {
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					top = true;
				} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else {
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					top = true;
				}

				// The close button stays hidden. Its listener would call dismiss().
				view.findViewById(BigTools.getId(activity, "peldafen_close")).setVisibility(View.GONE);

				view.findViewById(BigTools.getId(activity, "peldafen_close")).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

				Log.e("AAA", "bottom height");
				// A fixed scaled height replaces WRAP_CONTENT. success() later resizes the view to
				// the rendered ad height.
				lp.height = ViewUtils.getScaleSize(162, activity);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				nestView.addView(view, lp);

			} else {
				// Window path, used when no host layout is registered for this activity.
				params = new WindowManager.LayoutParams();
				view = LayoutInflater.from(activity).inflate(BigTools.getLayoutId(activity, "peldafen_banner"), null);
				ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);

				if (signText != null && signText.trim().startsWith("987"))
					params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				else if (signText != null && signText.trim().startsWith("745")) {
					params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
					top = true;
				} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
					params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				} else {
					params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
					top = true;
				}

				params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
				// The window starts untouchable and unfocusable while the ad loads. success()
				// drops NOT_TOUCHABLE.
				params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				if (ori == Configuration.ORIENTATION_PORTRAIT) {
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					params.height = ViewUtils.getScaleSize(125, activity);
				} else {
					params.width = ViewUtils.getScaleSize(650, activity);
					params.height = ViewUtils.getScaleSize(160, activity);
				}
				params.format = PixelFormat.RGBA_8888;

				view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				// Bottom placement adds translucent navigation to both the overlay and the
				// activity window.
				if (!top) {
					params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				}
				wm.addView(view, params);

				container = view.findViewById(BigTools.getId(activity, "peldafen_container"));

				view.findViewById(BigTools.getId(activity, "peldafen_close")).setVisibility(View.GONE);
				view.findViewById(BigTools.getId(activity, "peldafen_close")).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}

			// Set before loading, so every failure path through dismiss() removes the view again.
			added = true;
			mAdBanner = new MMAdBanner(activity, codeid);
			mAdBanner.onCreate();
			MMAdConfig mmAdConfig = new MMAdConfig();
			mmAdConfig.supportDeeplink = true; // 应用是否能响应Deeplink，true表示能，false表示不能
			mmAdConfig.imageWidth = 640; // 期望图片的宽
			mmAdConfig.imageHeight = 320; // 期望图片的高
			mmAdConfig.viewWidth = 600;
			mmAdConfig.viewHeight = 90;
			mmAdConfig.setBannerContainer(container); // 广告展示的容器，否则广告无法展示在界面上
			mmAdConfig.setBannerActivity(activity);// 广告依附的activity
			mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
				@Override
				public void onBannerAdLoadError(MMAdError error) {
					error(error.errorMessage);
				}

				@Override
				public void onBannerAdLoaded(List<MMBannerAd> list) {
					// Only the first ad in the list is shown. A null or empty list counts as an
					// error, which dismisses the view and schedules a reload.
					if (list != null && list.size() > 0) {
						mBannerAd = list.get(0);
						mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
							@Override
							public void onAdShow() {
								success();
							}

							@Override
							public void onAdRenderFail(int errorCode, String message) {
								error(message);
							}

							@Override
							public void onAdClicked() {
							}

							@Override
							public void onAdDismissed() {
								dismiss();
							}
						});
					} else {
						error("no ad");
					}

				}
			});

			Log.e(TAG, "show:");

		} catch (Throwable e) {
			e.printStackTrace();
			dismiss();
		}
	}

	/**
	 * Returns the height of the second-level child that the SDK placed in container. Any exception
	 * gives -1, and success() then keeps the current size.
	 */
	private int getBannerHeight() {
		try {
			ViewGroup banner = (ViewGroup) container.getChildAt(0);
			banner = (ViewGroup) banner.getChildAt(0);
			Log.e(TAG, "height:" + banner.getHeight());
			return banner.getHeight();
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, "e:" + e.getMessage());
		}
		return -1;
	}

	public void error(String msg) {

		Log.e(TAG, "msg：" + msg);
		dismiss();
	}

	/**
	 * Resizes the host view to the rendered ad height when it is positive. On the window path it
	 * then makes the overlay touchable.
	 */
	public void success() {

		int height = getBannerHeight();
		if (height > 0) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			lp.height = height;
			view.setLayoutParams(lp);
		}

		view.findViewById(BigTools.getId(activity, "peldafen_close")).setVisibility(View.GONE);

		Log.e(TAG, "success:");
		if (nestView == null)
			try {
				if (top)
					params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				else {
					params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
				}
				view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				wm.updateViewLayout(view, params);
			} catch (Exception e) {
				e.printStackTrace();
				dismiss();
			}
	}

	/**
	 * Removal runs only while added is true. Every call still clears pending handler work and
	 * schedules one reload in 90 000 ms, so repeated calls leave a single pending reload.
	 */
	public void dismiss() {

		try {
			if (added) {
				Log.e(TAG, "dismiss:");
				recyle();
				if (nestView != null) {
					nestView.removeView(view);
				} else {
					wm.removeView(view);
				}
				added = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Passing null clears every pending task on this handler, including a show() delay that
		// has not run yet.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			public void run() {
				// Skips the reload once the activity is finishing or destroyed.
				if (activity.isFinishing() || activity.isDestroyed()) return;
				ADLoader.load(activity, 2, new ADLoader.ADCallback() {

					@Override
					public void onError() {
						Log.e(Banner.TAG, "banner no loaded Constants");

					}

					@Override
					public void onLoaded(AdResponse response) {
						// Takes the first item and the code that matches the current orientation.
						// The new banner then waits another 30 s in show().
						AdItem adContent = response.getUks().get(0);
						String decode = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? adContent.getPpd() : adContent.getLpd();
						Banner banner = new Banner(Constants.APPID, AdCodeDecoder.getDecode(decode), activity, top);
						banner.show();

					}
				});

			}
		}, 90000);

	}

	/**
	 * The first display starts 30 000 ms after this call.
	 */
	public void show() {
		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					showWindow();
				} catch (Throwable e) {
					e.printStackTrace();
					Log.e(TAG, "eee:" + e.getMessage());
				}
			}
		}, 30000);
	}
}
