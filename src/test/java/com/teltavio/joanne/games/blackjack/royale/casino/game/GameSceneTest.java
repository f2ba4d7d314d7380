/*
 * Plays whole rounds through taps on a Table and checks the balance, bet, counts, buttons and
 * saved values after each round. Values passed to deal go out player, dealer, player, dealer;
 * later values feed hits, split hands and the dealer's draws in order. play taps a button by its
 * PLAY_BUTTONS index: 1 hit, 2 stand, 3 double, 4 split, 5 surrender.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameState;
import com.teltavio.joanne.games.blackjack.royale.casino.core.Dealer;
import com.teltavio.joanne.games.blackjack.royale.casino.core.Player;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs of a round, played through touches from the start. Fresh preferences give a bet of
 * 100 and a balance of 1000. Cards are given by their value, 1 the ace.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

	private Table table;

	@Before
	public void start() {
		table = new Table();
	}

	@After
	public void close() {
		table.close();
	}

	private Player player() {
		return table.scene.getPlayer();
	}

	private Dealer dealer() {
		return Table.get(table.scene, "dealer");
	}

	@Test
	public void betsStayUnderTheMaximumAndAreSaved() {
		// Tapping the bet text clears the bet to 0.
		table.tap(Table.get(table.scene, "betText"));
		assertEquals(0, table.bet(), 0);
		for (int i = 0; i < 5; i++) {
			// Five 100 chips make 500, so the 5 chip tapped after them would give 505.
			table.tap(table.chip(2));
		}
		table.tap(table.chip(0));
		assertEquals("a bet past 500 is refused", 500, table.bet(), 0);
		assertEquals(500, table.activity.getSharedPreferences("BlackJack", Context.MODE_PRIVATE).getInt("currentBet", 0));
	}

	@Test
	public void dealTakesTheStakeAndDealsInTurns() {
		table.tap(Table.get(table.scene, "betText"));
		table.tap(table.chip(0));
		// A bet of 5 is under 25, so the deal is refused.
		table.tap(table.button(0));
		assertEquals("a bet under 25 deals nothing", GameState.PLAYER_PLACING_BET, table.scene.getGameState());

		// 5 plus 25 makes a bet of 30, which brings the balance to 970.
		table.tap(table.chip(1));
		table.deal(2, 3, 4, 5);
		assertEquals(970, table.balance(), 0);
		assertEquals(Arrays.asList(2, 4), Table.values(player().getHand(0)));
		assertEquals("the second dealer card is face down", 3, dealer().getHandValue());
		assertEquals(2, dealer().getCardCount());
		for (int button = 1; button < 6; button++) {
			// Every action button shows except split, because 2 and 4 differ.
			assertEquals("button " + button, button != 4, table.button(button).isVisible());
		}
	}

	@Test
	public void hitToABustLosesTheStake() {
		// The player has 10 and 6 and the dealer 9 and 8; the hit brings a 10, for 26.
		table.deal(10, 9, 6, 8, 10);
		table.play(1);
		assertEquals("the dealer only turns his card", 17, dealer().getHandValue());
		assertEquals(2, dealer().getCardCount());
		table.finishRound();
		assertEquals(900, table.balance(), 0);
		assertEquals(1, Preferences.gamesLost);
	}

	@Test
	public void dealerDrawsBelowSeventeenAndStandsOnSoftSeventeen() {
		// The player stands on 10 and 8. The dealer's 10 and 6 draw the ace for 17, and the dealer
		// stops.
		table.deal(10, 10, 8, 6, 1);
		table.play(2);
		table.finishRound();
		assertEquals("18 beats the dealer's 10, 6 and ace", 1100, table.balance(), 0);
		assertEquals(1, Preferences.gamesWon);
		assertEquals(100, Preferences.totalProfit, 0);
		assertEquals(1100, table.activity.getSharedPreferences("BlackJack", Context.MODE_PRIVATE).getFloat("currentBalance", 0), 0);

		// The player has 10 and 7; the dealer's ace and 6 make a soft 17, which stands.
		table.deal(10, 1, 7, 6);
		table.play(2);
		table.finishRound();
		assertEquals("17 pushes the dealer's soft 17", 1100, table.balance(), 0);
		assertEquals(1, Preferences.gamesPushed);
	}

	@Test
	public void doubleTakesOneCardAndRestoresTheBet() {
		// The player's 6 and 5 double to a 200 stake and draw a 10 for 21 against the dealer's 10
		// and 7: 1000 − 200 + 400.
		table.deal(6, 10, 5, 7, 10);
		table.play(3);
		table.finishRound();
		assertEquals("21 on a doubled stake of 200 against 17", 1200, table.balance(), 0);
		assertEquals(100, table.bet(), 0);
	}

	@Test
	public void splitHandsAreSettledOneByOne() {
		// The player's 8 and 8 face the dealer's 10 and 9. After the split, each 8 draws a 10 and
		// stands on 18.
		table.deal(8, 10, 8, 9, 10, 10);
		table.play(4);
		table.play(2);
		table.play(2);
		table.finishRound();
		assertEquals("two 18s lose two stakes to 19", 800, table.balance(), 0);

		// Starting from 800, against the dealer's 10 and 8: the first 8 gets an ace for 19 and the
		// second gets a 2 for 10, so one win and one loss cancel out.
		table.deal(8, 10, 8, 8, 1, 2);
		table.play(4);
		table.play(2);
		table.play(2);
		table.finishRound();
		assertEquals("19 wins and 10 loses against 18", 800, table.balance(), 0);

		// The dealer's 10 and 6 draw a 10 and bust at 26, so both 18s win 100 each, taking 800 up
		// to 1000.
		table.deal(8, 10, 8, 6, 10, 10, 10);
		table.play(4);
		table.play(2);
		table.play(2);
		table.finishRound();
		assertEquals("two 18s win on a dealer bust, saved", 1000, table.activity.getSharedPreferences("BlackJack", Context.MODE_PRIVATE).getFloat("currentBalance", 0), 0);
	}

	@Test
	public void surrenderReturnsHalfTheStake() {
		// The player's 10 and 6 face a dealer 10 showing.
		table.deal(10, 10, 6, 7);
		table.tap(table.button(5));
		assertEquals(GameState.PLAYER_PLACING_BET, table.scene.getGameState());
		assertEquals(950, table.balance(), 0);
	}

	@Test
	public void naturalsPayThreeToTwoAndMeetTheDealers() {
		// Ace and 10 against 9 and 7 pays 150 on the 100 bet.
		table.deal(1, 9, 10, 7);
		table.finishRound();
		assertEquals(1150, table.balance(), 0);
		// The player's 20 faces the dealer's ace and 10.
		table.deal(10, 1, 10, 10);
		table.finishRound();
		assertEquals("a dealer natural wins", 1050, table.balance(), 0);
		table.deal(1, 1, 10, 10);
		table.finishRound();
		assertEquals("two naturals push", 1050, table.balance(), 0);
		assertEquals(1, Preferences.playerBlackjacks);
		assertEquals(1, Preferences.dealerBlackjacks);
	}

	@Test
	public void adviceShowsTheMoveForTheHandBeingPlayed() {
		TiledSprite message = Table.get(table.scene, "adviceMessage");
		table.deal(10, 10, 6, 7);
		table.tap(Table.get(table.scene, "adviceButton"));
		assertTrue(message.isVisible());
		assertEquals("surrender hard 16 against 10", 4, message.getCurrentTileIndex());
		table.tap(table.button(5));

		// The player's 2 and 2 face a 5 showing. After the split, the first 2 draws a 10 and
		// stands, then the second draws the ace for a soft 13.
		table.deal(2, 5, 2, 10, 10, 1);
		table.play(4);
		table.play(2);
		table.tap(Table.get(table.scene, "adviceButton"));
		assertEquals("double the second hand's soft 13 against 5", 2, message.getCurrentTileIndex());
		table.stack(10);
		table.play(2);
		table.finishRound();
	}
}
