package sg.velmemex.zombie.rts;

import com.google.android.gms.appstate.OnStateLoadedListener;

/**
 * Hands GameHelper's sign-in events and the cloud state responses on to GooglePlay.
 */
public class GooglePlayListener implements GameHelper.GameHelperListener, OnStateLoadedListener {

	@Override
	public void onSignInFailed() {
		GooglePlay.signedOut();
	}

	@Override
	public void onSignInSucceeded() {
		GooglePlay.signedIn();
	}

	@Override
	public void onStateLoaded(int statusCode, int stateKey, byte[] localData) {
		GooglePlay.cloudResponse(statusCode, localData != null ? localData.length : 0, localData);
	}
}
