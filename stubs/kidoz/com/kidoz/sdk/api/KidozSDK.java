// Stand-in for the Kidoz ad SDK, which has no server here: it only logs that it was initialised.
package com.kidoz.sdk.api;

import android.content.Context;
import android.util.Log;

public class KidozSDK {
	public static void initialize(Context context, String publisherId, String securityKey) {
		Log.i("KidozSDK", "initialize " + publisherId);
	}
}
