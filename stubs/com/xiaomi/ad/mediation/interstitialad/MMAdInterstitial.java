// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial extends MMAdLoader {

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> list);

        void onInsertAdLoadError(MMAdError error);
    }

    public MMAdInterstitial(Context context, String codeId) {
        super(context, codeId);
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        MMAdError error = codeError();
        if (error != null) {
            listener.onInsertAdLoadError(error);
        } else {
            listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config.getInsertActivity(), codeId)));
        }
    }
}
