/*
 * Shows up to two splash ads before handing control to the host app's original activity. onCreate
 * asks ADLoader for a list of ad items, initializes the Xiaomi mediation SDK, and then shows the
 * first item. Depending on the item's network type, that item appears as a template feed inside
 * this layout or as an interstitial. A failed load, render or setup goes through showNext, which
 * moves on only once, so items 0 and 1 are the most that are tried. Dismissal, the close button,
 * an empty list or an init failure all end in jump, which starts the original activity once per
 * instance.
 */
package com.peldafen.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.peldafen.sdk.ads.Constants;
import com.peldafen.sdk.ads.Feed;
import com.peldafen.sdk.ads.Interstitial;
import com.peldafen.sdk.ads.XiaomiInitTools;
import com.peldafen.sdk.ads.loader.ADLoader;
import com.peldafen.sdk.ads.loader.AdCodeDecoder;
import com.peldafen.sdk.ads.loader.AdResponse;
import com.peldafen.sdk.ads.loader.AdItem;
import com.peldafen.sdk.util.BigTools;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class XiaomiSplashActivity extends Activity {

    /**
     * Static launch guard checked by jump; onCreate resets it to false so each new splash instance
     * can launch once.
     */
    private static boolean STARTED;
    private static final String TAG = "XIAOMI_SPLASH";

    /**
     * Ad items from the loader response, read by index with nextIndex; only used after onSuccess
     * has checked that the list is non-empty.
     */
    List<AdItem> uks;

    private Feed feed;
    private ViewGroup container;
    private View closeView;
    private boolean clickAd;
    /**
     * Public and static because the reward classes post SDK callbacks onto it; onCreate replaces
     * it with a Handler bound to the creating thread, which for onCreate is the main thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first showNext call; any later call returns at once, so the list is advanced at
     * most one step.
     */
    private boolean nexted;
    private int nextIndex = 0;
    private Interstitial inter;

    private MMTemplateAd.TemplateAdInteractionListener adListener = new MMTemplateAd.TemplateAdInteractionListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onError(MMAdError mmAdError) {
            // Load error: release the feed view, then try the next configured item.
            Log.e(TAG, "fe error：" + mmAdError.errorMessage+",code:"+mmAdError.errorCode+",eee:"+mmAdError);
            recyle();
            showNext();
        }

        @Override
        public void onAdRenderFailed() {
            Log.e(TAG, "fe error render：");
            recyle();
            showNext();
        }

        // A shown ad marks success, and the close button stays hidden for 2000 ms, so the ad is
        // visible at least two seconds before the user can skip it. closeView is assigned in
        // showFeed before the feed loads, so it is set by now.
        @Override
        public void onAdShow() {
            success();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }

        @Override
        public void onAdClicked() {
            click();
        }

        // Recycle the feed before leaving so its view is released when the splash ends.
        @Override
        public void onAdDismissed() {
            recyle();
            jump();
        }
    };
    private boolean success = false;
    private boolean jumped;

    private MMInterstitialAd.AdInsertActionListener interAdListener = new MMInterstitialAd.AdInsertActionListener() {
        @Override
        public void onAdShow() {
            success();
        }

        // A render failure here leaves at once without trying another item, unlike the feed path.
        @Override
        public void onAdRenderFail(int i, String s) {
            Log.e(TAG, "splash inter error：" + i+",msg:"+s);
            jump();
        }

        @Override
        public void onAdClicked() {
            click();
        }

        @Override
        public void onAdDismissed() {
            jump();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by resource name at runtime, so the host package must ship a
        // layout with this name.
        setContentView(getResources().getIdentifier
                ("peldafen_splashad", "layout", getPackageName()));
        handler = new Handler();
        STARTED = false;

        getSplashUk();
    }

    /**
     * Network type 1 is a template feed and 2 an interstitial; any other value skips ads and
     * launches the original activity.
     */
    private void showAd(AdItem adContent) {
        int netType = adContent.getNetType();
        switch (netType) {
            case 1:
                showFeed(adContent);
                break;
            case 2:
                showInterstitial(adContent);
                break;
            default:
                jump();
                break;
        }
    }

    private void showInterstitial(AdItem adContent) {
        String code;
        try {
            // Portrait picks the portrait code; landscape and undefined orientations both fall
            // through to the landscape code, which is decoded before being handed to the SDK.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖
                code = adContent.getPpd();
            } else {
                //横
                code = adContent.getLpd();
            }
            inter = new Interstitial(interAdListener, AdCodeDecoder.getDecode(code), this);
            inter.load();
        } catch (Exception e) {
            // Construction or load failures fall back to the next item instead of ending the
            // splash.
            Log.e(TAG, "splash Interstitial e:"+e.getMessage());
            e.printStackTrace();
            showNext();
        }

    }

    private void getSplashUk() {
        ADLoader.load(this, 1, new ADLoader.ADCallback() {
            @Override
            public void onError() {
                Log.e(TAG, "splash uk no loaded Constants");
                jump();
            }

            @Override
            public void onLoaded(AdResponse out) {
                // The list is stored before SDK init so that onSuccess and showNext can index into
                // it.
                uks = out.getUks();
                XiaomiInitTools.init(XiaomiSplashActivity.this, Constants.APPID, new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        if (uks == null || uks.size() == 0) {
                            Log.e(TAG, "SPLASH : NULL OR SIZE == 0");
                            jump();
                        } else {
                            // nextIndex is still 0 here, so the first item is shown.
                            showAd(uks.get(nextIndex));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e(TAG, "SPLASH INIT FAILED:" + code);
                        jump();
                    }
                });
            }
        });
    }

    private void go() {
        if (nexted) {
            Log.e(TAG, "nexted go");
            jump();
            return;
        }
        if (success) {
            Log.e(TAG, "fe sss");
            jump();
        } else {
            Log.e(TAG, "fe nnn");
            showNext();
        }
    }

    private void showFeed(final AdItem adContent) {
        // Runs on the UI thread because it finds and changes views, and it can be reached from SDK
        // callback threads through showNext.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    container = findViewById(getResources().getIdentifier("peldafen_container",
                            "id", getPackageName()));
                    closeView = findViewById(getResources().getIdentifier("peldafen_close",
                            "id", getPackageName()));
                    // Closing by hand ends the splash straight away; jump ignores any later
                    // dismiss callback.
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jump();
                        }
                    });

                    // Hidden until onAdShow reveals it after its delay.
                    closeView.setVisibility(View.GONE);
                    String code;
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //竖
                        code = adContent.getPpd();
                    } else {
                        //横
                        code = adContent.getLpd();
                    }
                    feed = new Feed(XiaomiSplashActivity.this, container, AdCodeDecoder.getDecode(code), adListener);
                    feed.load();
                    Log.e(TAG, "splash feed loadad");
                } catch (Exception e) {
                    Log.e(TAG, "splash feed e:" + e.getMessage());
                    e.printStackTrace();
                    // A missing view id or SDK exception, for example a null container or
                    // closeView, moves on to the next item.
                    showNext();
                }
            }
        });

    }

    /**
     * Exceptions are swallowed so the caller still reaches showNext or jump afterwards.
     */
    private void recyle() {
        if (feed != null) {
            try {
                feed.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void success() {
        success = true;
    }

    public void click() {
        clickAd = true;
    }

    /**
     * Both flags must be clear. Example: the user taps close, jump runs and sets both;
     * onAdDismissed then calls jump again and returns early. The launch is posted to the UI thread
     * because SDK callbacks may call this from elsewhere.
     */
    public void jump() {
        if (STARTED) return;
        if (jumped) return;
        jumped = true;
        STARTED = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BigTools.startOriginalActivity(XiaomiSplashActivity.this);
            }
        });

    }

    /**
     * Example with two items: item 0 fails, nextIndex becomes 1 and item 1 is shown; if item 1
     * then fails, nexted is already true and this returns. With one item, nextIndex 1 is not less
     * than size 1, so jump runs instead.
     */
    private void showNext() {
        if (nexted) return;
        nexted = true;
        nextIndex++;
        // no further ad configured: continue to the original activity
        if (nextIndex >= uks.size()) {
            jump();
            return;
        }
        showAd(uks.get(nextIndex));
    }

}
