/*
 * Checks MainActivity's start-up and AndroidManager's device, account, web overlay, link and file
 * helpers. MainActivityTest launches the activity; the tests then set Robolectric shadows for
 * network, storage and accounts and read the results from AndroidManager's static calls and
 * fields.
 */
package sg.velmemex.zombie.rts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Start, device, accounts, web overlay, links, copy. */
public class GameTest extends MainActivityTest {

	@Test
	public void startSetsUpHelpersAndForwardsLifecycle() {
		assertSame(activity, AndroidManager.me);
		assertNotNull(GooglePlay.mHelper.getGamesClient());
		assertTrue(ChartBoostHelper.haveChartBoostInterstitial());
		assertTrue(ApplifierImpactHelper.isAdReady());
		assertTrue(AdColonyHelper.isAdColonyAdAvailable("YOUR_ADCOLONY_ZONE_ID_1"));
		// The product is 1 only if Tapjoy and Vungle each logged exactly once, as 1 * 1; a missing
		// start gives 0 and a repeated one gives 2 or more.
		assertEquals(1, ShadowLog.getLogsForTag("TapjoyConnect").size() * ShadowLog.getLogsForTag("VunglePub").size());
		controller.pause();
		// Pause and resume reach AdColony through MainActivity, so zone availability follows them.
		assertFalse(AdColonyHelper.isAdColonyAdAvailable("YOUR_ADCOLONY_ZONE_ID_1"));
		controller.resume();
		assertTrue(AdColonyHelper.isAdColonyAdAvailable("YOUR_ADCOLONY_ZONE_ID_1"));
		activity.onActivityResult(1, 0, null);
		activity.onBackPressed();
		// With no Chartboost view to close, back reaches the activity and finishes it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deviceQueries() {
		// Under the default test locale the country code is US.
		assertEquals("US", AndroidManager.getCountryCode());
		assertTrue(AndroidManager.networkReachable());
		// With no active network the device counts as unreachable.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(AndroidManager.networkReachable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), AndroidManager.getExternalStoragePath());
		// Read-only external storage counts as unavailable: both the directory and its path come
		// back null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertNull(AndroidManager.getExternalStorage());
		assertNull(AndroidManager.getExternalStoragePath());
	}

	@Test
	public void accounts() {
		// With no account the Orion name is the empty string and the Google name is null; a null
		// name or a name already in use is rejected.
		assertEquals("", AndroidManager.getOrionAccountName());
		assertNull(AndroidManager.getAccountName());
		assertEquals(0, AndroidManager.getAccountNames().length);
		assertFalse(AndroidManager.createNewOrionAccount(null));
		assertTrue(AndroidManager.createNewOrionAccount("zed"));
		assertFalse(AndroidManager.createNewOrionAccount("zed"));
		assertEquals("zed", AndroidManager.getOrionAccountName());
		addGoogleAccount();
		shadowOf(AccountManager.get(activity)).addAccount(new Account("bo@gmail.com", "com.google"));
		// The first Google account added gives the account name, and getAccountNames lists all of
		// them in the order added.
		assertEquals("ann@gmail.com", AndroidManager.getAccountName());
		assertEquals(Arrays.asList("ann@gmail.com", "bo@gmail.com"), Arrays.asList(AndroidManager.getAccountNames()));
	}

	@Test
	public void webOverlayShowsUpdatesAndCloses() {
		// The overlay is attached and loads the URL; closing it detaches the layout and clears the
		// web view, after which updateURL must not throw.
		AndroidManager.displayWebView("http://example.com/a", 400, 300, 0, 0);
		View overlay = AndroidManager.m_webLayout;
		assertNotNull(overlay.getParent());
		assertEquals("http://example.com/a", shadowOf(AndroidManager.m_webView).getLastLoadedUrl());
		AndroidManager.updateURL("http://example.com/b");
		assertEquals("http://example.com/b", shadowOf(AndroidManager.m_webView).getLastLoadedUrl());
		AndroidManager.m_closeButton.performClick();
		assertNull(overlay.getParent());
		assertNull(AndroidManager.m_webView);
		AndroidManager.updateURL("http://example.com/c");
	}

	@Test
	public void linksStartIntents() {
		AndroidManager.goToWebURL("http://example.com/");
		assertEquals("http://example.com/", next(activity));
		AndroidManager.openGooglePlayStore();
		assertEquals("market://details?id=sg.velmemex.zombie.rts", next(activity));
	}

	@Test
	public void copyCopiesWholeFile() throws Exception {
		File src = File.createTempFile("src", ".bin");
		File dst = File.createTempFile("dst", ".bin");
		byte[] data = new byte[3000];
		Arrays.fill(data, (byte) 7);
		Files.write(src.toPath(), data);
		Files.write(dst.toPath(), new byte[5000]);
		// The target starts longer than the source, 5000 bytes against 3000, so equality shows
		// copy truncates it rather than writing over its start.
		AndroidManager.copy(src, dst);
		assertArrayEquals(data, Files.readAllBytes(dst.toPath()));
	}
}
