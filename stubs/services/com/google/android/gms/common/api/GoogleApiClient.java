// Stand-in for the games service's (Google Play services) GoogleApiClient. The device's account is
// signed in to the service once the user has said yes on its sign-in screen, and is kept in the
// app's preferences; from then on every connect succeeds at once. Until then a connect fails with
// the sign-in screen as its resolution. The stand-in cannot see the screen's answer: an app connects
// again only when the screen answers RESULT_OK, so the next connect after a failed one, before a
// disconnect, is taken as the user's yes.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public static final String SIGN_IN_SCREEN = "com.google.android.gms.games.SIGN_IN";

	private static final String ACCOUNT = "com.google.android.gms.games.account";
	private static final String SIGNED_IN = "signed_in";

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final Context context;
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addApi(Api api) {
			// Ignores the api, where the real Builder records it and build throws if none was
			// added.
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
			this.failedListener = failedListener;
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	private final SharedPreferences account;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;
	private boolean waitingForUser;

	private GoogleApiClient(Builder builder) {
		account = builder.context.getSharedPreferences(ACCOUNT, Context.MODE_PRIVATE);
		callbacks = builder.callbacks;
		failedListener = builder.failedListener;
	}

	public void connect() {
		if (waitingForUser) {
			account.edit().putBoolean(SIGNED_IN, true).apply();
		}
		waitingForUser = false;
		if (account.getBoolean(SIGNED_IN, false)) {
			connected = true;
			callbacks.onConnected(null);
		} else {
			waitingForUser = true;
			failedListener.onConnectionFailed(new ConnectionResult(new Intent(SIGN_IN_SCREEN)));
		}
	}

	public void disconnect() {
		connected = false;
		waitingForUser = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
