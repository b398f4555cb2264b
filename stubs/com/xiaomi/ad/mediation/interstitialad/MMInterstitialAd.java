// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.interstitialad;

import android.app.Activity;
import android.content.DialogInterface;

import com.xiaomi.ad.mediation.MMAdLoader;

public class MMInterstitialAd {

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdRenderFail(int errorCode, String message);

        void onAdClicked();

        void onAdDismissed();
    }

    private final Activity activity;
    private final String codeId;

    MMInterstitialAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void show(final AdInsertActionListener listener) {
        MMAdLoader.openDialog(activity, codeId, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }
}
