/*
 * Adds onAdLoaded to the SDK's reward video listener; VideoController calls it once an ad is
 * ready.
 */
package com.peldafen.sdk.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public interface VideoListener extends MMRewardVideoAd.RewardVideoAdInteractionListener{
    void onAdLoaded();
}
