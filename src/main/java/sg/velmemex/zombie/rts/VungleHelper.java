/*
 * Starts the Vungle SDK with this app's id and AndroidManager.me.
 */
package sg.velmemex.zombie.rts;

import com.vungle.sdk.VunglePub;

public class VungleHelper {
	private static final String m_appID = "YOUR_VUNGLE_APP_ID";

	public static void setup() {
		VunglePub.init(AndroidManager.me, m_appID);
	}
}
