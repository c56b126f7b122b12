/*
 * Static entry points that take an int banner position and check the activity. InitAdunionUnity
 * must run first; until then ShowAd only logs, and ShowBannerAd returns after choosing the
 * position. The ad and banner stay shared statics until DestroyAds clears them.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.util.Log;

public class JoyAd4Unity {

	private static JoyAd mAd = null;
	private static JoyBannerAd mBanner = null;
	private static Activity mActivity = null;
	private static boolean mInitBanner = false;
	private static int mPosInt = 9;
	private static JoyBannerAdPosition mShowPosition;
	private static final String TAG = "JoyAd4Unity";

	public static void CloseBannerAd() {
		if (mBanner != null) {
			mBanner.closeBannerAd();
		}

	}

	public static void DestroyAds() {
		if (mBanner != null) {
			mBanner.destroyBannerAd();
			mBanner = null;
		}
		if (mAd != null) {
			mAd.destroyAd();
			mAd = null;
		}
	}

	/**
	 * A null activity is only logged. Ad and banner (POS_LEFT_TOP) are created when missing, at the
	 * first call or after DestroyAds; other calls just replace the activity.
	 */
	public static void InitAdunionUnity(Activity act) {
		if (act == null) {
			Log.e(TAG, "Activity is null");
			return;
		}
		mActivity = act;
		if (mAd == null) {
			mAd = new JoyAd();
			mAd.initAd(mActivity);
		}
		if (mBanner == null) {
			mBanner = new JoyBannerAd();
			mBanner.initBannerAd(mActivity, JoyBannerAdPosition.POS_LEFT_TOP);
		}
	}

	public static void ShowAd(String msg) {
		if (mAd != null) {
			mAd.showAd(msg);
		} else {
			Log.w(TAG, "mAd is null");
		}
	}

	public static void ShowBannerAd(int pos) {
		// The change test uses the raw int, so 3 then 12 rebuilds, and 12 then -1 rebuilds too,
		// though both fall back to POS_LEFT_TOP.
		if (mPosInt != pos) {
			mInitBanner = true;
		}
		mPosInt = pos;
		if ((pos < 0) || (pos > 8)) {
			mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		} else {
			// Values 0 to 8 index the enum by declaration order.
			mShowPosition = JoyBannerAdPosition.values()[pos];
		}

		if (mActivity == null) {
			Log.e(TAG, "Activity is null");
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mInitBanner is set on the calling thread but read and cleared here on the UI
				// thread. A flagged rebuild replaces the banner made in InitAdunionUnity.
				if ((mBanner == null) || (mInitBanner)) {
					mBanner = new JoyBannerAd();
					mBanner.initBannerAd(mActivity, mShowPosition);
					mInitBanner = false;
				}
				mBanner.showBannerAd();
			}
		});
	}
}
