// Stand-in for the AdColony SDK (the ad service is not rebuilt): it keeps the configured zones and
// whether the app is paused.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
	static final Set<String> sZones = new HashSet<String>();
	static boolean sPaused = false;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		sZones.addAll(Arrays.asList(zoneIds));
	}

	public static void pause() {
		sPaused = true;
	}

	public static void resume(Activity activity) {
		sPaused = false;
	}
}
