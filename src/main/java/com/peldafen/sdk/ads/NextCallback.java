package com.peldafen.sdk.ads;

/**
 * Single-method callback, visible only within this package.
 */
interface NextCallback {
	public void onNext();
}
