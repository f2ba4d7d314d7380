/*
 * Checks single cells of Strategy's advice tables through its three static lookups. Each lookup
 * takes the player's figure first and the dealer's up card second. Going by these cells, the soft
 * lookup takes the card beside the ace, so 7 means ace-seven, and the pair lookup takes the paired
 * card's value.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Known cells of basic strategy for a dealer standing on soft 17: 0 hit, 1 stand, 2 double, 3
 * split, 4 surrender. The dealer's ace is 1.
 */
public class StrategyTest {

	@Test
	public void hardHands() {
		assertEquals(0, Strategy.getHardHandAdvice(8, 6));
		assertEquals(2, Strategy.getHardHandAdvice(11, 10));
		assertEquals(0, Strategy.getHardHandAdvice(11, 1));
		assertEquals(1, Strategy.getHardHandAdvice(12, 4));
		assertEquals(0, Strategy.getHardHandAdvice(12, 3));
		assertEquals(1, Strategy.getHardHandAdvice(17, 1));
		// 22 lies outside the hard table, and the lookup answers -1 there instead of an advice
		// code.
		assertEquals(-1, Strategy.getHardHandAdvice(22, 5));
	}

	@Test
	public void surrender() {
		assertEquals(4, Strategy.getHardHandAdvice(16, 9));
		assertEquals(4, Strategy.getHardHandAdvice(16, 1));
		assertEquals(4, Strategy.getHardHandAdvice(15, 10));
		// 15 surrenders against a 10 but only hits against an ace, while 16 surrenders against
		// both.
		assertEquals(0, Strategy.getHardHandAdvice(15, 1));
	}

	@Test
	public void softHands() {
		assertEquals(2, Strategy.getSoftHandAdvice(2, 5));
		assertEquals(0, Strategy.getSoftHandAdvice(2, 4));
		assertEquals(1, Strategy.getSoftHandAdvice(7, 2));
		assertEquals(0, Strategy.getSoftHandAdvice(7, 9));
		assertEquals(1, Strategy.getSoftHandAdvice(8, 6));
	}

	@Test
	public void pairs() {
		assertEquals(3, Strategy.getPairHandAdvice(1, 1));
		assertEquals(3, Strategy.getPairHandAdvice(8, 10));
		assertEquals(1, Strategy.getPairHandAdvice(9, 7));
		assertEquals(3, Strategy.getPairHandAdvice(9, 8));
		assertEquals(2, Strategy.getPairHandAdvice(5, 9));
		assertEquals(0, Strategy.getPairHandAdvice(4, 4));
		assertEquals(1, Strategy.getPairHandAdvice(10, 6));
	}
}
