/*
 * Bridges native game code to Google Play Games sign-in, achievements, leaderboards and cloud save
 * slots through one shared static GameHelper. setup must run first, because it creates mHelper and
 * the listener that every other call relies on. init then stores the native callback address and
 * reports through nativeactionFinished whether an Activity has been set. Cloud requests record the
 * pending operation type, and for file loads the target path, in static fields before calling the
 * AppStateClient. cloudResponse reads those fields to choose the native callback and then clears
 * them, so only one cloud operation can be tracked at a time.
 */
package sg.velmemex.zombie.rts;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.google.android.gms.games.Player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class GooglePlay {
	/**
	 * Native handle stored by init; nativeactionFinished gets whatever value init last stored,
	 * including from signedIn and signedOut.
	 */
	public static long mCallbackAddress;
	private static Activity me = null;
	private static GooglePlayListener mListener = null;
	private static GLSurfaceView mGLSurfaceView = null;
	public static GameHelper mHelper;
	
	/**
	 * Sent as the type argument of nativeactionFinished: init sends 0 or 1, and signedIn and
	 * signedOut send 2 or 3.
	 */
	public static int INIT_GOOGLE_PLAY_NO = 0;
	public static int INIT_GOOGLE_PLAY_YES = 1;
	public static int INIT_GOOGLE_PLAY_SIGNED_IN = 2;
	public static int INIT_GOOGLE_PLAY_SIGNED_OUT = 3;
	private static String mFilePath = null;
	enum CloudType{CLOUD_UNKNOWN, CLOUD_SAVE, CLOUD_LOAD};
	/**
	 * Set before each cloud request and reset by cloudResponse, so a response that arrives with
	 * nothing pending triggers no native callback.
	 */
	private static CloudType mCloudType = CloudType.CLOUD_UNKNOWN;
	private static native void nativeactionFinished(final long callbackAddress, final int type);
	private static native void nativeCloudSaveCallback(boolean success);
	private static native void nativeCloudLoadCallback(boolean success);

	/**
	 * Status 0 counts as success and anything else as failure. The native callback is picked by
	 * the pending mCloudType; if no operation is pending, nothing is reported, but the state is
	 * still cleared at the end. A load writes the data to mFilePath, if set; a failed write is
	 * reported as a failed load.
	 */
	public static void cloudResponse(int statusCode, int dataLength,
			byte[] dataArray) {
		boolean success = false;
		if(statusCode == 0){
			success = true;
		}
		if(mCloudType == CloudType.CLOUD_SAVE){
			log("Data Saved to cloud[" + dataLength + "]" + dataArray.length);
			nativeCloudSaveCallback(success);
		} else if(mCloudType == CloudType.CLOUD_LOAD){
			//dataArray bytes to file
			if(success && mFilePath != null){
				String content = new String(dataArray);
				log(content);
				File file = new File(mFilePath);
				// An existing file is deleted and recreated before writing; if no file exists, the
				// stream below creates it.
				if(file.exists()){
					boolean deleted = file.delete();
					if(deleted){
						log("file removed at " + mFilePath);		
						boolean created = false;
						try {
							created = file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						if(created){
							log("file created at " + mFilePath);	
						}
					}
				}
				FileOutputStream os = null;
				try {
					// Opening the stream truncates the file, so afterwards it holds exactly the
					// downloaded bytes.
					os = new FileOutputStream(file);
					os.write(dataArray);
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
					success = false;
				} 
			}
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			nativeCloudLoadCallback(success);
		}
		// Cleared after either callback so the next request starts with no stale path or type.
		mFilePath = null;
		mCloudType = CloudType.CLOUD_UNKNOWN;
	}

	public static void displayAchievements() {
		log("Attempting to display google play acheivements");
		if(isLoggedinGooglePlay()){
			Intent intent = mHelper.getGamesClient().getAchievementsIntent();
			// Each display method uses request code 9002; when signed out, it starts user sign-in
			// instead, and the caller must ask again afterwards.
			me.startActivityForResult(intent,9002);
			log("Started google play achievement intent");
		}
		else{
			signInToGooglePlay();
		}
	}

	public static void displayLeaderBoards() {
		log("Attempting to display google play leaderBoards");
		if(isLoggedinGooglePlay()){
			Intent intent = mHelper.getGamesClient().getAllLeaderboardsIntent();
			me.startActivityForResult(intent,9002);
			log("Started google play leaderBoards intent");
		}
		else{
			signInToGooglePlay();
		}
	}

	public static void displaySettings() {
		log("Attempting to display google play settings");
		if(isLoggedinGooglePlay()){
			Intent intent = mHelper.getGamesClient().getSettingsIntent();
			me.startActivityForResult(intent,9002);
			log("Started google play settings intent");
		}
		else{
			signInToGooglePlay();
		}
	}

	public static String getCurrentAccountName() {
		log("Getting current account name id");
		// Unlike the two getters below, this does not check getGamesClient for null.
		return mHelper.getGamesClient().getCurrentAccountName();
	}

	public static String getCurrentPlayerDisplayName() {
		log("Getting current player id");
		if(mHelper.getGamesClient() != null){
			Player player = mHelper.getGamesClient().getCurrentPlayer();
			if(player != null){
				return player.getDisplayName();			
			}
		}
		return null;
	}

	public static String getCurrentPlayerId() {
		log("Getting current player id");
		if(mHelper.getGamesClient() == null){
			return null;
		}
		return mHelper.getGamesClient().getCurrentPlayerId();
	}

	public static boolean init(final long callbackAddress) {
		mCallbackAddress = callbackAddress;
		
		// me is only set by setup, so init reports NO and returns false if setup has not run.
		if(me == null){
			log("Activity not set!");
			nativeactionFinished(mCallbackAddress, INIT_GOOGLE_PLAY_NO);
			return false;
		}else{
			nativeactionFinished(mCallbackAddress, INIT_GOOGLE_PLAY_YES);
		}
		return true;
	}

	public static boolean isLoggedinGooglePlay() {
		log("Checking if player is login to google play service!");
		return mHelper.isSignedIn();
	}

	/**
	 * No file is written: the native load callback only reports whether the slot was loaded.
	 */
	public static boolean loadFromCloud(int cloudSlotNo) {	
		mFilePath = null;
		mCloudType = CloudType.CLOUD_LOAD;
		mHelper.getAppStateClient().loadState(mListener, cloudSlotNo);
		return true;
	}
	
	public static boolean loadFromCloud(String filePath) {
		mFilePath = filePath;
		mCloudType = CloudType.CLOUD_LOAD;	
		// File loads always use slot 0, the same slot that saveFileToCloud writes to.
		mHelper.getAppStateClient().loadState(mListener, 0);
		return true;
	}

	static public void log(String info) {
	}

	public static boolean saveFileToCloud(String filePath) {
		mFilePath = filePath;
		mCloudType = CloudType.CLOUD_SAVE;
		log("filePath: " + filePath);
		// read saved file into byte[]
		File file = new File(mFilePath);
		// File.length returns 0 for a missing file, so a nonexistent path skips the read and
		// uploads an empty array to slot 0.
		long total = file.length();
		byte[] dataArray = new byte[(int) total];
		int bytesRead = 0;
		
		if(file.exists()){
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				try {
					// A single read may return fewer bytes than total; the mismatch is only
					// logged, and the whole array is uploaded regardless.
					bytesRead = fis.read(dataArray, 0, (int) total);
				} finally {
					fis.close();
				}
			} catch (IOException e) {
				// Nothing is uploaded, so the cloud save is kept.
				e.printStackTrace();
				nativeCloudSaveCallback(false);
				return false;
			}
		}
		
		if(bytesRead != total){
			log("bytesRead/total bytes: " + bytesRead + "/" + total);
		}
		log("byte data array size: " + dataArray.length);
		saveToCloud(0, dataArray);
		return true;
	}
	
	public static boolean saveToCloud(int cloudSlotNo, byte[] dataArray) {
		log("Saving to google play save slot " + cloudSlotNo);
		// Leaves mFilePath untouched; cloudResponse clears it once the save result is handled.
		mCloudType = CloudType.CLOUD_SAVE;	
		// Slot contents are replaced by dataArray, with mListener passed as the result listener.
		mHelper.getAppStateClient().updateStateImmediate(mListener, cloudSlotNo, dataArray);
		return true;
	}

	public static void setup(final Activity activity,
			final GLSurfaceView glSurfaceView) {
		me = activity;
		mGLSurfaceView = glSurfaceView;

        mHelper = new GameHelper(activity);
		mListener = new GooglePlayListener();
		// Requests both the games and app-state clients: achievement and player calls use the
		// first, cloud methods the second.
		mHelper.setup(mListener, GameHelper.CLIENT_GAMES | GameHelper.CLIENT_APPSTATE);
        mHelper.enableDebugLog(false, "GooglePlayGameHelper");
	}
	
	public static void signInToGooglePlay() {
		log("Trying to login to google play service!");
		mHelper.beginUserInitiatedSignIn();
	}
	
	public static void signOutFromGooglePlay() {
		log("Logging out of google play service");
		mHelper.signOut();
	}
	
	public static void signedIn() {
		log("Google Account Signed int!");
		nativeactionFinished(mCallbackAddress, INIT_GOOGLE_PLAY_SIGNED_IN);
	}
	
	public static void signedOut() {
		log("Google Account Signed out!");
		nativeactionFinished(mCallbackAddress, INIT_GOOGLE_PLAY_SIGNED_OUT);
	}
	
	public static void unlockAchievement(String achievementId) {
		log("Attempting to unloack achievement");
		// When signed out the unlock is skipped without starting sign-in, unlike the display
		// methods.
		if(isLoggedinGooglePlay()){
			mHelper.getGamesClient().unlockAchievement(achievementId);
			log("Achievement " + achievementId + " unlock");
		}
	}


}
