/*
 * Checks GooglePlay's sign-in, achievements, leaderboards, settings and cloud saves inside
 * MainActivity. Finished calls are read from NativeCalls.calls, either as actionFinished with the
 * id given to init and a status number, or as cloudLoad and cloudSave with their outcome. Sign-in
 * succeeds only once addGoogleAccount has put a Google account on the device.
 */
package sg.velmemex.zombie.rts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Google Play sign-in, achievements and cloud saves. */
public class GooglePlayTest extends MainActivityTest {

	/**
	 * Action of the next activity started for a result, which is how the Play screens are opened.
	 */
	String nextAction() {
		return shadowOf(activity).getNextStartedActivityForResult().intent.getAction();
	}

	@Test
	public void initSignInAndOut() throws Exception {
		assertTrue(GooglePlay.init(7));
		// With no account on the device sign-in fails; after addGoogleAccount it succeeds and
		// gives the player's name, account and id.
		GooglePlay.signInToGooglePlay();
		assertFalse(GooglePlay.isLoggedinGooglePlay());
		addGoogleAccount();
		GooglePlay.signInToGooglePlay();
		assertTrue(GooglePlay.isLoggedinGooglePlay());
		assertEquals("ann", GooglePlay.getCurrentPlayerDisplayName());
		assertEquals("ann@gmail.com", GooglePlay.getCurrentAccountName());
		assertNotNull(GooglePlay.getCurrentPlayerId());
		GooglePlay.signOutFromGooglePlay();
		assertFalse(GooglePlay.isLoggedinGooglePlay());
		assertEquals(Arrays.asList("actionFinished 7 1", "actionFinished 7 3", "actionFinished 7 2"), NativeCalls.calls);
		// Clearing the private static me makes init fail and report status 0 under the new id.
		field(GooglePlay.class, "me").set(null, null);
		assertFalse(GooglePlay.init(8));
		assertEquals("actionFinished 8 0", NativeCalls.calls.get(3));
	}

	@Test
	public void achievementsAndBoardsNeedSignIn() {
		GooglePlay.init(9);
		GooglePlay.unlockAchievement("first");
		GooglePlay.displayAchievements();
		GooglePlay.displayLeaderBoards();
		GooglePlay.displaySettings();
		// Before sign-in nothing starts, and the entries after init's are three identical ones for
		// id 9.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(Collections.nCopies(3, "actionFinished 9 3"), NativeCalls.calls.subList(1, 4));
		addGoogleAccount();
		GooglePlay.signInToGooglePlay();
		GooglePlay.unlockAchievement("second");
		// After sign-in, unlocks reach the games client and each display call starts its Play
		// screen.
		assertEquals("[second]", GooglePlay.mHelper.getGamesClient().getUnlockedAchievements().toString());
		GooglePlay.displayAchievements();
		assertEquals(GamesClient.ACTION_ACHIEVEMENTS, nextAction());
		GooglePlay.displayLeaderBoards();
		assertEquals(GamesClient.ACTION_LEADERBOARDS, nextAction());
		GooglePlay.displaySettings();
		assertEquals(GamesClient.ACTION_SETTINGS, nextAction());
	}

	@Test
	public void cloudSavesAndLoadsFile() throws Exception {
		File file = File.createTempFile("save", ".dat");
		// Loading before any save reports cloudLoad false.
		GooglePlay.loadFromCloud(file.getPath());
		Files.write(file.toPath(), "level 3".getBytes());
		GooglePlay.saveFileToCloud(file.getPath());
		// A directory cannot be saved, so the call returns false and records cloudSave false.
		assertFalse(GooglePlay.saveFileToCloud(file.getParent()));
		Files.write(file.toPath(), "level 1 and more".getBytes());
		GooglePlay.loadFromCloud(file.getPath());
		// Loading replaces the longer current contents with exactly the saved bytes.
		assertEquals("level 3", new String(Files.readAllBytes(file.toPath())));
		// Slot 2 takes raw bytes directly; its save and load each report true.
		GooglePlay.saveToCloud(2, new byte[] { 1 });
		GooglePlay.loadFromCloud(2);
		assertEquals(Arrays.asList("cloudLoad false", "cloudSave true", "cloudSave false", "cloudLoad true", "cloudSave true", "cloudLoad true"), NativeCalls.calls);
	}
}
