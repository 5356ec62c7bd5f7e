/*
 * Stand-in for basegameutils' BaseGameActivity (Play Games sign-in, not rebuilt here): signs in when the activity
 * starts and tells onSignInSucceeded() or, when a test has refused sign-in, onSignInFailed().
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private static boolean signInRefused;

	private final GoogleApiClient apiClient = new GoogleApiClient();

	/** For tests: refuses (or again accepts) every later sign-in. */
	public static void setSignInRefused(boolean refused) {
		signInRefused = refused;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	/**
	 * The result comes inside onStart() here. Real sign-in reports it later.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (signInRefused) {
			onSignInFailed();
		} else {
			apiClient.connect();
			onSignInSucceeded();
		}
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
