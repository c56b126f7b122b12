/*
 * Checks FacebookHelper inside MainActivity against a Graph store in Request.GRAPH that tests
 * fill: session login and permissions, the feed and request dialogs, posting to the feed, and
 * reading the profile, friends and page likes. Dialogs are answered through answerDialog, and what
 * reaches the native side is read from NativeCalls.calls in order. logout runs after each test and
 * clears GRAPH, so the next test finds neither a session nor graph data.
 */
package sg.velmemex.zombie.rts;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.facebook.Request;

import java.util.Arrays;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Facebook session, sharing and data. */
public class FacebookTest extends MainActivityTest {

	@After
	public void logout() {
		FacebookHelper.logoutFromFacebook();
		Request.GRAPH.clear();
	}

	/**
	 * Clicks the given button on the most recent dialog, button1 to send and button2 to cancel,
	 * and returns the dialog so its contents can be read.
	 */
	static Dialog answerDialog(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return dialog;
	}

	@Test
	public void sessionLogsInOnceKeepsTokenAndLogsOut() {
		assertFalse(FacebookHelper.isFacebookAccountAuthorized());
		FacebookHelper.loginToFacebook();
		// A second login while authorized must not open another session, so session is recorded
		// once.
		FacebookHelper.loginToFacebook();
		assertEquals(Arrays.asList("session"), NativeCalls.calls);
		assertTrue(FacebookHelper.isFacebookAccountAuthorized());
		assertFalse(FacebookHelper.havePermission("publish_actions"));
		FacebookHelper.reauthorizeWithPublishPermission("publish_actions");
		FacebookHelper.reauthorizeWithPublishPermissions(Arrays.asList("publish_stream"));
		assertTrue(FacebookHelper.havePermission("publish_actions") && FacebookHelper.havePermission("publish_stream"));
		// onActivityResult is expected to return false for this request code with no result data.
		assertFalse(FacebookHelper.onActivityResult(1, 0, null));
		// initialLogin on a live session keeps the granted publish permissions; after logout it
		// records nothing.
		FacebookHelper.initialLogin();
		assertTrue(FacebookHelper.havePermission("publish_actions"));
		FacebookHelper.logoutFromFacebook();
		assertFalse(FacebookHelper.isFacebookAccountAuthorized());
		NativeCalls.calls.clear();
		FacebookHelper.initialLogin();
		assertTrue(NativeCalls.calls.isEmpty());
		FacebookHelper.openFacebookPage();
		assertEquals("fb://profile/YOUR_FACEBOOK_APP_ID", next(activity));
	}

	@Test
	public void feedDialogLogsInFirstThenSendsOrCancels() {
		// Sharing while logged out returns false but logs in, so the next share opens the dialog.
		assertFalse(FacebookHelper.shareUsingFeedDialog("hi", null, null, null, null, null));
		assertTrue(FacebookHelper.isFacebookAccountAuthorized());
		assertTrue(FacebookHelper.shareUsingFeedDialog("hi", "", null, "d", "http://pic", null));
		Dialog sent = answerDialog(android.R.id.button1);
		String shown = ((TextView) ((LinearLayout) sent.findViewById(android.R.id.button1).getParent()).getChildAt(0)).getText().toString();
		// Only non-empty fields appear: the empty link and null fields are left out, and each kept
		// field is one name: value line.
		assertEquals(new TreeSet<>(Arrays.asList("message: hi", "description: d", "picture: http://pic")), new TreeSet<>(Arrays.asList(shown.split("\n"))));
		FacebookHelper.shareUsingFeedDialog("again", null, null, null, null, null);
		answerDialog(android.R.id.button2);
		// Send records feedDialog true and cancel records feedDialog false.
		assertEquals(Arrays.asList("session", "feedDialog true", "feedDialog false"), NativeCalls.calls);
	}

	@Test
	public void feedRequestAsksForPublishPermissionAndPosts() throws Exception {
		// Two false returns come before a post: afterwards publish_actions is held and me/feed is
		// still empty, so the third call posts the link.
		assertFalse(FacebookHelper.shareUsingFeedRequest("hi", null, null, null, null, null));
		assertFalse(FacebookHelper.shareUsingFeedRequest("hi", "http://l", null, null, null, null));
		assertTrue(FacebookHelper.havePermission("publish_actions"));
		assertNull(Request.GRAPH.get("me/feed"));
		assertTrue(FacebookHelper.shareUsingFeedRequest("hi", "http://l", null, null, null, null));
		assertEquals("feedRequest true", NativeCalls.calls.get(NativeCalls.calls.size() - 1));
		assertEquals("http://l", ((JSONArray) Request.GRAPH.get("me/feed")).getJSONObject(0).getString("link"));
	}

	@Test
	public void inviteFriendsLogsInFirstThenSends() {
		// The first call logs in and returns false; the second opens the request dialog.
		assertFalse(FacebookHelper.inviteFriendsUsingRequestDialog("join"));
		assertTrue(FacebookHelper.inviteFriendsUsingRequestDialog("join"));
		answerDialog(android.R.id.button1);
		assertEquals(Arrays.asList("session", "requestDialog true"), NativeCalls.calls);
	}

	@Test
	public void userProfileAndFriendsKeepWhatIsThere() throws Exception {
		FacebookHelper.loginToFacebook();
		// email is a number rather than text, so the profile Bundle is expected to keep only
		// country, id, name and picture URL.
		Request.GRAPH.put("me", new JSONObject("{id:'7',name:'Ann',email:3,location:{name:'Singapore'},picture:{data:{url:'http://p'}}}"));
		FacebookHelper.loadUserProfile();
		Bundle user = (Bundle) field(FacebookHelper.class, "m_user").get(null);
		assertEquals("[FacebookCountry, FacebookID, FacebookName, FacebookProfilePictureURL]", new TreeSet<>(user.keySet()).toString());
		assertEquals("Singapore", user.getString("FacebookCountry"));
		assertEquals("http://p", user.getString("FacebookProfilePictureURL"));
		// The bare 5 is not a friend object and is skipped; friends are keyed by uid, so Bo is
		// found under 42.
		Request.GRAPH.put("user", new JSONArray("[{uid:'42',name:'Bo',pic:'http://b'},5]"));
		FacebookHelper.loadFriendsUsingApp();
		Bundle friends = (Bundle) field(FacebookHelper.class, "m_friends").get(null);
		assertEquals(1, friends.size());
		assertEquals("Bo", friends.getBundle("42").getString("name"));
	}

	@Test
	public void likeStatusNeedsARow() throws Exception {
		FacebookHelper.loginToFacebook();
		// Without page_fan data, or with an empty result, the user has not liked the page and
		// nothing is recorded; one row is enough for true and like true.
		assertFalse(FacebookHelper.userLikedFacebookAppPage());
		Request.GRAPH.put("page_fan", new JSONArray());
		assertFalse(FacebookHelper.userLikedFacebookAppPage());
		assertEquals(Arrays.asList("session"), NativeCalls.calls);
		Request.GRAPH.put("page_fan", new JSONArray("[{uid:'7',page_id:'1'}]"));
		assertTrue(FacebookHelper.userLikedFacebookAppPage());
		assertEquals("like true", NativeCalls.calls.get(1));
	}
}
