// Stand-in for the Chartboost SDK's delegate: the calls the stand-in makes.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didCacheInterstitial(String location);

	void didClickInterstitial(String location);

	void didDismissInterstitial(String location);

	void didShowInterstitial(String location);

	void didShowMoreApps();

	boolean shouldDisplayInterstitial(String location);

	boolean shouldDisplayMoreApps();

	boolean shouldRequestInterstitial(String location);
}
