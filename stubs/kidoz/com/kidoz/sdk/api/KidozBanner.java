// Stand-in for the Kidoz banner: with no ad server here, it tells its listener that its content
// failed to load, on the main thread after the listener is set; showBanner makes it visible.
package com.kidoz.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kidoz.sdk.api.ui_views.kidoz_banner.KidozBannerListener;

public class KidozBanner extends View {

	public KidozBanner(Activity activity) {
		super(activity);
		setVisibility(View.INVISIBLE);
	}

	public void setKidozBannerListener(final KidozBannerListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBannerContentLoadFailed();
			}
		});
	}

	public void showBanner() {
		setVisibility(View.VISIBLE);
	}
}
