// Stand-in for the ad SDK's full-screen ad, which no registry here serves. No ad ever loads, so
// isLoaded() answers false and the app goes on without one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
