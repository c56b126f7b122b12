package com.raldalin.unions;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

public class JoyAd4J2me {

	private static JoyAd4J2me mJoyAd4J2me = null;
	private JoyAd mAd = null;
	private Activity mAdAct = null;
	private JoyBannerAd mBannerAd = null;

	public static JoyAd4J2me GetInstance() {

		if (mJoyAd4J2me == null) {
			mJoyAd4J2me = new JoyAd4J2me();
		}
		return mJoyAd4J2me;
	}

	public void CloseBannerAd() {
		if ((mBannerAd == null) || (mJoyAd4J2me == null)) {
			return;
		}
		mBannerAd.closeBannerAd();

	}

	public void DestroyAd() {
		if ((mJoyAd4J2me == null) || (mAd == null)) {
			return;
		}
		mAd.destroyAd();
		mAd = null;
	}

	public void ResumeAd() {
		if ((mJoyAd4J2me == null) || (mAd == null)) {
			return;
		}
		mAd.resumeAd(mAdAct);
	}

	/**
	 * Calling thread needs a Looper for the CountDownTimers. The ad and banner are created when
	 * missing, but every call starts new 30 s and 40 s timers.
	 */
	public void SetAdActivity(final Activity pAdAct) {

		Log.e("j2me", "SetAdActivity");
		mAdAct = pAdAct;
		if ((mAd == null) && (mAdAct != null)) {
			mAd = new JoyAd();
			mAdAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAd.initAd(mAdAct);
				}
			});
		}
		if ((mBannerAd == null) && (mAdAct != null)) {
			mBannerAd = new JoyBannerAd();
			mAdAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Banner init runs 4 s later; ticks do nothing.
					new CountDownTimer(4000, 1000) {

						@Override
						public void onFinish() {
							mBannerAd.initBannerAd(mAdAct, JoyBannerAdPosition.POS_RIGHT_TOP);
						}

						@Override
						public void onTick(long millisUntilFinished) {
						}
					}.start();
				}
			});
		}

		// Shows the banner 30 s after the call, well after the 4 s init timer has fired.
		new CountDownTimer(30000, 10000) {

			@Override
			public void onFinish() {
				mBannerAd.showBannerAd();
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
		}.start();

		// Shows the "gamestart" ad 40 s after the call.
		new CountDownTimer(40000, 10000) {

			@Override
			public void onFinish() {
				ShowAd("gamestart");
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
		}.start();
	}

	/**
	 * Creates and initializes the ad on the calling thread if SetAdActivity has not yet done so, or
	 * DestroyAd has released it.
	 * Without an activity nothing is shown.
	 */
	public void ShowAd(String msg) {

		if (mJoyAd4J2me == null) {
			return;
		}
		if ((mAd == null) && (mAdAct != null)) {
			mAd = new JoyAd();
			mAd.initAd(mAdAct);
		}
		if (mAd != null) {
			mAd.showAd(msg);
		}
	}

	/**
	 * Initializes a missing banner at once at POS_RIGHT_TOP, with no delay.
	 */
	public void ShowBannerAd() {

		Log.e("j2me", "ShowBannerAd");
		if ((mBannerAd == null) && (mAdAct != null)) {
			mBannerAd = new JoyBannerAd();
			mBannerAd.initBannerAd(mAdAct, JoyBannerAdPosition.POS_RIGHT_TOP);
		}
		if ((mBannerAd == null) || (mJoyAd4J2me == null)) {
			return;
		}
		mBannerAd.showBannerAd();
	}
}
