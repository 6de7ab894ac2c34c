// Stand-in for the Kidoz banner's listener: KidozBanner calls it, MainActivity overrides both.
package com.kidoz.sdk.api.ui_views.kidoz_banner;

public abstract class KidozBannerListener {

	public void onBannerReady() {
	}

	public void onBannerContentLoadFailed() {
	}
}
