// Stand-in for Flurry analytics (the service is not rebuilt): it keeps the session's key and logs
// each thing it is told under the tag "FlurryAgent".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static String sSessionKey = null;

	private static void log(String message) {
		Log.i(TAG, message);
	}

	public static void logEvent(String eventId) {
		log("logEvent " + eventId + (sSessionKey == null ? " (no session)" : ""));
	}

	public static void onEndSession(Context context) {
		log("onEndSession " + sSessionKey);
		sSessionKey = null;
	}

	public static void onStartSession(Context context, String apiKey) {
		sSessionKey = apiKey;
		log("onStartSession " + apiKey);
	}

	public static void setAge(int age) {
		log("setAge " + age);
	}

	public static void setReportLocation(boolean reportLocation) {
		log("setReportLocation " + reportLocation);
	}

	public static void setUserId(String userId) {
		log("setUserId " + userId);
	}

	public static void setVersionName(String versionName) {
		log("setVersionName " + versionName);
	}
}
