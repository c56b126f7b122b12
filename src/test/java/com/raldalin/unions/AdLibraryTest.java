/*
 * Drives the ad library from a bare Robolectric activity the way its hosts do: JoyAd, JoyBannerAd,
 * AdunionIns and the Unity, plug-in and J2ME facades. Banner checks read the activity's content
 * view: banners collects each AdView layer and shown names the positions of the visible ones, so
 * an empty string means no banner shows. Started intents are read through next from
 * MainActivityTest. AdunionIns and the facades are reached through static calls, so most tests end
 * by destroying what they created.
 */
package com.raldalin.unions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sg.velmemex.zombie.rts.MainActivityTest.next;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.raldalin.unions.ads.JoyAdJoymeng;
import com.raldalin.unions.mix.JoyPropertyConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.velmemex.zombie.rts.AdunionIns;

/** The ad library as its hosts call it, in a host's activity. */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
	/**
	 * Expected targets of started intents: the game-list ad types open LIST, and the score and
	 * detail types open the store page STORE.
	 */
	static final String LIST = "http://list.adlist.example/android?language=en&tag=mobappbox";
	static final String STORE = "market://details?id=sg.velmemex.zombie.rts";
	Activity activity;

	@Before
	public void launch() {
		// A fresh activity for each test, so banners from an earlier test do not show up in
		// banners().
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	List<AdView> banners() {
		List<AdView> found = new ArrayList<AdView>();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// Each banner is the first child of its own full-screen layer added to the content
			// view; every content child must be a ViewGroup or the cast throws.
			View layer = ((ViewGroup) content.getChildAt(i)).getChildAt(0);
			if (layer instanceof AdView) {
				found.add((AdView) layer);
			}
		}
		return found;
	}

	/** The positions of the banners that show. */
	String shown() {
		StringBuilder shown = new StringBuilder();
		for (AdView banner : banners()) {
			int gravity = ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
			for (JoyBannerAdPosition position : JoyBannerAdPosition.values()) {
				// A banner counts only when visible and its layout gravity equals a position's;
				// for example a visible banner with Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
				// yields "POS_CENTER_BOTTOM", while a hidden one adds nothing.
				if (banner.getVisibility() == View.VISIBLE && position.getGravity() == gravity) {
					shown.append(shown.length() > 0 ? " " : "").append(position);
				}
			}
		}
		return shown.toString();
	}

	@Test
	public void joyAdRoutesEachType() {
		JoyAd ad = new JoyAd();
		ad.initAd(activity);
		ad.showAd("gamedefault");
		assertEquals(LIST, next(activity));
		ad.showAd("gamemore");
		assertEquals(LIST, next(activity));
		ad.showAd("gamedetail");
		assertEquals(STORE, next(activity));
		ad.showAd("gamescore");
		assertEquals(STORE, next(activity));
		// A null type is still expected to open the full-screen JoyAdJoymeng activity.
		ad.showAd(null);
		assertEquals("JoyAdJoymeng null", next(activity));
		ad.showAd("gamepause");
		// This intent is taken directly, not through next, so it can build the JoyAdJoymeng screen
		// and check its type text and Close button.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		JoyAdJoymeng shown = Robolectric.buildActivity(JoyAdJoymeng.class, intent).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("gamepause", ((TextView) layout.getChildAt(0)).getText().toString());
		assertEquals("Close", ((TextView) layout.getChildAt(1)).getText().toString());
		layout.getChildAt(1).performClick();
		// Close calls finish, so the shown activity reports that it is finishing.
		assertTrue(shown.isFinishing());
	}

	@Test
	public void bannerShowsClosesMovesAndGoes() throws Exception {
		JoyBannerAd banner = new JoyBannerAd();
		banner.initBannerAd(activity, JoyBannerAdPosition.POS_CENTER_BOTTOM);
		assertEquals(1, banners().size());
		assertEquals("", shown());
		banner.showBannerAd();
		assertEquals("POS_CENTER_BOTTOM", shown());
		banner.closeBannerAd();
		assertEquals("", shown());
		// Init again at another position must leave one banner, not two, now shown at the right
		// centre.
		banner.initBannerAd(activity, JoyBannerAdPosition.POS_RIGHT_CENTER);
		banner.showBannerAd();
		assertEquals(1, banners().size());
		assertEquals("POS_RIGHT_CENTER", shown());
		banner.destroyBannerAd();
		assertTrue(banners().isEmpty());
		// mProperties is private and loaded once, so the test edits the shared Properties through
		// reflection to switch banner_type.
		Field field = JoyPropertyConfig.class.getDeclaredField("mProperties");
		field.setAccessible(true);
		Properties config = (Properties) field.get(JoyPropertyConfig.getInstance());
		config.setProperty("banner_type", "other");
		try {
			JoyBannerAd other = new JoyBannerAd();
			other.initBannerAd(activity, JoyBannerAdPosition.POS_CENTER);
			other.showBannerAd();
			// With a banner_type other than admob no banner view may appear; finally restores
			// admob because the shared config outlives this test.
			assertTrue(banners().isEmpty());
		} finally {
			config.setProperty("banner_type", "admob");
		}
	}

	@Test
	public void adunionInsKeepsItsBannerUntilDestroyed() {
		// Destroys any instance left by an earlier test, because GetInstance hands back a new
		// object only after DestroyAd, as the end of this test checks.
		AdunionIns.GetInstance(null).DestroyAd();
		AdunionIns ads = AdunionIns.GetInstance(activity);
		ads.ShowBannerAd(JoyBannerAdPosition.POS_CENTER);
		AdView first = banners().get(0);
		ads.CloseBannerAd();
		assertEquals("", shown());
		ads.ShowBannerAd(JoyBannerAdPosition.POS_CENTER);
		// Showing again after a close must reuse the first AdView instead of building another.
		assertSame(first, banners().get(0));
		assertEquals("POS_CENTER", shown());
		ads.ShowBannerAd(JoyBannerAdPosition.POS_LEFT_BOTTOM);
		// A new position moves the existing banner, so only POS_LEFT_BOTTOM shows.
		assertEquals("POS_LEFT_BOTTOM", shown());
		ads.ShowAds("gamescore");
		assertEquals(STORE, next(activity));
		ads.ResumeAd();
		assertEquals(10000, ads.getSwitchTime());
		assertTrue(ads.haveSupportAd());
		ads.DestroyAd();
		assertTrue(banners().isEmpty());
		AdunionIns fresh = AdunionIns.GetInstance(activity);
		assertNotSame(ads, fresh);
		fresh.DestroyAd();
	}

	@Test
	public void unityFacade() {
		new JoyAd().initAd(activity);
		// Setting the activity through JoyAd alone is not enough for the Unity facade: until
		// InitAdunionUnity runs, ShowAd starts nothing.
		JoyAd4Unity.ShowAd("gamestart");
		assertNull(next(activity));
		JoyAd4Unity.ShowBannerAd(4);
		// A null activity must not throw; the later init then yields one hidden banner, so the
		// earlier ShowBannerAd left nothing showing.
		JoyAd4Unity.InitAdunionUnity(null);
		JoyAd4Unity.InitAdunionUnity(activity);
		assertEquals(1, banners().size());
		assertEquals("", shown());
		JoyAd4Unity.ShowBannerAd(4);
		assertEquals("POS_CENTER", shown());
		JoyAd4Unity.CloseBannerAd();
		// Index 9 is outside 0..8 and is expected to fall back to the first position,
		// POS_LEFT_TOP.
		JoyAd4Unity.ShowBannerAd(9);
		assertEquals("POS_LEFT_TOP", shown());
		JoyAd4Unity.ShowAd("gamegift");
		assertEquals("JoyAdJoymeng gamegift", next(activity));
		JoyAd4Unity.DestroyAds();
		assertEquals("", shown());
		// After DestroyAds the Unity facade starts nothing until InitAdunionUnity runs again.
		JoyAd4Unity.ShowAd("gamegift");
		assertNull(next(activity));
		JoyAd4Unity.InitAdunionUnity(activity);
		JoyAd4Unity.ShowAd("gamegift");
		assertEquals("JoyAdJoymeng gamegift", next(activity));
		JoyAd4Unity.ShowBannerAd(9);
		assertEquals("POS_LEFT_TOP", shown());
		JoyAd4Unity.DestroyAds();
	}

	@Test
	public void pluginFacade() {
		JoyAd4Plugin.InitAdunionPlugin(activity);
		// Positions come as strings here: "2" is index 2, POS_RIGHT_TOP.
		JoyAd4Plugin.ShowBannerAd("2");
		assertEquals("POS_RIGHT_TOP", shown());
		JoyAd4Plugin.CloseBannerAd();
		// A string that is not a number also falls back to POS_LEFT_TOP.
		JoyAd4Plugin.ShowBannerAd("top");
		assertEquals("POS_LEFT_TOP", shown());
		JoyAd4Plugin.ShowAd("gamemore");
		assertEquals(LIST, next(activity));
		JoyAd4Plugin.DestroyAds();
		assertEquals("", shown());
		// Unlike the Unity facade, this one still starts ads and shows banners after DestroyAds
		// without a new init.
		JoyAd4Plugin.ShowAd("gamemore");
		assertEquals(LIST, next(activity));
		JoyAd4Plugin.ShowBannerAd("top");
		assertEquals("POS_LEFT_TOP", shown());
		JoyAd4Plugin.DestroyAds();
	}

	@Test
	public void j2meFacadeShowsBannerThenAdOnTimers() {
		JoyAd4J2me j2me = JoyAd4J2me.GetInstance();
		j2me.SetAdActivity(activity);
		// The J2ME facade is driven by the main looper's clock, so idling it moves time on: one
		// hidden banner by 5 s, shown at POS_RIGHT_TOP by 30 s, and the gamestart ad by 40 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, banners().size());
		assertEquals("", shown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals("POS_RIGHT_TOP", shown());
		assertNull(next(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("JoyAdJoymeng gamestart", next(activity));
		j2me.CloseBannerAd();
		assertEquals("", shown());
		j2me.ShowBannerAd();
		assertEquals("POS_RIGHT_TOP", shown());
		j2me.ShowAd("gamedetail");
		assertEquals(STORE, next(activity));
		j2me.ResumeAd();
		j2me.DestroyAd();
		// DestroyAd clears JoyAd's stored activity, yet a later ShowAd is still expected to open
		// the store.
		assertNull(JoyAd.getActivity());
		j2me.ShowAd("gamedetail");
		assertEquals(STORE, next(activity));
		j2me.DestroyAd();
	}
}
