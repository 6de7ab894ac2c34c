// Stand-in for the Kidoz interstitial: loaded once loadAd is called; show() shows nothing, as
// there is no ad server here.
package com.kidoz.sdk.api;

import android.app.Activity;

public class KidozInterstitial {

	private boolean loaded;

	public KidozInterstitial(Activity activity) {
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
	}
}
