// Stand-in for the Facebook SDK's Graph object, over a JSON object.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject mJson;

	public GraphObject(JSONObject json) {
		mJson = json;
	}

	public Object getProperty(String propertyName) {
		return mJson.opt(propertyName);
	}

	@Override
	public String toString() {
		return mJson.toString();
	}
}
