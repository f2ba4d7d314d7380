/*
 * Holds the game's settings and statistics in static fields that other code reads and writes
 * directly. It copies them to and from one private SharedPreferences file. Loading fills the
 * fields with stored values or defaults. Saving writes either one setting, chosen by index, or the
 * statistics together with the bet and balance, each with a synchronous commit. Every call reaches
 * the file through BlackJack.self, so the activity must already exist.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings and statistics of the game, kept in the app's SharedPreferences.
 */
public class Preferences {

	/**
	 * The tests open the same file by this name.
	 */
	private static final String NAME = "BlackJack";

	public static int numberOfDecks;
	public static boolean soundToggle;
	public static boolean adviceToggle;
	public static boolean showFacebookBonusDialog;
	public static int currentBet;
	public static float currentBalance;

	public static int totalBet;
	public static float totalProfit;
	public static float maximalBalance;
	public static int gamesWon;
	public static int gamesLost;
	public static int gamesPushed;
	public static int playerBlackjacks;
	public static int dealerBlackjacks;

	private static SharedPreferences getPreferences() {
		return BlackJack.self.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void loadSettings() {
		SharedPreferences preferences = getPreferences();
		// Defaults for a first run: bet 100, 6 decks, sound and advice on, balance 1000, and the
		// bonus offer shown.
		currentBet = preferences.getInt("currentBet", 100);
		numberOfDecks = preferences.getInt("numberOfDecks", 6);
		soundToggle = preferences.getBoolean("soundToggle", true);
		currentBalance = preferences.getFloat("currentBalance", 1000);
		adviceToggle = preferences.getBoolean("adviceToggle", true);
		showFacebookBonusDialog = preferences.getBoolean("showFacebookBonusDialog", true);
	}

	/**
	 * Saves one setting: 0 the bet, 1 the number of decks, 2 the sound, 3 the balance, 4 the
	 * advice, 5 the Facebook bonus offer.
	 * 
	 * @param pIndex Index of the setting to save.
	 */
	public static void savePreference(int pIndex) {
		SharedPreferences.Editor editor = getPreferences().edit();
		// An index outside 0 to 5 writes nothing but still commits.
		switch (pIndex) {
		case 0:
			editor.putInt("currentBet", currentBet);
			break;
		case 1:
			editor.putInt("numberOfDecks", numberOfDecks);
			break;
		case 2:
			editor.putBoolean("soundToggle", soundToggle);
			break;
		case 3:
			editor.putFloat("currentBalance", currentBalance);
			break;
		case 4:
			editor.putBoolean("adviceToggle", adviceToggle);
			break;
		case 5:
			editor.putBoolean("showFacebookBonusDialog", showFacebookBonusDialog);
			break;
		}
		// commit writes synchronously, so the value is stored when this returns.
		editor.commit();
	}

	public static void loadStatistics() {
		SharedPreferences preferences = getPreferences();
		totalBet = preferences.getInt("totalBet", 0);
		totalProfit = preferences.getFloat("totalProfit", 0);
		// Defaults to the balance already in memory, so loadSettings must run first or the default
		// is 0.
		maximalBalance = preferences.getFloat("maximalBalance", currentBalance);
		gamesWon = preferences.getInt("gamesWon", 0);
		gamesLost = preferences.getInt("gamesLost", 0);
		gamesPushed = preferences.getInt("gamesPushed", 0);
		playerBlackjacks = preferences.getInt("playerBlackjacks", 0);
		dealerBlackjacks = preferences.getInt("dealerBlackjacks", 0);
	}

	/**
	 * Saves the statistics, with the bet and the balance that GameScene sets beside them at the
	 * end of a round.
	 */
	public static void saveStatistics() {
		getPreferences().edit().putInt("currentBet", currentBet).putFloat("currentBalance", currentBalance).putInt("totalBet", totalBet)
				.putFloat("totalProfit", totalProfit).putFloat("maximalBalance", maximalBalance).putInt("gamesWon", gamesWon)
				.putInt("gamesLost", gamesLost).putInt("gamesPushed", gamesPushed).putInt("playerBlackjacks", playerBlackjacks)
				.putInt("dealerBlackjacks", dealerBlackjacks).commit();
	}
}
