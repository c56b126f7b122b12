// Stand-in for the Chartboost SDK (the ad service is not rebuilt): one interstitial is cached when
// the session starts, shown when asked, and closed by the back key; every step asks or tells the
// delegate.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chartboost {
	public static final String DEFAULT_LOCATION = "Default";

	public interface CBAgeGateConfirmation {
		void execute(boolean confirm);
	}

	public interface CBAPIResponseCallback {
		void onFailure(CBError.CBImpressionError error);

		void onSuccess(JSONObject response);
	}

	private static final Chartboost sShared = new Chartboost();
	private ChartboostDelegate mDelegate = null;
	private boolean mCached = false;
	private String mShowing = null;

	public static Chartboost sharedChartboost() {
		return sShared;
	}

	public ChartboostDelegate getDelegate() {
		return mDelegate;
	}

	public boolean hasCachedInterstitial() {
		return mCached;
	}

	public boolean onBackPressed() {
		if (mShowing == null) {
			return false;
		}
		String location = mShowing;
		mShowing = null;
		mDelegate.didDismissInterstitial(location);
		return true;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		mDelegate = delegate;
	}

	/** The stand-in shows no views of its own, so a session start needs nothing. */
	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
		mShowing = null;
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	public void showInterstitial(String location) {
		if (mCached && mDelegate.shouldDisplayInterstitial(location)) {
			mCached = false;
			mShowing = location;
			mDelegate.didShowInterstitial(location);
		}
	}

	public void showMoreApps() {
		if (mDelegate.shouldDisplayMoreApps()) {
			mDelegate.didShowMoreApps();
		}
	}

	/** The stand-in has no more-apps list: it answers an empty one. */
	public void showMoreAppsData(CBAPIResponseCallback callback) {
		try {
			callback.onSuccess(new JSONObject().put("apps", new JSONArray()));
		} catch (JSONException e) {
			callback.onFailure(CBError.CBImpressionError.INTERNAL);
		}
	}

	public void startSession() {
		if (mDelegate.shouldRequestInterstitial(DEFAULT_LOCATION)) {
			mCached = true;
			mDelegate.didCacheInterstitial(DEFAULT_LOCATION);
		}
	}
}
