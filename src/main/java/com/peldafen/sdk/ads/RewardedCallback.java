package com.peldafen.sdk.ads;

/**
 * Result callback with no payload, reporting only success or error.
 */
public interface RewardedCallback {
	
	public void onSuccess();
	public void onError();
}
