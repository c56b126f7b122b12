package sg.velmemex.zombie.rts;

import android.app.Activity;

import com.chartboost.sdk.CBPreferences;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.json.JSONObject;

/**
 * Static wrapper around the shared Chartboost instance. Every lifecycle call passes
 * AndroidManager.me as the activity, so that field must be set before any method here runs.
 */
public class ChartBoostHelper {
	static final String m_appId = "YOUR_CHARTBOOST_APP_ID";
	static final String m_appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	private static ChartboostDelegate m_delegate = null;
	private static Chartboost.CBAPIResponseCallback mCBAPIdelegate = null;
	
	/**
	 * Returns true only once an interstitial is cached. Check it before calling
	 * playChartBoostInterstitial.
	 */
	public static boolean haveChartBoostInterstitial () {
		return Chartboost.sharedChartboost().hasCachedInterstitial ();
	}
	
	/**
	 * Discards its argument, so every log call in this class has no effect.
	 */
	public static void log (String message) {
	}
	
	private static native void nativeChartBoostInterstitialClicked ();
	
	/**
	 * A true result means Chartboost handled the back press itself, so the activity should not act
	 * on it further.
	 */
	public static boolean onBackPressed() {
		return Chartboost.sharedChartboost().onBackPressed();
	}
	
	/**
	 * Ending on destroy uses the same onStop call as onStop itself. There is no separate teardown
	 * step.
	 */
	public static void onDestroy() {
		/*
		 * Notify the end of a user session.
		 */
		Activity me = AndroidManager.me;
		Chartboost.sharedChartboost().onStop(me);
	}
	
	public static void onStart() {
		/*
		 * Notify the beginning of a user session.
		 */
		Activity me = AndroidManager.me;
		Chartboost.sharedChartboost().onStart(me);
	}
	
	public static void onStop() {
		/*
		 * Notify the end of a user session.
		 */
		Activity me = AndroidManager.me;
		Chartboost.sharedChartboost().onStop(me);
	}
	
	public static void playChartBoostInterstitial () {
		Chartboost.sharedChartboost().showInterstitial ();
	}
	
	public static void playChartBoostInterstitial (String placeHolderName) {
		// The placeholder name picks the location. It is the same string the delegate receives as
		// location.
		Chartboost.sharedChartboost().showInterstitial (placeHolderName);
	}
	
	public static void setup() {
		m_delegate = new ChartboostDelegate() {
			/*
			 * Called after an interstitial has been loaded from the Chartboost API servers and cached locally.
			 */
			public void didCacheInterstitial (String location) {
				log ("Message: " + location);
			}
			/*
			 * Called after an interstitial has attempted to load from the Chartboost API servers but failed.
			 */
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            	
            }
         
            
            public void didCacheMoreApps() {
            	log ("didCacheMoreApps");
            }
            
            public void didClickInterstitial (String location) {
            	log ("didClickInterstitial: " + location);
            	// A click on an interstitial is the only delegate event passed to native code.
            	// Every other callback only goes to log, which discards its message.
            	nativeChartBoostInterstitialClicked ();
            }
            
            public void didClickMoreApps() {
            	log ("didClickMoreApps");
            }
            
            public void didCloseInterstitial (String location) {
            	log ("didCloseInterstitial: " + location);
            }
            
            public void didCloseMoreApps() {
            	log ("didCloseMoreApps");
            }
            
            public void didDismissInterstitial (String location) {
            	log ("didDismissInterstitial: " + location);
            }
            
            public void didDismissMoreApps() {
            	log ("didDismissMoreApps");
            }
            
            public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
            	
            }
            
            /*
             * Called when the user clicks on an interstitial, but the click is not recorded by Chartboost servers.
             */
            public void didFailToRecordClick(String location, CBError.CBClickError error) {
        		
        	}
            
            /*
			 * Called after an Interstitial has been displayed on the screen.
			 */
        	public void didShowInterstitial (String location) {
        		log ("didShowInterstitial: " + location);
        	}
        	
        	public void didShowMoreApps() {
        		log ("didShowMoreApps");
        	}
        	
        	/*
			 * Called before an interstitial will be displayed on the screen.
			 */
        	public boolean shouldDisplayInterstitial (String location) {
        		log ("shouldDisplayInterstitial: " + location);
        		// Interstitials are always allowed to show once cached.
        		return true;
        	}
        	
        	public boolean shouldDisplayLoadingViewForMoreApps() {
        		log ("shouldDisplayLoadingViewForMoreApps");
        		return false;
        	}
        	
        	public boolean shouldDisplayMoreApps() {
        		log ("shouldDisplayMoreApps");
        		return false;
        	}
        	
        	public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation callback) {
        		return false;
        	}
        	
        	/*
			 * Called before an interstitial will attempt to load.
			 */
        	public boolean shouldRequestInterstitial (String location) {
        		log ("shouldRequestInterstitial: " + location);
        		return true;
        	}
        	
        	// Interstitials may also be requested during the very first session.
        	public boolean shouldRequestInterstitialsInFirstSession () {
        		log ("shouldRequestInterstitialsInFirstSession");
        		return true;
        	}
        	
        	public boolean shouldRequestMoreApps() {
        		log ("shouldRequestMoreApps");
        		return false;
        	}
		};

		 mCBAPIdelegate = new Chartboost.CBAPIResponseCallback()
         {
                 public void onFailure(CBError.CBImpressionError error)
                 {
                 }
                 
                 public void onSuccess(JSONObject response)
                 {
                         log( "onSuccess: " + response );
                 }
         };
         
		// onCreate registers the app id, signature and delegate, and it runs before startSession,
		// so the delegate must already exist when this runs. That is why both anonymous callbacks
		// are built first.
		Chartboost chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(AndroidManager.me, m_appId, m_appSignature, m_delegate);
		chartboost.startSession();
		
		// Request the more-apps data, reported through mCBAPIdelegate
        chartboost.showMoreAppsData( mCBAPIdelegate );
		CBPreferences.getInstance().setImpressionsUseActivities(true);
	}
	
	/**
	 * The more-apps page is opened from a posted Runnable, so callers on other threads go through
	 * the UI thread.
	 */
	public static void showChartBoostApps () {
		/* ChartBoost is created on the UI Thread. Therefore, all its methods must be run on the UI Thread. */
		Activity me = AndroidManager.me;
		Chartboost.sharedChartboost();
		me.runOnUiThread(new Runnable() {
			public void run() {
				Chartboost.sharedChartboost().showMoreApps();
			}
		});
	}
	
}
