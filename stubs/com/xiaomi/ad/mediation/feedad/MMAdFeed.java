// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed extends MMAdLoader {

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> list);
    }

    public MMAdFeed(Context context, String codeId) {
        super(context, codeId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError error = codeError();
        if (error != null) {
            listener.onFeedAdLoadError(error);
            return;
        }
        List<MMFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < config.adCount; i++) {
            ads.add(new MMFeedAd(codeId));
        }
        listener.onFeedAdLoaded(ads);
    }
}
