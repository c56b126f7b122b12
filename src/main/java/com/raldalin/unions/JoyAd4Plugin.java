/*
 * Static entry points that keep one full-screen ad and one banner for the process.
 * InitAdunionPlugin must run first, because ShowAd and ShowBannerAd use the stored activity.
 */
package com.raldalin.unions;

import android.app.Activity;

public class JoyAd4Plugin {

	private static JoyAd mAd = null;
	private static JoyBannerAd mBanner = null;
	private static Activity mAdAct = null;
	private static boolean mInitBanner = false;
	/**
	 * Starts at 9, so the first ShowBannerAd with any other value flags a rebuild.
	 */
	private static int mPosInt = 9;
	private static JoyBannerAdPosition mShowPosition;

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

	public static void InitAdunionPlugin(Activity act) {
		mAdAct = act;
	}

	public static void ShowAd(String msg) {

		if (mAd == null) {
			mAd = new JoyAd();
			mAd.initAd(mAdAct);
		}
		mAd.showAd(msg);
	}

	public static void ShowBannerAd(String sPos) {
		int pos = -1;
		try {
			// A null or non-numeric string leaves pos at -1, which later maps to POS_LEFT_TOP.
			pos = Integer.valueOf(sPos);
		} catch (Exception e) {
		}
		// Compares raw values, so going from -1 to 12 rebuilds although both show at POS_LEFT_TOP.
		if (mPosInt != pos) {
			mInitBanner = true;
		}
		mPosInt = pos;
		if ((mPosInt < 0) || (mPosInt > 8)) {
			mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		} else {
			mShowPosition = JoyBannerAdPosition.values()[mPosInt];
		}

		mAdAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ((mBanner == null) || (mInitBanner)) {
					mBanner = new JoyBannerAd();
					mBanner.initBannerAd(mAdAct, mShowPosition);
					mInitBanner = false;
				}
				mBanner.showBannerAd();
			}
		});
	}
}
