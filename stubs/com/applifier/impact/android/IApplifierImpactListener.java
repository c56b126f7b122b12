// Stand-in for the Applifier Impact SDK's listener.
package com.applifier.impact.android;

public interface IApplifierImpactListener {
	void onCampaignsAvailable();

	void onImpactClose();

	void onImpactOpen();

	void onVideoCompleted(String rewardItemPlacementId, boolean skipped);

	void onVideoStarted();
}
