/*
 * Round-trips settings and statistics through Preferences. It sets the static fields, saves them,
 * overwrites every field and loads both groups back. It then checks that each field came back as
 * saved. Settings and statistics are saved and loaded by separate calls, so both pairs of calls
 * are exercised.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void settingsAndStatisticsSurviveASaveAndALoad() {
		Table table = new Table();
		Preferences.currentBet = 25;
		Preferences.numberOfDecks = 2;
		Preferences.soundToggle = false;
		Preferences.currentBalance = 1234.5f;
		Preferences.adviceToggle = false;
		Preferences.showFacebookBonusDialog = false;
		// Six settings are set above and savePreference is called for indices 0 to 5; the checks
		// below rely on these calls together storing all six.
		for (int i = 0; i < 6; i++) {
			Preferences.savePreference(i);
		}
		Preferences.totalBet = 300;
		Preferences.totalProfit = -50.5f;
		Preferences.gamesWon = 3;
		Preferences.dealerBlackjacks = 1;
		Preferences.saveStatistics();

		// Each field gets a value unlike the saved one, so a load that did nothing would fail the
		// checks below.
		Preferences.currentBet = Preferences.numberOfDecks = Preferences.totalBet = Preferences.gamesWon = Preferences.dealerBlackjacks = 0;
		Preferences.soundToggle = Preferences.adviceToggle = Preferences.showFacebookBonusDialog = true;
		Preferences.currentBalance = Preferences.totalProfit = 0;
		Preferences.loadSettings();
		Preferences.loadStatistics();

		assertEquals(25, Preferences.currentBet);
		assertEquals(2, Preferences.numberOfDecks);
		assertFalse(Preferences.soundToggle || Preferences.adviceToggle || Preferences.showFacebookBonusDialog);
		// A delta of 0 demands exact equality. That holds because 1234.5 and -50.5 are exact in
		// binary float.
		assertEquals(1234.5f, Preferences.currentBalance, 0);
		assertEquals(300, Preferences.totalBet);
		assertEquals(-50.5f, Preferences.totalProfit, 0);
		assertEquals(3, Preferences.gamesWon);
		assertEquals(1, Preferences.dealerBlackjacks);
		table.close();
	}
}
