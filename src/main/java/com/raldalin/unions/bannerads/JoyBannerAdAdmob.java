/*
 * Places one AdMob banner over the host activity. initBannerAd builds a hidden AdView, wraps it in
 * a FrameLayout that fills the screen with the banner pinned by the position's gravity, and starts
 * loading. showBannerAd and closeBannerAd only switch its visibility, and releaseBannerAd detaches
 * the layer and destroys the view. mAdView and mLayout are set together by init and cleared
 * together by release, so show and close do nothing before the first init or after a release.
 */
package com.raldalin.unions.bannerads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.raldalin.unions.JoyBannerAdPosition;
import com.raldalin.unions.mix.JoyPropertyConfig;

public class JoyBannerAdAdmob implements JoyBannerAdAdapter {

	private static final String TAG = "JoyBannerAdAdmob";
	private AdView mAdView = null;
	private FrameLayout mLayout = null;

	public void closeBannerAd() {
		if (mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
	}

	/**
	 * The unit id is read from the config key type + "_id". The banner lies over the game in a
	 * full-screen layer and stays hidden until showBannerAd.
	 */
	public void initBannerAd(Activity pActivity, JoyBannerAdPosition pPosition, String pType) {
		// Releasing first lets a second init move the banner: the old layer is removed and
		// destroyed instead of a second banner stacking on the activity.
		releaseBannerAd();
		String sId = JoyPropertyConfig.getInstance().getDefultConf(pType + "_id");
		Log.i(TAG, "admob id: " + sId);
		mAdView = new AdView(pActivity, AdSize.BANNER, sId);
		mAdView.setVisibility(View.GONE);
		mLayout = new FrameLayout(pActivity);
		mLayout.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, pPosition.getGravity()));
		pActivity.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mAdView.loadAd(new AdRequest());
	}

	public void releaseBannerAd() {
		if (mLayout != null && mLayout.getParent() != null) {
			((ViewGroup) mLayout.getParent()).removeView(mLayout);
		}
		if (mAdView != null) {
			mAdView.destroy();
		}
		mLayout = null;
		mAdView = null;
	}

	public void showBannerAd() {
		if (mAdView != null) {
			mAdView.setVisibility(View.VISIBLE);
		}
	}
}
