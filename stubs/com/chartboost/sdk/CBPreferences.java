// Stand-in for the Chartboost SDK's preferences.
package com.chartboost.sdk;

public class CBPreferences {
	private static final CBPreferences sInstance = new CBPreferences();
	private boolean mImpressionsUseActivities = false;

	public static CBPreferences getInstance() {
		return sInstance;
	}

	public void setImpressionsUseActivities(boolean useActivities) {
		mImpressionsUseActivities = useActivities;
	}
}
