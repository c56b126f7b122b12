/*
 * Opens the Tapjoy connection with this app's id and secret key, passing AndroidManager.me as the
 * activity.
 */
package sg.velmemex.zombie.rts;

import com.tapjoy.TapjoyConnect;

public class TapJoyHelper {
	private static final String m_appID = "YOUR_TAPJOY_APP_ID";
	private static final String m_secretKey = "YOUR_TAPJOY_SECRET_KEY";

	public static void setup() {
		TapjoyConnect.requestTapjoyConnect(AndroidManager.me, m_appID, m_secretKey);
	}
}
