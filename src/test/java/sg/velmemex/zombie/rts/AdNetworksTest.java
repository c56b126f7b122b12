/*
 * Checks the AdColony, Applifier, Chartboost, Flurry and ad-union helpers inside the MainActivity
 * launched by MainActivityTest. Each test drives a helper through its static calls, reaches
 * private listeners by reflection through field, and compares the ordered entries in
 * NativeCalls.calls or the log with what the helper should report. The controller's pause and
 * resume run the lifecycle that MainActivity forwards to the helpers, so availability and
 * one-at-a-time rules can be checked across it.
 */
package sg.velmemex.zombie.rts;

import static org.junit.Assert.*;

import com.applifier.impact.android.IApplifierImpactListener;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** AdColony, Applifier, Chartboost, Flurry and the ad union. */
public class AdNetworksTest extends MainActivityTest {

	@Test
	public void adColonyReportsOnlyShownAds() {
		assertFalse(AdColonyHelper.isAdColonyAdAvailable("other zone"));
		AdColonyHelper.playAdColonyAd("other zone");
		// An unknown zone is unavailable; while the activity is paused even a known zone records
		// nothing, and after resume it records exactly one adColonyWatched.
		controller.pause();
		AdColonyHelper.playAdColonyAd("YOUR_ADCOLONY_ZONE_ID_2");
		assertTrue(NativeCalls.calls.isEmpty());
		controller.resume();
		AdColonyHelper.playAdColonyAd("YOUR_ADCOLONY_ZONE_ID_2");
		assertEquals(Arrays.asList("adColonyWatched"), NativeCalls.calls);
	}

	@Test
	public void applifierReportsEachWatchedVideo() throws Exception {
		ApplifierImpactHelper.showAd();
		// The listener is private, so reflection fetches it to fire SDK events by hand.
		IApplifierImpactListener listener = (IApplifierImpactListener) field(ApplifierImpactHelper.class, "m_listener").get(null);
		listener.onVideoCompleted("reward", true);
		listener.onImpactClose();
		listener.onVideoCompleted("reward", false);
		listener.onVideoCompleted("reward", false);
		listener.onImpactClose();
		// Five events give four entries: each completed video records applifierWatched, the first
		// close records applifierClosed, and the second close records nothing.
		assertEquals(Arrays.asList("applifierWatched", "applifierClosed", "applifierWatched", "applifierWatched"), NativeCalls.calls);
		field(ApplifierImpactHelper.class, "m_ai").set(null, null);
		// With the SDK object cleared the helper reports no ad ready and showAd adds no entry.
		assertFalse(ApplifierImpactHelper.isAdReady());
		ApplifierImpactHelper.showAd();
		assertEquals(4, NativeCalls.calls.size());
	}

	@Test
	public void chartboostShowsCachedInterstitialAndBackClosesIt() {
		ChartBoostHelper.playChartBoostInterstitial("Level 1");
		// Playing at a location uses up the cached interstitial, so none is left, and the first
		// back press closes it rather than the activity.
		assertFalse(ChartBoostHelper.haveChartBoostInterstitial());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		Chartboost.sharedChartboost().startSession();
		ChartBoostHelper.playChartBoostInterstitial();
		assertFalse(ChartBoostHelper.haveChartBoostInterstitial());
		ChartBoostHelper.showChartBoostApps();
		// Only the click callback reaches the native side, as chartboostClicked.
		Chartboost.sharedChartboost().getDelegate().didClickInterstitial(Chartboost.DEFAULT_LOCATION);
		assertEquals(Arrays.asList("chartboostClicked"), NativeCalls.calls);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Back closes what Chartboost shows first; the second press reaches the activity and
		// finishes it.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void flurryLogsEventsWithVersionPrefix() throws Exception {
		ShadowLog.clear();
		FlurryHelper.onStart("KEY");
		// Event names get the version prefix: win is logged as sotd_ver_1.0_win, after
		// setVersionName 1.0 at session start.
		FlurryHelper.logEvent("win");
		FlurryHelper.setUserAge(30);
		FlurryHelper.setUserId("u1");
		FlurryHelper.setUserLocation(true);
		assertTrue(FlurryHelper.isAdAvailable("video"));
		FlurryAdListener listener = (FlurryAdListener) field(FlurryHelper.class, "m_FlurryAdListener").get(null);
		assertTrue(listener.shouldDisplayAd("Swarm of the Dead Android", FlurryAdType.VIDEO_TAKEOVER));
		FlurryHelper.playVideoAds();
		assertNotNull(FlurryHelper.adLayout);
		FlurryHelper.onStop();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			logged.add(item.msg);
		}
		// The log must hold exactly these FlurryAgent lines in this order, from session start to
		// session end.
		assertEquals(Arrays.asList("onStartSession KEY", "setVersionName 1.0", "logEvent sotd_ver_1.0_win", "setAge 30",
				"setUserId u1", "setReportLocation true", "onEndSession KEY"), logged);
	}

	@Test
	public void adUnionShowsOneAdUntilResume() {
		AdUnionHelper.showGameStartAd();
		// Only the first ad starts; gamepause is dropped until a pause and resume lets the next ad
		// through.
		AdUnionHelper.showGamePauseAd();
		assertEquals("JoyAdJoymeng gamestart", next(activity));
		assertNull(next(activity));
		controller.pause().resume();
		AdUnionHelper.showGameExitAd();
		assertEquals("JoyAdJoymeng gameexit", next(activity));
		controller.pause().resume();
		AdUnionHelper.showGameGiftAd();
		assertEquals("JoyAdJoymeng gamegift", next(activity));
		controller.pause().resume();
		AdUnionHelper.showGameScoreAd();
		assertEquals("market://details?id=sg.velmemex.zombie.rts", next(activity));
		controller.pause().resume();
		AdUnionHelper.showMoreGamesAd();
		assertEquals("http://list.adlist.example/android?language=en&tag=mobappbox", next(activity));
		AdunionIns before = AdunionIns.GetInstance(activity);
		// onDestroy drops the union instance, so the next GetInstance builds a new one.
		AdUnionHelper.onDestroy();
		assertNotSame(before, AdunionIns.GetInstance(activity));
	}
}
