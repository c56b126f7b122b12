/*
 * Reads joyad.properties from the class path into one shared Properties object on the first
 * getInstance call; getDefultConf then answers lookups from it, such as the banner unit id under
 * type + "_id".
 */
package com.raldalin.unions.mix;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad library's defaults, read once from joyad.properties on the class path.
 */
public class JoyPropertyConfig {

	private static final String TAG = "JoyPropertyConfig";
	private static JoyPropertyConfig mInstance = null;
	private final Properties mProperties = new Properties();

	private JoyPropertyConfig() {
		InputStream in = JoyPropertyConfig.class.getResourceAsStream("/joyad.properties");
		// A missing file only logs an error and leaves the properties empty, so every lookup
		// returns null.
		if (in == null) {
			Log.e(TAG, "joyad.properties not found");
			return;
		}
		try {
			mProperties.load(in);
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "joyad.properties unreadable", e);
		}
	}

	public static JoyPropertyConfig getInstance() {
		// The file is read only on this first call; later calls return the same object.
		if (mInstance == null) {
			mInstance = new JoyPropertyConfig();
		}
		return mInstance;
	}

	/**
	 * Null when the key is missing.
	 */
	public String getDefultConf(String pKey) {
		return mProperties.getProperty(pKey);
	}
}
