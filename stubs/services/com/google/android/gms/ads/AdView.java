// Stand-in for the ad service's (Google Mobile Ads) banner AdView: a plain View, empty and zero
// high until an ad is loaded, then a solid grey strip of the ad size's height across its width.
// Every load succeeds at once. There is no ad to refresh or release, so pause, resume and destroy
// have nothing to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private static final int PLACEHOLDER_COLOR = 0xFF606060;

	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/** The stand-in serves the same placeholder to every ad unit. */
	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * No check that the size and unit id are set, unlike the real AdView, which throws here.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		setBackgroundColor(PLACEHOLDER_COLOR);
		requestLayout();
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int height = loaded ? Math.round(adSize.getHeight() * density) : 0;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}
}
