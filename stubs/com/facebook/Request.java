// Stand-in for the Facebook SDK's Graph request (the Graph is not served here): the Graph is kept in
// memory by path in GRAPH, and only tests put data there. "/fql" answers the rows kept under the
// table that the query's FROM names; POST "me/feed" needs publish_actions and keeps the post.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public static final Map<String, Object> GRAPH = new HashMap<String, Object>();
	private static final Pattern FQL_FROM = Pattern.compile("\\bFROM\\s+(\\w+)", Pattern.CASE_INSENSITIVE);

	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParameters;
	private final HttpMethod mHttpMethod;
	private Callback mCallback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
		this(session, graphPath, parameters, httpMethod, null);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters != null ? parameters : new Bundle();
		mHttpMethod = httpMethod;
		mCallback = callback;
	}

	public static Response executeAndWait(Request request) {
		return request.executeAndWait();
	}

	private static Response error(int code, String message) {
		return new Response(null, new FacebookRequestError(code, message));
	}

	public Response executeAndWait() {
		Response response;
		try {
			response = answer();
		} catch (JSONException e) {
			response = error(1, e.getMessage());
		}
		if (mCallback != null) {
			mCallback.onCompleted(response);
		}
		return response;
	}

	private Response answer() throws JSONException {
		// The SDK sends a request with a null session, just without an access token; this stub
		// answers an error instead and makes no network call.
		if (mSession == null || !mSession.isOpened()) {
			return error(190, "no open session");
		}
		if (mHttpMethod == HttpMethod.POST) {
			if (!mSession.getPermissions().contains("publish_actions")) {
				return error(200, "publish_actions is required");
			}
			Object kept = GRAPH.get(mGraphPath);
			JSONArray posts = kept instanceof JSONArray ? (JSONArray) kept : new JSONArray();
			JSONObject post = new JSONObject();
			for (String key : mParameters.keySet()) {
				post.put(key, mParameters.get(key));
			}
			// The SDK's post ids come from the server; here the id is the path, an underscore and
			// the post's count, so the first POST to "me/feed" gets "me/feed_1".
			String id = mGraphPath + "_" + (posts.length() + 1);
			posts.put(post.put("id", id));
			GRAPH.put(mGraphPath, posts);
			return new Response(new GraphObject(new JSONObject().put("id", id)), null);
		}
		if ("/fql".equals(mGraphPath)) {
			// The SDK sends the whole query; this stub reads only the table after FROM, ignoring
			// the selected fields and WHERE, so every kept row comes back.
			Matcher from = FQL_FROM.matcher(mParameters.getString("q", ""));
			Object rows = from.find() ? GRAPH.get(from.group(1)) : null;
			if (rows == null) {
				return error(803, "no table in " + mParameters.getString("q"));
			}
			return new Response(new GraphObject(new JSONObject().put("data", rows)), null);
		}
		Object node = GRAPH.get(mGraphPath);
		if (!(node instanceof JSONObject)) {
			return error(803, "unknown path " + mGraphPath);
		}
		return new Response(new GraphObject((JSONObject) node), null);
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}
}
