/*
 * Passes game events to the AdunionIns singleton, which setup binds to AndroidManager.me, and asks
 * it to show the ad for a named placement. One mAdsActive flag gates every show method. The first
 * call sets the flag, and later calls do nothing until onResume clears it. So at most one
 * placement is requested between resumes.
 */
package sg.velmemex.zombie.rts;

import android.app.Activity;

public class AdUnionHelper {
	private static Activity mMainActivity = null;
	/**
	 * Set by whichever show method runs first and cleared only in onResume.
	 */
	private static boolean mAdsActive = false;

	public static void onDestroy() {
		AdunionIns.GetInstance(mMainActivity).DestroyAd();
	}

	public static void onResume() {
		// Cleared before resuming, so the next show request after returning to the game goes
		// through.
		mAdsActive = false;
		AdunionIns.GetInstance(mMainActivity).ResumeAd();
	}

	public static void setup() {
		mMainActivity = AndroidManager.me;
		AdunionIns.GetInstance(mMainActivity).InitAds();
	}

	public static void showGameExitAd() {
		if (!mAdsActive) {
			mAdsActive = true;
			AdunionIns.GetInstance(mMainActivity).ShowAds("gameexit");
		}
	}

	public static void showGameGiftAd() {
		if (!mAdsActive) {
			mAdsActive = true;
			AdunionIns.GetInstance(mMainActivity).ShowAds("gamegift");
		}
	}

	public static void showGamePauseAd() {
		if (!mAdsActive) {
			mAdsActive = true;
			AdunionIns.GetInstance(mMainActivity).ShowAds("gamepause");
		}
	}

	public static void showGameScoreAd() {
		if (!mAdsActive) {
			mAdsActive = true;
			AdunionIns.GetInstance(mMainActivity).ShowAds("gamescore");
		}
	}

	public static void showGameStartAd() {
		if (!mAdsActive) {
			mAdsActive = true;
			AdunionIns.GetInstance(mMainActivity).ShowAds("gamestart");
		}
	}

	public static void showMoreGamesAd() {
		if (!mAdsActive) {
			mAdsActive = true;
			AdunionIns.GetInstance(mMainActivity).ShowAds("gamemore");
		}
	}
}
