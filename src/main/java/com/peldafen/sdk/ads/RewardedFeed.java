/*
 * Shows a template feed ad in a floating window added through the activity's WindowManager, as one
 * AbstractReward variant. The first show initializes the SDK, inflates a layout on the shared
 * splash handler, and adds it as a centred WRAP_CONTENT window that is not touchable. It then
 * loads a Feed into its container. Once the ad is shown, the window becomes touchable and the
 * close button appears after two seconds. Later shows re-add the same view and reload the feed,
 * failures go to nextCallback, and dismiss removes the window.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.peldafen.sdk.XiaomiSplashActivity;
import com.peldafen.sdk.util.BigTools;
import com.peldafen.sdk.util.ViewUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class RewardedFeed extends AbstractReward {

    private static final String TAG = "THJ";

    public RewardedFeed(RewardedCallback callback, String appid,
                        String codeid, Activity activity, NextCallback nextCallback) {
        super(callback, appid, codeid, activity, nextCallback);
        // The activity's WindowManager is kept for adding, updating and removing the overlay view.
        wm = activity.getWindowManager();
    }

    private MMTemplateAd.TemplateAdInteractionListener adListener = new MMTemplateAd.TemplateAdInteractionListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onError(MMAdError mmAdError) {
            Log.e(TAG, "onAdFailed:" + mmAdError);
            dismiss();
            showNext();
        }

        @Override
        public void onAdRenderFailed() {
            Log.e(TAG, "onAdFailed render:");
            dismiss();
            showNext();
        }

        // Replacing the flags with NOT_FOCUSABLE alone drops NOT_TOUCHABLE, so from now on the ad
        // and its close button receive touches; updateViewLayout applies the change to the
        // attached window.
        @Override
        public void onAdShow() {
            showed = true;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wm.updateViewLayout(view, params);

            // The showed check keeps the close button hidden if dismiss ran during the 2000 ms
            // wait; handler was created in showFeed before the load that leads here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showed)
                        view.findViewById(BigTools.getId(activity, "peldafen_close")).setVisibility(View.VISIBLE);
                }
            }, 2000);

            success();
            Log.e(TAG, "onAdPresent:");
        }

        // A click removes the overlay window.
        @Override
        public void onAdClicked() {
            dismiss();
        }

        @Override
        public void onAdDismissed() {
            dismiss();
        }
    };
    private WindowManager wm;
    private Feed newsFeed;
    private ViewGroup container;
    private View view;
    /**
     * Created lazily in showFeed on the calling thread and used only for the delayed close-button
     * reveal.
     */
    private Handler handler;
    private WindowManager.LayoutParams params;


    @Override
    public void show() {
        // The inherited added flag stops the same view from being attached to the window manager
        // twice.
        if (added) {
            Log.e(TAG, "fe added");
            return;
        }
        // Reuse path: the view and feed from an earlier show are kept, the window is made
        // non-touchable again until the next onAdShow, and the feed is recycled before reloading.
        if (newsFeed != null && view != null) {
            try {
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                wm.addView(view, params);
                added = true;

                newsFeed.recycle();
                newsFeed.load();
            } catch (Exception e) {
                Log.e(TAG, "s2s2 e:" + e.getMessage());
                e.printStackTrace();
                showNext();
            }
        } else {
            XiaomiInitTools.init(activity, appid, new IMediationConfigInitListener() {
                @Override
                public void onSuccess() {
                    // Posts to the splash activity's shared static handler so the window is built
                    // on that handler's looper thread rather than the SDK callback thread.
                    XiaomiSplashActivity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showFeed();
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
    }

    private void showFeed() {
        try {
            // Inflated with a null parent because the view becomes its own window root through
            // addView.
            view = LayoutInflater.from(activity).inflate(BigTools.getLayoutId(activity, "peldafen_feeds"), null);
            Log.e(TAG, "view:" + view);
            ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
            params = new WindowManager.LayoutParams();
            params.gravity = Gravity.CENTER;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // 触摸之穿透
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.RGBA_8888;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 高度自适应
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The window is attached before the feed loads so the container already exists when
            // the SDK fills it.
            wm.addView(view, params);
            added = true;
            container = view.findViewById(BigTools.getId(activity, "peldafen_container"));
            Log.e(TAG, "container:" + container);
            // Hidden on creation; onAdShow reveals it after its delay.
            view.findViewById(BigTools.getId(activity, "peldafen_close")).setVisibility(View.GONE);
            view.findViewById(BigTools.getId(activity, "peldafen_close")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            if (handler == null) {
                handler = new Handler();
            }

            // The raw codeid is passed here, without the decoding the splash activity applies.
            newsFeed = new Feed(activity, container, codeid, adListener);
            newsFeed.recycle();
            newsFeed.load();
            Log.e(TAG, "sssss:");
        } catch (Exception e) {
            Log.e(TAG, "e:" + e.getMessage());
            e.printStackTrace();
            showNext();
        }
    }

    @Override
    public void dismiss() {
        // Window removal is posted to the UI thread, while showed is cleared at once on the
        // calling thread; the added check inside makes repeated dismiss calls harmless.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!added) return;
                    wm.removeViewImmediate(view);
                    added = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("VIVI", "eL:" + e.getMessage());
                }
            }
        });

        showed = false;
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
