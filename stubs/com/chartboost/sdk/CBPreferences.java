// Stand-in for the Chartboost SDK's preferences.
package com.chartboost.sdk;

public class CBPreferences {
	private static final CBPreferences sInstance = new CBPreferences();

	public static CBPreferences getInstance() {
		return sInstance;
	}

	/** The stand-in's impressions show no views, in activities or not. */
	public void setImpressionsUseActivities(boolean useActivities) {
	}
}
