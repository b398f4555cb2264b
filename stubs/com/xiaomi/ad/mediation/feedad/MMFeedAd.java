// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    /** Pattern type of an ad with one large image. */
    public static final int PATTERN_LARGE_IMAGE = 2;

    private final String codeId;

    MMFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "title " + codeId;
    }

    public String getDescription() {
        return "description " + codeId;
    }

    public String getCTAText() {
        return "open " + codeId;
    }

    public int getPatternType() {
        return PATTERN_LARGE_IMAGE;
    }

    /** The ad's image; served from the stand-in's assets here, so that no run reaches a network. */
    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage("file:///android_asset/mimo/ad.png"));
    }

    /**
     * Clicks on the clickable and creative views give onAdClicked; once the container
     * is attached to a window the ad is shown. videoListener is not used by image ads.
     */
    public void registerView(Context context, ViewGroup container, View adContent, List<View> clickableViews,
                             List<View> creativeViews, FrameLayout.LayoutParams ctaLayoutParams,
                             final FeedAdInteractionListener listener, Object videoListener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFeedAd.this);
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShown(MMFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
