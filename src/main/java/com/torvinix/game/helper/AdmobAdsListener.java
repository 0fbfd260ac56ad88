/*
 * Wraps one banner AdView and one InterstitialAd behind the isAdsEnable flag, which starts false.
 * Every load and show checks that flag, so nothing is requested until setIsAdsEnable(true) is
 * followed by loadBanner or showFirstFullScreen. Once shown, the full-screen ad requests its
 * successor when closed, so a later showFirstFullScreen can find one ready.
 */
package com.torvinix.game.helper;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the banner ad view and the full-screen ad. Nothing loads or shows while ads are disabled.
 * Call these on the UI thread.
 */
public class AdmobAdsListener {
	private static final String BANNER_AD_UNIT_ID = "hero321-banner";
	private static final String FULL_SCREEN_AD_UNIT_ID = "hero321-full-screen";

	private AdView adView;
	private InterstitialAd fullScreenAd;
	private boolean isAdsEnable;

	public AdmobAdsListener(Activity activity) {
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);

		fullScreenAd = new InterstitialAd(activity);
		fullScreenAd.setAdUnitId(FULL_SCREEN_AD_UNIT_ID);
		fullScreenAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Request the next one as soon as this one is gone.
				loadFullScreen();
			}
		});
	}

	public void setIsAdsEnable(boolean isAdsEnable) {
		this.isAdsEnable = isAdsEnable;
		// Disabling hides the banner at once, while enabling neither loads nor shows anything, so
		// loadBanner and showBanner(true) must follow it.
		if (!isAdsEnable) {
			adView.setVisibility(View.GONE);
		}
	}

	public AdView getAdView() {
		return adView;
	}

	public void loadBanner() {
		if (isAdsEnable) {
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	public void showBanner(boolean show) {
		// The banner is visible only when both are true: showBanner(true) while ads are disabled
		// still gives GONE.
		adView.setVisibility(isAdsEnable && show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the full-screen ad when one has loaded; otherwise requests one for the next time.
	 */
	public void showFirstFullScreen() {
		if (!isAdsEnable) {
			return;
		}
		// A call made before any load has finished shows nothing and only starts a load.
		if (fullScreenAd.isLoaded()) {
			fullScreenAd.show();
		} else {
			loadFullScreen();
		}
	}

	private void loadFullScreen() {
		// The flag is checked again here because onAdClosed calls this method, and ads may have
		// been disabled since the ad was shown.
		if (isAdsEnable) {
			fullScreenAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
