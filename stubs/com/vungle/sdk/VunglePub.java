// Stand-in for the Vungle SDK (the ad service is not rebuilt): the init call logs.
package com.vungle.sdk;

import android.content.Context;
import android.util.Log;

public class VunglePub {
	public static void init(Context context, String appId) {
		Log.i("VunglePub", "init " + appId);
	}
}
