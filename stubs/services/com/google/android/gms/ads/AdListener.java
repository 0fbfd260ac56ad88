// Stand-in for the ad service's (Google Mobile Ads) AdListener: what an ad reports to the app.
package com.google.android.gms.ads;

/**
 * Lacks the real onAdFailedToLoad.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
