package sg.velmemex.zombie.rts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helper over the Facebook SDK active Session. setup(Activity) must run first because it
 * assigns me, m_user and m_friends, which most methods here use.
 */
public class FacebookHelper {
	private final static String m_applicationID = "YOUR_FACEBOOK_APP_ID";
	private static Activity me = null;
	private static boolean m_isLoggingIn = false;
	private static boolean m_userLikedApplicationPage = false;
	private static Bundle m_user = null;
	private static Bundle m_friends = null;
	private static WebDialog.FeedDialogBuilder feedBuilder = null;
	private static WebDialog.RequestsDialogBuilder requestBuilder = null;
	private static Request m_likeFbRequestConn = null;
	private static boolean feedDialogResult = false;
	private static boolean requestDialogResult = false;
	
	public static void feedDialogCompleted (Bundle values, FacebookException error) {
		/*
		 * Choose to receive the results from the feed dialog requests.
		 */
		final String logTag = "FacebookHelper";
		// Reset on every completion, and set to true only when the dialog returned no error.
		feedDialogResult = false;
		if (error != null) {
			Log.e (logTag, "error.getLocalizedMessage: " + error.toString());
		} else {
			feedDialogResult = true;
		}
		nativeFeedDialogCallback(feedDialogResult);
	}
	
	public static void feedRequestCompleted (Response response) {
		/*
		 * Choose to receive the results from the feed requests.
		 */
		FacebookRequestError error = response.getError (); 
		// Success means the response carried no error, whatever its body holds.
		nativeFeedRequestCallback (error == null);
	}
	
	public static boolean havePermission (String permission) {
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened ()) {
			// True only with an open session that has been granted this permission.
			return session.getPermissions ().contains (permission);
		}
		return false;
	}
	
	public static void initialLogin () {
		/*
		 * Open a previously persisted session without user interaction
		 * and report the session state change through the callback.
		 */
		Session.openActiveSession (FacebookHelper.me, false, new Session.StatusCallback() {
			/*
			 * Callback when the session changed.
			 * 
			 * Parameters: session The Session whose state has changed
			 * state The SessionState representing the new state for use in conditional 
			 * Exception exception Any exception causing the change
			 */
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				nativeFacebookSessionChanged ();
			}
		});
	}
	
	public static boolean inviteFriendsUsingRequestDialog (final String message) {
		/*
		 * The WebDialog.RequestsDialogBuilder can be reused to create different request dialogs. 
		 * You can chain setter methods to configure the dialog, and then call build() once finished, 
		 * to obtain the request dialog, then call the show() method on that object to launch the dialog. 
		 */
		Session session = Session.getActiveSession();
		boolean isInviting = false;
		if (session != null && session.isOpened()) {
			Bundle parameters = new Bundle();
			// An empty or null message is omitted rather than sent blank.
			if (message != null && message.length() > 0)
				parameters.putString("message", message);

			// The builder is kept in a static field for the UI-thread Runnable. A second call
			// before that Runnable runs replaces it.
			requestBuilder = new WebDialog.RequestsDialogBuilder(me, session, parameters);
			requestBuilder.setOnCompleteListener(new WebDialog.OnCompleteListener() {

				@Override
				public void onComplete(Bundle values, FacebookException error) {
					requestDialogCompleted (values, error);
				}
			});
			/* The dialog is built and shown on the UI Thread. */
			me.runOnUiThread(new Runnable() {
				public void run() {
					requestBuilder.build().show();
				}
			});
			// True only means the dialog was queued on the UI thread. Its outcome arrives through
			// nativeRequestDialogCallback.
			isInviting = true;
		} else {
			/* Not yet Logged in. */
			loginToFacebook ();
		}
		// False when not logged in. In that case a login has been started, and the caller has to
		// invite again afterwards.
		return isInviting;
	}
	
	public static boolean isFacebookAccountAuthorized() {
		boolean isLoginToFacebook = false;
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened()) {
			isLoginToFacebook = true;
		}
		log ("isLoginToFacebook: " + isLoginToFacebook);
		return isLoginToFacebook;
	}
	
	public static void loadApplicationLikeStatus () {
	}
	
	public static void loadFanOfApplicationPageStatus () {
		/*
		 * Get a record only if the user liked the page.
		 * Only one request runs at a time.
		 */
		Session session = Session.getActiveSession ();
		// A non-null m_likeFbRequestConn marks a query in flight. The completion callback resets
		// it to null, so a second call meanwhile does nothing.
		if (session != null && session.isOpened() && m_likeFbRequestConn == null) {
			// The status is cleared before each query, so an error or an empty result leaves it
			// false.
			m_userLikedApplicationPage = false;
			String fqlQuery = "SELECT uid, type, page_id, profile_section, created_time FROM page_fan WHERE uid=me() AND page_id=" + m_applicationID;
			Bundle params = new Bundle();
			params.putString("q", fqlQuery);
			m_likeFbRequestConn = new Request (session, "/fql", params, HttpMethod.GET, new Request.Callback () {
				@Override
				public void onCompleted(Response response) {
					FacebookRequestError error = response.getError();
					if (error != null) {
						Log.e ("FacebookHelper", "loadFanOfApplicationPageStatus error: " + error.toString());
					}
					GraphObject object = response.getGraphObject();
					if (object != null) {
						log ("loadFanOfApplicationPageStatus graph object: " + object.toString ());
						Object property = object.getProperty("data");
						Class<?> propertyClass = property.getClass ();
						if (propertyClass == JSONArray.class) {
							JSONArray users = (JSONArray) property;
							// Any returned row means the user is a fan of the page. Native code is
							// told only when this is true, and an empty result sends no callback.
							if (users.length() > 0) {
								m_userLikedApplicationPage = true;
								nativeFacebookLikeCallback (m_userLikedApplicationPage);
							}
						}
					}
					m_likeFbRequestConn = null;
				}
				
			});
			// Blocks the calling thread until the response has arrived.
			m_likeFbRequestConn.executeAndWait();
		}
	}
	
	public static void loadFriendsUsingApp () {
		/*
		 * Friends of the user who also use this application.
		 */
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened()) {
			// Results are keyed by uid, so a repeated uid overwrites the earlier entry and the
			// Bundle holds at most one entry per friend.
			m_friends.clear ();
			
			String fqlQuery = "SELECT uid, name, pic, is_app_user FROM user WHERE uid in (SELECT uid2 FROM friend WHERE uid1=me()) and is_app_user=1";
			Bundle params = new Bundle();
			params.putString("q", fqlQuery);
			Request fqlRequest = new Request(session, "/fql", params, HttpMethod.GET, new Request.Callback() {
				public void onCompleted(Response response) {
					FacebookRequestError error = response.getError();
					if (error != null) {
						Log.e("FacebookHelper", "loadFriendsUsingApp error: " + error.toString());
					}
					GraphObject object = response.getGraphObject();
					if (object != null) {
						log ("loadFriendsUsingApp graph object: " + object.toString ());
						Object property = object.getProperty("data");
						Class<?> propertyClass = property.getClass ();
						if (propertyClass == JSONArray.class) {
							JSONArray users = (JSONArray) property;
							int len = users.length();
							for (int i = 0; i < len; i++) {
								Object user = users.opt(i);
								if (user != null && user.getClass() == JSONObject.class) {
									JSONObject obj = (JSONObject) user;
									String uid = obj.optString("uid");
									String name = obj.optString("name");
									String pic = obj.optString("pic");
									Bundle userInfo = new Bundle ();
									userInfo.putString("uid", uid);
									userInfo.putString("name", name);
									userInfo.putString("pic", pic);
									// Example: a row with uid "42" is stored as key "42" holding a
									// Bundle of uid, name and pic.
									m_friends.putBundle(uid, userInfo);
								}
							}
							// len counts every row, including any that were skipped for not being
							// JSON objects.
							Log.d ("Facebookhelper", "Friends playing this game: " + len);
						}
					}
				}
			});
			fqlRequest.executeAndWait();
		}
	}
	
	public static void loadUserFriends () {
	}
	
	public static void loadUserProfile () {
		/*
		 * The user's own profile fields.
		 */
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened()) {
			// Cleared first so that fields the user no longer grants do not linger from an earlier
			// profile load.
			m_user.clear ();
			Bundle params = new Bundle();
			params.putString("fields", "id,name,email,gender,birthday,picture,location");
			Request mRequest = new Request(session, "me", params, HttpMethod.GET, new Request.Callback() {
				public void onCompleted(Response response) {
					FacebookRequestError error = response.getError();
					if (error != null) {
						Log.e ("FacebookHelper", "loadUserProfile error: " + error.toString());
					}
					GraphObject object = response.getGraphObject();
					if (object != null) {
						log ("loadUserProfile graph object: " + object.toString ());
						// Fields the user did not grant are missing from the response
						Object property = object.getProperty ("id");
						// Each field is stored only when present and of the expected type, so
						// missing or differently typed values are skipped.
						Class<?> propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == String.class) {
							String value = (String) property;
							m_user.putString("FacebookID", value);
						}
						
						property = object.getProperty ("name");
						propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == String.class) {
							String value = (String) property;
							m_user.putString("FacebookName", value);
						}
						
						property = object.getProperty ("email");
						propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == String.class) {
							String value = (String) property;
							m_user.putString("FacebookEmail", value);
						}
						
						property = object.getProperty ("gender");
						propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == String.class) {
							String value = (String) property;
							m_user.putString("FacebookGender", value);
						}
						
						property = object.getProperty ("birthday");
						propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == String.class) {
							String value = (String) property;
							m_user.putString("FacebookDOB", value);
						}
						
						property = object.getProperty ("location");
						propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == JSONObject.class) {
							JSONObject value = (JSONObject) property;
							// Only the location's "name" is kept, under the key FacebookCountry.
							String country = value.optString("name");
							m_user.putString("FacebookCountry", country);
						}
						
						property = object.getProperty ("picture");
						propertyClass = property != null ? property.getClass () : null;
						if (propertyClass == JSONObject.class) {
							JSONObject value = (JSONObject) property;
							// The picture URL is nested under picture.data.url.
							value = value.optJSONObject ("data");
							String url = value.optString ("url");
							m_user.putString("FacebookProfilePictureURL", url);
						}
					}
				}
			});
			mRequest.executeAndWait();
		}
	}
	
	public static void log (String message) {
	}
	
	public static void loginToFacebook() {
		Session session = Session.getActiveSession ();
		// m_isLoggingIn stops a second login UI from opening while one is pending. The callback
		// clears it on every state change, including failures.
		if ((session == null || session.isOpened() == false) && (m_isLoggingIn == false)) {
			/*
			 * Open the active session with the login UI and report the
			 * session state change through the callback.
			 */
			log ("loginToFacebook");
			m_isLoggingIn = true;
			Session.openActiveSession(me, true, new Session.StatusCallback() {
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					m_isLoggingIn = false;
					if (exception != null) {
						String message = "Login Error: " + exception.getLocalizedMessage();
						Toast.makeText(me, message, Toast.LENGTH_LONG).show();
					}
					// Native code is notified after a success and after an error alike, so it must
					// read the session state itself.
					nativeFacebookSessionChanged ();
				}

			});
		}
	}
	
	public static void logoutFromFacebook() {
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened()) {
			session.closeAndClearTokenInformation();
		}
		log ("logoutFromFacebook");
	}
	
	private static native void nativeFacebookLikeCallback (boolean likeStatus);
	private static native void nativeFacebookSessionChanged();
	private static native void nativeFeedDialogCallback (boolean status);
	private static native void nativeFeedRequestCallback (boolean status);
	private static native void nativeRequestDialogCallback (boolean status);
	
	public static boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		/*
		 * Forward the activity result to the active session, if any.
		 */
		return Session.getActiveSession () == null ? false : Session.getActiveSession().onActivityResult(me, requestCode, resultCode, data);
	}
	
	public static void openFacebookPage () {
		try {
			String uri = "fb://profile/" + m_applicationID;
			Intent fb = new Intent (Intent.ACTION_VIEW, Uri.parse(uri));
			me.startActivity(fb);
		} catch (Exception e) {
			me.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + m_applicationID)));
		}
	}
	
	public static void reauthorizeWithPublishPermission (final String permission) {
		/*
		 * Request a single publish permission.
		 */
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened()) {
			ArrayList<String> permissions = new ArrayList<String>();
			permissions.add(permission);
			reauthorizeWithPublishPermissions (permissions);		
		}
	}
	
	public static void reauthorizeWithPublishPermissions (final List<String> permissions) {
		/*
		 * Request a list of publish permissions for the active session.
		 */
		Session session = Session.getActiveSession ();
		if (session != null && session.isOpened()) {
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(me, permissions);
			session.requestNewPublishPermissions(newPermissionsRequest);
		}
	}
	
	public static void requestDialogCompleted (Bundle values, FacebookException error) {
		/*
		 * Choose to receive the results from the request dialog.
		 */
		final String logTag = "FacebookHelper";
		requestDialogResult = false;
		if (error != null) {
			Log.e (logTag, "error.getLocalizedMessage: " + error.toString());
		} else {
			requestDialogResult = true;
		}
		nativeRequestDialogCallback(requestDialogResult);
	}
	
	/**
	 * initialLogin starts before the Bundles exist. loadUserProfile and loadFriendsUsingApp clear
	 * them without a null check, so they must run only after setup returns.
	 */
	public static void setup(Activity activity) {
		me = activity;
		initialLogin ();
		m_user = new Bundle ();
		m_friends = new Bundle ();
	}
	
	/**
	 * Every null or empty argument is left out of the dialog parameters. Example: imageLink
	 * becomes "picture" and name becomes "name".
	 */
	public static boolean shareUsingFeedDialog (final String message, final String link, final String caption, final String description, final String imageLink, final String name) {
		/* Share app using the Facebook feed web dialog. */
        Session session = Session.getActiveSession();
        boolean isSharing = false;
        
        if (session != null && session.isOpened ()) {
                Bundle parameters = new Bundle();
                if (message != null && message.length() > 0) {
                        // sets the pre-filled comment from user 
                        parameters.putString("message", message);
                }
             
                if (link != null && link.length() > 0) {
                        // sets the link to be shared
                        parameters.putString("link", link);
                }
                if (caption != null && caption.length() > 0) {
                        // sets the caption to be shared
                        parameters.putString("caption", caption);
                }
                if (description != null && description.length() > 0) {
                        // sets the description to be shared
                        parameters.putString("description", description);
                }
                if (imageLink != null && imageLink.length() > 0) {
                        // sets the link to the image to be shared
                        parameters.putString("picture", imageLink);
                }
                if (name != null && name.length() > 0) {
                        // sets the title of the link
                        parameters.putString("name", name);
                }
                feedBuilder = new WebDialog.FeedDialogBuilder(me, session, parameters);
                feedBuilder.setOnCompleteListener(new WebDialog.OnCompleteListener() {
    				@Override
    				public void onComplete(Bundle values, FacebookException error) {
    					feedDialogCompleted (values, error);
    				}
    			});
                /* The dialog is built and shown on the UI Thread. */
    			me.runOnUiThread(new Runnable() {
    				public void run() {
    					feedBuilder.build().show();
    				}
    			});
    			isSharing = true;
        }
        else {
                /* Not yet Logged in. */
                loginToFacebook();
        }
        return isSharing;
	}
	
	public static boolean shareUsingFeedRequest (final String message, final String link, final String caption, final String description, final String imageLink, final String name) {
		/* Share app using Facebook Feed. */
		boolean isSharing = false;
        Session session = Session.getActiveSession();
       
        if (session != null && session.isOpened()) {
                // If publish_actions is missing, the permission prompt is started and nothing is
                // posted: the caller has to share again once it is granted. The post's outcome
                // arrives through feedRequestCompleted.
                if (!havePermission ("publish_actions")) {
                	reauthorizeWithPublishPermission ("publish_actions");
                	return isSharing;
                }
                Bundle parameters = new Bundle ();
             
                if (message != null && message.length() > 0) {
                        // sets the pre-filled comment from user 
                        parameters.putString("message", message);
                }
                if (link != null && link.length() > 0) {
                        // sets the link to be shared
                        parameters.putString("link", link);
                }
                if (caption != null && caption.length() > 0) {
                        // sets the caption to be shared
                        parameters.putString("caption", caption);
                }
                if (description != null && description.length() > 0) {
                        // sets the description to be shared
                        parameters.putString("description", description);
                }
                if (imageLink != null && imageLink.length() > 0) {
                        // sets the link to the image to be shared
                        parameters.putString("picture", imageLink);
                }
                if (name != null && name.length() > 0) {
                        // sets the title of the link
                        parameters.putString("name", name);
                }

                Request request = new Request (session, "me/feed", parameters, HttpMethod.POST);
                request.setCallback (new Request.Callback () {
    				@Override
    				public void onCompleted(Response response) {
    					feedRequestCompleted (response);
    				}
    			});
                Request.executeAndWait (request);
                // True means the post request ran. Success or failure is reported separately
                // through nativeFeedRequestCallback.
                isSharing = true;
        }
        else {
            /* Not yet Logged in. */
	        loginToFacebook();
        }
        return isSharing;
	}
	
	public static boolean userLikedFacebookAppPage () {
		// Once a query has found a like, later calls return the stored true without a new request.
		if ((m_userLikedApplicationPage == false) && (m_likeFbRequestConn == null)) {
			loadFanOfApplicationPageStatus ();
		}
		return m_userLikedApplicationPage; // Check if the user's list of fan pages contains m_applicationID record. 
	}
}
