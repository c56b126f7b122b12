// Stand-in for Flurry's ad types.
package com.flurry.android;

public enum FlurryAdType {
	VIDEO_TAKEOVER
}
