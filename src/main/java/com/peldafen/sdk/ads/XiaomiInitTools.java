/*
 * Initializes the mediation SDK once per process and reports the outcome to the caller's listener.
 * After one success, later calls skip initialization and report success at once.
 */
package com.peldafen.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class XiaomiInitTools {

    private static final String TAG = "XIAOMI_INIT";

    private static boolean inited;

    public static void init(Activity activity, String appid, final IMediationConfigInitListener listener) {
        if (inited) {
            listener.onSuccess();
            return;
        }
        // The SDK is given the application, not the activity. A failure leaves the flag false, so
        // the next call tries again.
        MMAdSdk.initialize(activity.getApplication(), appid, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                inited = true;
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "init failed:" + code);
                listener.onFailed(code);
            }
        });
    }
}
