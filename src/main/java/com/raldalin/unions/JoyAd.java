/*
 * Opens an ad for a type string: "gamedefault" or "gamemore" open a fixed web ad list,
 * "gamedetail" or "gamescore" open the market details page of the host app's own package, and any
 * other type starts JoyAdJoymeng with the type in the "buttonValue" extra. The activity is a
 * static shared by all instances, set by initAd and cleared by destroyAd, so initAd must run
 * before showAd.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raldalin.unions.ads.JoyAdJoymeng;

public class JoyAd {

	private static Activity mActivity = null;
	protected static final String TAG = "JoyAd";
	private static final boolean IS_DEMO = true;
	private static final String VERSION = "ltad-v1.0.0-dev";

	public static Activity getActivity() {
		return mActivity;
	}

	public void destroyAd() {
		mActivity = null;
		Log.i(TAG, "release ad");
	}

	public int getSwitchTime() {
		return 10000;
	}

	public boolean haveSupportAd() {
		return true;
	}

	public void initAd(Activity pActivity) {
		mActivity = pActivity;
		Log.i(TAG, "version:" + VERSION);
	}

	public void resumeAd(Activity pActivity) {

	}

	public void showAd(String pType) {
		Log.w(TAG, "Display ad type: " + pType);
		// Comparing from the literal side means a null type matches nothing and goes to the
		// JoyAdJoymeng branch.
		if ("gamedefault".equals(pType) || "gamemore".equals(pType)) {
			Uri uri = Uri.parse("http" + "://list.adlist" + ".example/android?language=en&tag=mobappbox");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			mActivity.startActivity(it);
			Log.w(TAG, pType);
			Log.i(TAG, "Uri: " + uri.toString());
		} else if ("gamedetail".equals(pType) || "gamescore".equals(pType)) {
			Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			mActivity.startActivity(it);
			Log.w(TAG, pType);
			Log.i(TAG, "Uri: " + uri.toString());
		} else {
			Intent intent = new Intent(mActivity, JoyAdJoymeng.class);
			intent.putExtra("buttonValue", pType);
			mActivity.startActivity(intent);
		}
	}

}
