/*
 * Wraps a JoyAd ad object and a JoyBannerAd banner in a lazily created singleton tied to one
 * activity. The first GetInstance call creates it, and the constructor initialises the ad
 * environment. DestroyAd tears both ads down and clears the static instance, so the next
 * GetInstance builds a fresh one. Most calls check that the instance still exists and the ad
 * object is non-null before using it.
 */
package sg.velmemex.zombie.rts;

import android.app.Activity;

import com.raldalin.unions.JoyAd;
import com.raldalin.unions.JoyBannerAd;
import com.raldalin.unions.JoyBannerAdPosition;

public class AdunionIns {
	// 单例
	private static AdunionIns mInstanceAdunion = null;

	private JoyAd mAd = null;
	private Activity mAdAct = null;
	private boolean mIsBannerInited = false;

	private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;

	private boolean mInitBanner = false;

	private AdunionIns(Activity activity) {// 初始化联运无线广告
		if (!mIsAdInit) {
			mIsAdInit = true;
			if (mAd == null) {
				mAd = new JoyAd();
			}

			mAdAct = activity;
			mAd.initAd(mAdAct);// 初始化广告环境

			if (mBanner == null) {
				mBanner = new JoyBannerAd();
			}

		}
	}

	// 获取单例对象
	public static AdunionIns GetInstance(Activity activity) {
		// The activity matters only when the instance is created. Later calls return the existing
		// instance whatever activity they pass.
		if (mInstanceAdunion == null) {
			mInstanceAdunion = new AdunionIns(activity);
		}
		return mInstanceAdunion;
	}

	// 关闭横幅广告
	public void CloseBannerAd() {
		if (mBanner != null && mInstanceAdunion != null) {
			mBanner.closeBannerAd();
		}
	}

	// 销毁对象
	public void DestroyAd() {

		if (mInstanceAdunion != null && mAd != null) {

			mAd.destroyAd();// 销毁广告
		}

		if (mInstanceAdunion != null && mBanner != null) {
			mBanner.destroyBannerAd();// 销毁banner广告
		}

		// Clearing the singleton makes the next GetInstance call run the constructor again, which
		// reinitialises ads for whatever activity it is given.
		mInstanceAdunion = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		mBanner = null;
		mAd = null;

		mIsAdInit = false;
	}

	public void InitAds() {

	}

	// 恢复广告
	public void ResumeAd() {
		if (mInstanceAdunion != null && mAd != null) {
			mAd.resumeAd(mAdAct);// 恢复广告
		}
	}

	// 显示广告
	public void ShowAds(String position) {
		if (mInstanceAdunion != null && mAd != null) {
			mAd.showAd(position);
		}
	}

	// 显示横幅广告
	public void ShowBannerAd(JoyBannerAdPosition position) {

		// Compares with the stored position before overwriting it. For example, moving from
		// POS_LEFT_TOP to another position marks the banner for re-initialisation.
		if (!mShowPosition.equals(position)) {
			mInitBanner = true;
		}
		mShowPosition = position;
		if (mAdAct == null) {
			return;
		}

		mAdAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Initialises on the first show or after a position change, then clears the flag.
				// Repeat shows at the same position only call showBannerAd.
				if (!mIsBannerInited || mInitBanner) {
					mBanner.initBannerAd(mAdAct, mShowPosition);// 初始化banner广告环境
					mIsBannerInited = true;
					mInitBanner = false;
				}
				if (mBanner != null && mInstanceAdunion != null) {
					mBanner.showBannerAd();// 显示banner广告
				}
			}
		});

	}

	// 获取广告的切换频率
	public int getSwitchTime() {
		if (mAd == null) {
			mAd = new JoyAd();
		}
		return mAd.getSwitchTime();
	}

	// 本地包是否支持广告
	public boolean haveSupportAd() {
		if (mAd == null) {
			mAd = new JoyAd();
		}
		return mAd.haveSupportAd();

	}

}
