// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MMAdSdk {

    public static final int ERROR_NO_APP_ID = -2;

    public static void initialize(Context context, String appId, IMediationConfigInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(ERROR_NO_APP_ID);
        } else {
            listener.onSuccess();
        }
    }
}
