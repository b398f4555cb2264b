package com.peldafen.sdk.ads;

/**
 * RewardedCallback with empty onSuccess and onError, so both results are ignored.
 */
public class RewardedInterstitialCallback implements RewardedCallback {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
