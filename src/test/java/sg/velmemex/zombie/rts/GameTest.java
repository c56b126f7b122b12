package sg.velmemex.zombie.rts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 1-6, and the base of the other game tests: MainActivity launched as Android does. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void launch() {
		NativeCalls.calls.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	String nextStartedUri() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : String.valueOf(intent.getData());
	}

	@Test
	public void startSetsUpHelpersAndForwardsLifecycle() {
		assertSame(activity, AndroidManager.me);
		assertNotNull(GooglePlay.mHelper.getGamesClient());
		assertTrue(ChartBoostHelper.haveChartBoostInterstitial());
		assertTrue(ApplifierImpactHelper.isAdReady());
		assertTrue(AdColonyHelper.isAdColonyAdAvailable("YOUR_ADCOLONY_ZONE_ID_1"));
		controller.pause();
		assertFalse(AdColonyHelper.isAdColonyAdAvailable("YOUR_ADCOLONY_ZONE_ID_1"));
		controller.resume();
		assertTrue(AdColonyHelper.isAdColonyAdAvailable("YOUR_ADCOLONY_ZONE_ID_1"));
		activity.onActivityResult(1, 0, null);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deviceQueries() {
		assertEquals("US", AndroidManager.getCountryCode());
		assertTrue(AndroidManager.networkReachable());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(AndroidManager.networkReachable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), AndroidManager.getExternalStoragePath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertNull(AndroidManager.getExternalStorage());
		assertNull(AndroidManager.getExternalStoragePath());
	}

	@Test
	public void accounts() {
		assertEquals("", AndroidManager.getOrionAccountName());
		assertNull(AndroidManager.getAccountName());
		assertEquals(0, AndroidManager.getAccountNames().length);
		assertFalse(AndroidManager.createNewOrionAccount(null));
		assertTrue(AndroidManager.createNewOrionAccount("zed"));
		assertFalse(AndroidManager.createNewOrionAccount("zed"));
		assertEquals("zed", AndroidManager.getOrionAccountName());
		shadowOf(AccountManager.get(activity)).addAccount(new Account("a@gmail.com", "com.google"));
		shadowOf(AccountManager.get(activity)).addAccount(new Account("b@gmail.com", "com.google"));
		assertEquals("a@gmail.com", AndroidManager.getAccountName());
		assertEquals(Arrays.asList("a@gmail.com", "b@gmail.com"), Arrays.asList(AndroidManager.getAccountNames()));
	}

	@Test
	public void webOverlayShowsUpdatesAndCloses() {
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
		assertEquals("http://example.com/", nextStartedUri());
		AndroidManager.openGooglePlayStore();
		assertEquals("market://details?id=sg.velmemex.zombie.rts", nextStartedUri());
	}

	@Test
	public void copyCopiesWholeFile() throws Exception {
		File src = File.createTempFile("src", ".bin");
		File dst = File.createTempFile("dst", ".bin");
		byte[] data = new byte[3000];
		Arrays.fill(data, (byte) 7);
		Files.write(src.toPath(), data);
		Files.write(dst.toPath(), new byte[5000]);
		AndroidManager.copy(src, dst);
		assertArrayEquals(data, Files.readAllBytes(dst.toPath()));
	}
}
