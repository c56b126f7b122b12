// Stand-in for the Applifier Impact SDK (the ad service is not rebuilt): its campaigns are
// available at once, and showImpact plays one video through to its end.
package com.applifier.impact.android;

import android.app.Activity;

public class ApplifierImpact {
	private Activity mActivity;
	private final IApplifierImpactListener mListener;
	private boolean mCampaignsAvailable = false;

	public ApplifierImpact(Activity activity, String gameId, IApplifierImpactListener listener) {
		mActivity = activity;
		mListener = listener;
		mCampaignsAvailable = true;
		mListener.onCampaignsAvailable();
	}

	public boolean canShowImpact() {
		return mCampaignsAvailable && mActivity != null;
	}

	public void changeActivity(Activity activity) {
		mActivity = activity;
	}

	public boolean showImpact() {
		if (!canShowImpact()) {
			return false;
		}
		mListener.onImpactOpen();
		mListener.onVideoStarted();
		mListener.onVideoCompleted("defaultPlacement", false);
		mListener.onImpactClose();
		return true;
	}
}
