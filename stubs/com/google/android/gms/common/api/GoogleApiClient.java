/* Stand-in for Play services' GoogleApiClient (a sign-in service, not rebuilt here): connected once signed in. */
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	/**
	 * This connects at once. The real client connects asynchronously.
	 */
	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
