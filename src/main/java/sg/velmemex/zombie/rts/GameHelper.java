/*
 * Creates the Google Play games and app-state clients that setup's bit set asks for, connects or
 * disconnects them together, and reports each sign-in attempt to one listener. setup must run
 * before beginUserInitiatedSignIn, which calls mListener without a null check; clients that were
 * not requested stay null and are skipped. isSignedIn looks at the games client only, so a setup
 * with only the app-state client never reads as signed in.
 */
package sg.velmemex.zombie.rts;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;

/**
 * Connects the Google Play clients that setup asks for and tells the listener how sign-in went.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * Distinct bits, so they can be combined: 1 asks for the games client, 4 for the app-state
	 * client, and 1 | 4 = 5 for both.
	 */
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_APPSTATE = 4;

	private Activity mActivity = null;
	private GameHelperListener mListener = null;
	private GamesClient mGamesClient = null;
	private AppStateClient mAppStateClient = null;
	private boolean mDebugLog = false;
	private String mDebugTag = "GameHelper";

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		boolean connected = true;
		if (mGamesClient != null) {
			connected = mGamesClient.connect();
		}
		// The app-state client is tried only if the games client connected or was never created;
		// with neither client, connected stays true and the listener is told sign-in succeeded.
		if (connected && mAppStateClient != null) {
			connected = mAppStateClient.connect();
		}
		debugLog("connected: " + connected);
		if (connected) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}

	void debugLog(String message) {
		if (mDebugLog) {
			Log.d(mDebugTag, message);
		}
	}

	public void enableDebugLog(boolean enabled, String tag) {
		mDebugLog = enabled;
		mDebugTag = tag;
	}

	public AppStateClient getAppStateClient() {
		return mAppStateClient;
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public boolean isSignedIn() {
		return mGamesClient != null && mGamesClient.isConnected();
	}

	/**
	 * clientsToUse is a bit set of CLIENT_GAMES and CLIENT_APPSTATE.
	 */
	public void setup(GameHelperListener listener, int clientsToUse) {
		mListener = listener;
		if ((clientsToUse & CLIENT_GAMES) != 0) {
			mGamesClient = new GamesClient(mActivity);
		}
		if ((clientsToUse & CLIENT_APPSTATE) != 0) {
			mAppStateClient = new AppStateClient(mActivity);
		}
	}

	public void signOut() {
		debugLog("signOut");
		if (mGamesClient != null) {
			mGamesClient.disconnect();
		}
		if (mAppStateClient != null) {
			mAppStateClient.disconnect();
		}
	}
}
