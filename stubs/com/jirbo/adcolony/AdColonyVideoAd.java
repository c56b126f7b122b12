// Stand-in for the AdColony SDK's video ad: ready when its zone was configured and the app is not
// paused; show plays it at once.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
	private final String mZoneId;
	private AdColonyAdListener mListener = null;

	public AdColonyVideoAd(String zoneId) {
		mZoneId = zoneId;
	}

	public boolean isReady() {
		return AdColony.sZones.contains(mZoneId) && !AdColony.sPaused;
	}

	public void show() {
		if (isReady()) {
			mShown = true;
			if (mListener != null) {
				mListener.onAdColonyAdStarted(this);
			}
		}
		if (mListener != null) {
			mListener.onAdColonyAdAttemptFinished(this);
		}
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		mListener = listener;
		return this;
	}
}
