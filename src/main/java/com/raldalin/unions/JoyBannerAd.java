/*
 * Chooses a banner implementation from config and forwards close, show and release to it. The
 * config key is the type plus "_type", and an empty or missing value means "admob". Only that
 * value builds an adapter and sets mBannerType; otherwise showBannerAd just logs the type. The
 * activity is static and shared by all instances.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.util.Log;

import com.raldalin.unions.bannerads.JoyBannerAdAdapter;
import com.raldalin.unions.bannerads.JoyBannerAdAdmob;
import com.raldalin.unions.mix.JoyPropertyConfig;

public class JoyBannerAd {

	private static Activity mActivity = null;
	private static final String TAG = "JoyBannerAd";
	private JoyBannerAdAdapter admobBanner = null;
	private String mBannerType = "banner";
	private boolean mFirstAdmob = true;
	private JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;

	public static Activity getActivity() {
		return mActivity;
	}

	private void initBannerAd(Activity pActivity, JoyBannerAdPosition pPosition, String pType) {
		Log.i(TAG, ">>>>>>>>>> init BannerAd detail <<<<<<<<<<");
		mActivity = pActivity;

		// The public initBannerAd always passes "banner", so the key read is "banner_type".
		String sType = pType + "_type";
		String sBannerDefault = JoyPropertyConfig.getInstance().getDefultConf(sType);

		if (sBannerDefault == null || sBannerDefault.equals("")) {
			sBannerDefault = "admob";
		}
		if (sBannerDefault.trim().equals("admob")) {
			if (mFirstAdmob) {
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			// Rebuilds on a position change. A first init at POS_RIGHT_TOP creates an adapter
			// above, then, because that differs from the default POS_LEFT_TOP, releases it and
			// creates another. A first init at POS_LEFT_TOP keeps the first adapter.
			if (!(mPosition.equals(pPosition))) {
				if (admobBanner != null) {
					admobBanner.releaseBannerAd();
				}
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			mPosition = pPosition;
			admobBanner.initBannerAd(mActivity, pPosition, pType);
			mBannerType = "admob";
		}
	}

	public void closeBannerAd() {
		if (admobBanner != null) {
			admobBanner.closeBannerAd();

		}
	}

	public void destroyBannerAd() {
		Log.i(TAG, "destroy banner ad");
		if (admobBanner != null) {
			admobBanner.releaseBannerAd();
		}
	}

	public void initBannerAd(Activity pActivity, JoyBannerAdPosition pPosition) {
		initBannerAd(pActivity, pPosition, "banner");

	}

	public void showBannerAd() {
		Log.i(TAG, "ready to showbanner");
		if (mBannerType.trim().equals("admob")) {
			admobBanner.showBannerAd();
		} else {
			Log.i(TAG, mBannerType);
		}
	}

}
