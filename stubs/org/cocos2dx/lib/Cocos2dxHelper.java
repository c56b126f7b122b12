// Stand-in for the cocos2d-x engine's helper: the one query the game calls.
package org.cocos2dx.lib;

import android.os.Build;

public class Cocos2dxHelper {
	public static String getDeviceModel() {
		return Build.MODEL;
	}
}
