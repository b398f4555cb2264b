// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onError(MMAdError error);

        void onAdRenderFailed();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final ViewGroup container;
    private final String codeId;

    MMTemplateAd(ViewGroup container, String codeId) {
        this.container = container;
        this.codeId = codeId;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        MMAdLoader.showIn(container, codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        listener.onAdShow();
    }
}
