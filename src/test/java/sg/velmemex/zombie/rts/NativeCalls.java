/*
 * Each nested class is a Robolectric shadow: its @Implementation methods replace the static
 * methods of the class named in its @Implements, and every one of them hands a short name and its
 * arguments to call. call appends one string per callback to the static list calls, in the order
 * the callbacks happen. MainActivityTest.launch clears that list before each test, so entries from
 * one test do not carry into the next.
 */
package sg.velmemex.zombie.rts;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's C++ side as the tests see it: each JNI callback is recorded as "name" or "name arg".
 */
public class NativeCalls {
	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Joins the name and each argument's string form with single spaces, so call("actionFinished",
	 * 42L, 3) adds "actionFinished 42 3", and call("like", true) adds "like true".
	 */
	static void call(String name, Object... args) {
		StringBuilder s = new StringBuilder(name);
		for (Object a : args) {
			s.append(' ').append(a);
		}
		calls.add(s.toString());
	}

	@Implements(AdColonyHelper.class)
	public static class ShadowAdColonyHelper {
		@Implementation
		protected static void nativeAdColonyVideoWatched() {
			call("adColonyWatched");
		}
	}

	@Implements(ApplifierImpactHelper.class)
	public static class ShadowApplifierImpactHelper {
		@Implementation
		protected static void nativeApplifierClosedWithoutWatching() {
			call("applifierClosed");
		}

		@Implementation
		protected static void nativeApplifierVideoWatched() {
			call("applifierWatched");
		}
	}

	@Implements(ChartBoostHelper.class)
	public static class ShadowChartBoostHelper {
		@Implementation
		protected static void nativeChartBoostInterstitialClicked() {
			call("chartboostClicked");
		}
	}

	@Implements(FacebookHelper.class)
	public static class ShadowFacebookHelper {
		@Implementation
		protected static void nativeFacebookLikeCallback(boolean likeStatus) {
			call("like", likeStatus);
		}

		@Implementation
		protected static void nativeFacebookSessionChanged() {
			call("session");
		}

		@Implementation
		protected static void nativeFeedDialogCallback(boolean status) {
			call("feedDialog", status);
		}

		@Implementation
		protected static void nativeFeedRequestCallback(boolean status) {
			call("feedRequest", status);
		}

		@Implementation
		protected static void nativeRequestDialogCallback(boolean status) {
			call("requestDialog", status);
		}
	}

	@Implements(GooglePlay.class)
	public static class ShadowGooglePlay {
		@Implementation
		protected static void nativeactionFinished(long callbackAddress, int type) {
			call("actionFinished", callbackAddress, type);
		}

		@Implementation
		protected static void nativeCloudLoadCallback(boolean success) {
			call("cloudLoad", success);
		}

		@Implementation
		protected static void nativeCloudSaveCallback(boolean success) {
			call("cloudSave", success);
		}
	}
}
