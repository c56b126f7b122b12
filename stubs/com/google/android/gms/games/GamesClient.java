// Stand-in for Google Play games' client (the sign-in service is not rebuilt): connecting signs in
// with the device's first "com.google" account and fails without one.
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_SETTINGS = "com.google.android.gms.games.SHOW_SETTINGS";

	private final Context mContext;
	private Account mAccount = null;
	private final Set<String> mUnlocked = new LinkedHashSet<String>();

	public GamesClient(Context context) {
		mContext = context;
	}

	/** The device's first Google account, or null. */
	public static Account googleAccount(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0] : null;
	}

	/**
	 * The SDK's connect returns nothing and reports the result later through callbacks; this stub
	 * connects at once and returns whether an account was found.
	 */
	public boolean connect() {
		mAccount = googleAccount(mContext);
		return mAccount != null;
	}

	public void disconnect() {
		mAccount = null;
	}

	public boolean isConnected() {
		return mAccount != null;
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_ACHIEVEMENTS);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS);
	}

	public Intent getSettingsIntent() {
		return new Intent(ACTION_SETTINGS);
	}

	public String getCurrentAccountName() {
		return mAccount != null ? mAccount.name : null;
	}

	public Player getCurrentPlayer() {
		if (mAccount == null) {
			return null;
		}
		return new Player(mAccount.name.split("@")[0]);
	}

	public String getCurrentPlayerId() {
		return mAccount != null ? "g" + Integer.toHexString(mAccount.name.hashCode()) : null;
	}

	public Set<String> getUnlockedAchievements() {
		return mUnlocked;
	}

	public void unlockAchievement(String id) {
		mUnlocked.add(id);
	}
}
