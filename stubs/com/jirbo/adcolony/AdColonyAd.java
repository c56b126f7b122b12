// Stand-in for the AdColony SDK's ad.
package com.jirbo.adcolony;

public class AdColonyAd {
	boolean mShown = false;

	public boolean shown() {
		return mShown;
	}
}
