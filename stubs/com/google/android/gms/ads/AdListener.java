package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad events. No ad loads here, so none is ever called.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

}
