// Stand-in for the ad service's (Google Mobile Ads) full-screen InterstitialAd: every load
// succeeds at once; showing a loaded ad starts the ad's screen, as the service does, and reports
// it shown and then closed, as no user is there to look at it.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
	public static final String AD_SCREEN = "com.google.android.gms.ads.AdActivity";

	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** The stand-in serves the same ad to every ad unit. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		adListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Runs even when nothing is loaded, unlike the real show, which then does nothing.
	 */
	public void show() {
		loaded = false;
		context.startActivity(new Intent().setClassName(context, AD_SCREEN));
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
