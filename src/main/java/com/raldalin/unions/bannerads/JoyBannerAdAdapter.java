/*
 * The banner calls a banner network such as JoyBannerAdAdmob provides: set up at a position for a
 * type, then show, hide or release.
 */
package com.raldalin.unions.bannerads;

import android.app.Activity;

import com.raldalin.unions.JoyBannerAdPosition;

public interface JoyBannerAdAdapter {

	void closeBannerAd();

	void initBannerAd(Activity pActivity, JoyBannerAdPosition pPosition, String pType);

	void releaseBannerAd();

	void showBannerAd();
}
