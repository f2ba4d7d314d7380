/*
 * Runs the activity under Robolectric through the Table helper. It checks the results against
 * saved preferences, started activities and the latest alert dialog. Each test builds a fresh
 * Table, and the After method closes it and sets fake billing back to unpaid, so one test's state
 * does not carry into the next.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameState;
import com.teltavio.joanne.games.blackjack.royale.casino.utils.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import services.Billing;

/**
 * The activity's own jobs: the start, pause and resume, leaderboards, coins and the Facebook
 * bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackJackTest {

	private Table table;

	@After
	public void close() {
		table.close();
		Billing.setPaidForTest(false);
	}

	private SharedPreferences preferences() {
		// The same file name that Preferences uses, so values written here are what the game
		// loads.
		return RuntimeEnvironment.getApplication().getSharedPreferences("BlackJack", Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsTheBettingPhaseWithTheSavedBetAndBalance() {
		// Saved before the Table is built, so the game loads these values at start.
		preferences().edit().putInt("currentBet", 100).putFloat("currentBalance", 60).commit();
		table = new Table();
		assertEquals(480, table.activity.cameraWidth);
		assertEquals(GameState.PLAYER_PLACING_BET, table.scene.getGameState());
		// Button indices follow PLAY_BUTTONS: 0 is deal, 1 is hit and 6 is login.
		assertTrue(table.chip(0).isVisible() && table.button(0).isVisible() && table.button(6).isVisible());
		assertFalse(table.button(1).isVisible());
		assertEquals(60, table.balance(), 0);
		assertEquals("the bet is capped at the balance", 60, table.bet(), 0);
	}

	@Test
	public void pauseClearsTheTableAndResumeReturnsToBetting() {
		table = new Table();
		// Cards go out player, dealer, player, dealer: the player gets 10 and 6, the dealer 9 and
		// 8, and the 100 stake is on the table.
		table.deal(10, 9, 6, 8);
		table.controller.pause().resume();
		// resetHand runs later on the update thread, so the test waits for the hand to empty.
		table.await("the cleared table", () -> table.scene.getPlayer().getCardCount(0) == 0);
		assertEquals(GameState.PLAYER_PLACING_BET, table.scene.getGameState());
		assertTrue(table.chip(0).isVisible());
		assertEquals("the unsettled stake comes back", 1000, table.balance(), 0);
	}

	@Test
	public void leaderboardGetsTheBalance() {
		table = new Table();
		table.tap(Table.get(table.scene, "leaderboardButton"));
		table.await("the leaderboard", () -> shadowOf(table.activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(table.activity).getNextStartedActivity();
		// The 1000.0 balance is expected as the long 1000.
		assertEquals(1000L, intent.getLongExtra("score", 0));
	}

	@Test
	public void coinsAreAddedOnlyWhenPaid() {
		table = new Table();
		// Fake billing starts unpaid, so this purchase adds nothing.
		table.tap(Table.get(table.scene, "buyCoinsButton"));
		assertEquals(1000, table.balance(), 0);

		Billing.setPaidForTest(true);
		// Tapping the balance is expected to open the buy-coins dialog, whose positive button buys
		// 1000 coins.
		table.tap(Table.get(table.scene, "balanceText"));
		table.await("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		table.await("the coins", () -> table.balance() == 2000);
		assertEquals(2000, preferences().getFloat("currentBalance", 0), 0);
	}

	@Test
	public void oneLoginPressPaysTheBonusOnce() {
		table = new Table();
		table.tap(table.button(6));
		// 1000 plus the 500 bonus.
		table.await("the bonus", () -> table.balance() == 1500);
		assertFalse(preferences().getBoolean("showFacebookBonusDialog", true));
		table.tap(table.button(6));
		// Gives a late second payment time to arrive before checking that none came.
		Table.sleep(100);
		assertEquals(1500, table.balance(), 0);
	}

	@Test
	public void dealOffersTheBonusDialog() {
		java.util.Random random = Random.random;
		// Every nextInt returns 0, and under that the test expects a bonus dialog after the deal.
		Random.random = new java.util.Random() {
			@Override
			public int nextInt(int pBound) {
				return 0;
			}
		};
		try {
			table = new Table();
			table.deal(10, 9, 6, 8);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// 1000, minus the 100 stake, plus the 500 bonus.
			table.await("the bonus", () -> table.balance() == 1400);
		} finally {
			// Restores the shared generator so later tests keep their usual randomness.
			Random.random = random;
		}
	}
}
