// Stand-in for Flurry ads (the ad service is not rebuilt): a fetched space has an ad, and an ad is
// displayed only when the listener allows it.
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class FlurryAds {
	private static FlurryAdListener sListener = null;
	private static final Set<String> sFetched = new HashSet<String>();

	public static void displayAd(Context context, String adSpace, ViewGroup viewGroup) {
		if (sListener == null || !sFetched.contains(adSpace)) {
			return;
		}
		if (sListener.shouldDisplayAd(adSpace, FlurryAdType.VIDEO_TAKEOVER)) {
			sFetched.remove(adSpace);
			sListener.onAdOpened(adSpace);
		}
	}

	public static void fetchAd(Context context, String adSpace, ViewGroup viewGroup, FlurryAdSize size) {
		sFetched.add(adSpace);
		if (sListener != null) {
			sListener.spaceDidReceiveAd(adSpace);
		}
	}

	public static void initializeAds(Context context) {
	}

	public static void setAdListener(FlurryAdListener listener) {
		sListener = listener;
	}
}
