/*
 * Connects the activity held in AndroidManager.me to Flurry analytics and ads through static
 * calls. setup builds the ad listener that onStart registers, so setup should run before onStart.
 * onStart opens the analytics session, reports the app version, initializes ads, fetches a
 * full-screen ad for one fixed ad space, then builds the event prefix used by logEvent.
 * isAdAvailable and playVideoAds each put a new FrameLayout into the shared adLayout and display
 * the fetched ad in it. onStop ends the analytics session.
 */
package sg.velmemex.zombie.rts;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

public class FlurryHelper {
	private static FlurryAdListener m_FlurryAdListener = null;
	private static String logPrefix = null;
	static FrameLayout adLayout = null;
	
	/**
	 * Puts a fresh layout in the shared adLayout and asks Flurry to display into it; returns true
	 * whatever the display outcome.
	 */
	public static boolean isAdAvailable (String placeHolder) {
		Activity me = AndroidManager.me;
		adLayout = new FrameLayout(me);
		
		FlurryAds.displayAd(me, "Swarm of the Dead Android", adLayout);
        return true;
	}
	
	public static void log (String message) {
	}
	
	/**
	 * logPrefix is set only in onStart, so version "1.2" and event "start" give
	 * "sotd_ver_1.2_start"; until it is set, Java string concatenation puts "null" in front of the
	 * event.
	 */
	public static void logEvent (String event) {
		/*
		 * Events are prefixed with the application version.
		 */
		FlurryAgent.logEvent(logPrefix + event);
	}

	public static void onStart (String key) {
		Activity me = AndroidManager.me;
		/*
		 * Flurry Analytics
		 */
		FlurryAgent.onStartSession(me, key);
		setApplicationVerison ();
		
		/*
		 * Flurry Ads
		 */
		FlurryAds.initializeAds (me);
		// m_FlurryAdListener is built by setup, so it is null here unless setup was called first.
		FlurryAds.setAdListener (m_FlurryAdListener);
		FlurryAds.fetchAd(me, "Swarm of the Dead Android", adLayout, FlurryAdSize.FULLSCREEN);
		
		try {
			String versionName = me.getPackageManager().getPackageInfo(me.getPackageName(), 0).versionName;
			// Derives the prefix from the package's versionName, e.g. "sotd_ver_1.2_"; if the
			// lookup throws or the name is null, logPrefix keeps its earlier value.
			if (versionName != null) logPrefix = "sotd_ver_" + versionName + "_";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public static void onStop () {
		FlurryAgent.onEndSession(AndroidManager.me);
	}
	
	public static void playVideoAds () {
		Activity me = AndroidManager.me;
		/*
		 * Prepare a layout (adLayout) to display ad within.
		 */
		adLayout = new FrameLayout(me);
		
		/*
		 * This call to displayAd() will display a pre-cached ad on the adLayout.
		 */
		FlurryAds.displayAd(me, "Swarm of the Dead Android", adLayout);
	}
	
	public static void setApplicationVerison () {
		Activity me = AndroidManager.me;
		String versionName = null;
		
		try {
			versionName = me.getPackageManager().getPackageInfo(me.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version is reported only when the package lookup succeeded and gave a non-null name.
		if (versionName != null) FlurryAgent.setVersionName(versionName);
	}
	
	public static void setUserAge (int age) {
		FlurryAgent.setAge (age);
	}
	
	public static void setUserId (String userId) {
		FlurryAgent.setUserId (userId);
	}
	
	public static void setUserLocation (boolean shouldFetchLocation) {
		FlurryAgent.setReportLocation (shouldFetchLocation);
	}
	
	public static void setup() {
		// Each callback only passes a message to log, whose body is empty; shouldDisplayAd returns
		// true for every ad space.
		m_FlurryAdListener = new FlurryAdListener() {
			
				/* spaceDidFailToReceiveAd */
				@Override
				public void spaceDidFailToReceiveAd(String adSpace) {
					log ("spaceDidFailToReceiveAd: " + adSpace);
				}
				
				/* spaceDidReceiveAd */
				@Override
				public void spaceDidReceiveAd(String adSpace) {
					log ("spaceDidReceiveAd: " + adSpace);
				}
				
				/* onAdClosed */
				@Override
				public void onAdClosed(String adSpace) {
					log ("onAdClosed: " + adSpace);
				}

				/* onAdOpened */
				@Override
				public void onAdOpened(String adSpace) {
					log ("onAdOpened: " + adSpace);
				}

				/* onApplicationExit */
				@Override
				public void onApplicationExit(String adSpace) {
					log ("onApplicationExit: " + adSpace);
				}

				@Override
				public void onRenderFailed(String adSpace) {
					log ("onRenderFailed: " + adSpace);
				}

				@Override
				public void onRendered(String adSpace) {
					log ("onRendered: " + adSpace);
				}

				@Override
				public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
					log ("shouldDisplayAd: " + adSpace);
					return true;
				}

				@Override
				public void onVideoCompleted(String adSpace) {
					log ("onVideoCompleted: " + adSpace);
				}

				@Override
				public void onAdClicked(String adSpace) {
					log ("onAdClicked: " + adSpace);
				}
			};
	}
}
