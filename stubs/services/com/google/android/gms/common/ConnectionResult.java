// Stand-in for the games service's (Google Play services) ConnectionResult: a failed connection
// that the user can resolve on the service's sign-in screen.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {
	private final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// Starts a plain Intent here, where the real one sends a PendingIntent.
		activity.startActivityForResult(resolution, requestCode);
	}
}
