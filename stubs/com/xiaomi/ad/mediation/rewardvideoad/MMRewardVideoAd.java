// Stand-in of Xiaomi's ad mediation SDK, for running the SDK here; a real app build uses Xiaomi's own.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);
    }

    private final String codeId;
    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;
    private boolean skipped;

    MMRewardVideoAd(String codeId, MMAdReward reward) {
        this.codeId = codeId;
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video in a dialog; closing it ends the video with its reward, cancelling it skips the video. */
    public void showAd(Activity activity) {
        Dialog dialog = MMAdLoader.openDialog(activity, codeId, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!skipped) {
                    listener.onAdVideoComplete(MMRewardVideoAd.this);
                    listener.onAdReward(MMRewardVideoAd.this, reward);
                }
                listener.onAdClosed(MMRewardVideoAd.this);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                skipped = true;
                listener.onAdVideoSkipped(MMRewardVideoAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
