/*
 * Checks Player's rules on hand 0, with hands built from card values: two-card blackjack, soft and
 * hard aces, busting, and when split, double and surrender are offered. Every Player is built on
 * the scene of one shared Table, and that Table is paused at the end.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavio.joanne.games.blackjack.royale.casino.core.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the Player applies to its hands. Cards are given by their value, 1 the ace.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private Table table = new Table();

	private Player player(int... pValues) {
		Player player = new Player(table.scene);
		for (int value : pValues) {
			player.getHand(0).add(Table.card(value));
		}
		return player;
	}

	@Test
	public void rules() {
		assertTrue(player(1, 10).hasBlackJack(0));
		assertFalse("21 in three cards", player(1, 5, 5).hasBlackJack(0));

		Player soft = player(1, 6);
		assertTrue(soft.hasUseableAce(0));
		assertEquals(17, soft.getHandValue(0));
		// Adding 9 to the soft 17 would make 26, so the ace drops back to 1: 1 + 6 + 9 gives a
		// hard 16 with no usable ace.
		Player hard = player(1, 6, 9);
		assertFalse(hard.hasUseableAce(0));
		assertEquals(16, hard.getHandValue(0));
		assertTrue(player(10, 6, 8).isBusted(0));

		assertTrue(player(10, 10).canSplit(0));
		assertFalse(player(8, 9).canSplit(0));
		assertTrue(player(8, 9).canDouble(0) && player(8, 9).canSurrender());
		assertFalse(hard.canDouble(0) || hard.canSurrender() || player(2, 2, 2).canSplit(0));
		assertTrue(hard.isLastHand());
		table.close();
	}
}
