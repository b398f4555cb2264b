// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdLoader;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int errorCode, String message);

        void onAdClicked();

        void onAdDismissed();
    }

    private final ViewGroup container;
    private final String codeId;
    private View adView;

    MMBannerAd(ViewGroup container, String codeId) {
        this.container = container;
        this.codeId = codeId;
    }

    public void show(final AdBannerActionListener listener) {
        adView = MMAdLoader.showIn(container, codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null) {
            container.removeView(adView);
            adView = null;
        }
    }
}
