// Stand-in for Google Play's cloud state client (the service is not rebuilt): the slots are kept in
// this process's memory, and connecting needs a "com.google" account as GamesClient does.
package com.google.android.gms.appstate;

import android.content.Context;

import com.google.android.gms.games.GamesClient;

import java.util.HashMap;
import java.util.Map;

public class AppStateClient {
	public static final int STATUS_OK = 0;
	public static final int STATUS_STATE_KEY_NOT_FOUND = 2002;

	private static final Map<Integer, byte[]> sSlots = new HashMap<Integer, byte[]>();
	private final Context mContext;

	public AppStateClient(Context context) {
		mContext = context;
	}

	public boolean connect() {
		return GamesClient.googleAccount(mContext) != null;
	}

	/** The slots stay in memory: there is no connection to close. */
	public void disconnect() {
	}

	public void loadState(OnStateLoadedListener listener, int stateKey) {
		byte[] data = sSlots.get(stateKey);
		listener.onStateLoaded(data != null ? STATUS_OK : STATUS_STATE_KEY_NOT_FOUND, stateKey, data);
	}

	public void updateStateImmediate(OnStateLoadedListener listener, int stateKey, byte[] data) {
		sSlots.put(stateKey, data.clone());
		listener.onStateLoaded(STATUS_OK, stateKey, data);
	}
}
