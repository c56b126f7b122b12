/*
 * Maps each of the nine banner positions to Android Gravity flags; JoyBannerAdAdmob uses
 * getGravity as the layout gravity of its banner inside a full-screen layer.
 */
package com.raldalin.unions;

import android.view.Gravity;

/**
 * Banner positions. Unity and plug-in hosts pass the index (0..8), so the order stays.
 */
public enum JoyBannerAdPosition {
	/**
	 * Constants run row by row from the top left, so index 4 is POS_CENTER and index 8 is
	 * POS_RIGHT_BOTTOM.
	 */
	POS_LEFT_TOP(Gravity.LEFT | Gravity.TOP),
	POS_CENTER_TOP(Gravity.CENTER_HORIZONTAL | Gravity.TOP),
	POS_RIGHT_TOP(Gravity.RIGHT | Gravity.TOP),
	POS_LEFT_CENTER(Gravity.LEFT | Gravity.CENTER_VERTICAL),
	POS_CENTER(Gravity.CENTER),
	POS_RIGHT_CENTER(Gravity.RIGHT | Gravity.CENTER_VERTICAL),
	POS_LEFT_BOTTOM(Gravity.LEFT | Gravity.BOTTOM),
	POS_CENTER_BOTTOM(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM),
	POS_RIGHT_BOTTOM(Gravity.RIGHT | Gravity.BOTTOM);

	private final int mGravity;

	JoyBannerAdPosition(int pGravity) {
		mGravity = pGravity;
	}

	public int getGravity() {
		return mGravity;
	}
}
