// Stand-in for the Facebook SDK's session (sign-in is not served here): a login opens at once with
// basic permissions, and the opened session's token is kept in memory until it is cleared.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			mPermissions = permissions;
		}
	}

	private static Session sActiveSession = null;
	/** The permissions of the last session opened and not cleared: the kept token. */
	private static List<String> sToken = null;

	private final List<String> mPermissions;
	private final StatusCallback mCallback;
	private SessionState mState = null;

	private Session(List<String> permissions, StatusCallback callback) {
		mPermissions = permissions;
		mCallback = callback;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	/**
	 * Without the login UI only a kept token is reopened; with it the user logs in at once.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (sToken == null) {
			if (!allowLoginUI) {
				return null;
			}
			sToken = new ArrayList<String>();
			sToken.add("basic_info");
		}
		sActiveSession = new Session(sToken, callback);
		sActiveSession.setState(SessionState.OPENED);
		return sActiveSession;
	}

	public void closeAndClearTokenInformation() {
		if (sToken == mPermissions) {
			sToken = null;
		}
		setState(SessionState.CLOSED);
	}

	public List<String> getPermissions() {
		return mPermissions;
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	/**
	 * The stand-in's login starts no other activity, so no result belongs to it.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		for (String permission : request.mPermissions) {
			if (!mPermissions.contains(permission)) {
				mPermissions.add(permission);
			}
		}
		setState(SessionState.OPENED_TOKEN_UPDATED);
	}

	private void setState(SessionState state) {
		mState = state;
		if (mCallback != null) {
			mCallback.call(this, state, null);
		}
	}
}
