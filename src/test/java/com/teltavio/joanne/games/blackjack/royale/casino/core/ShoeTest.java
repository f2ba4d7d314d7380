/*
 * Checks that init fills a shoe with whole decks in shuffled order, and that shuffleDeckIfNeeded
 * refills it once it drops below the quarter mark. Dealt cards are counted by getIndex.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavio.joanne.games.blackjack.royale.casino.utils.Random;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ShoeTest {

	private static Map<Integer, Integer> deal(Shoe pShoe, int pCards) {
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (int i = 0; i < pCards; i++) {
			counts.merge(pShoe.dealCard().getIndex(), 1, Integer::sum);
		}
		return counts;
	}

	@Test
	public void dealsEveryCardOfEachDeckShuffled() {
		// A fixed seed makes the shuffle, and so the count below, repeatable.
		Random.random = new java.util.Random(7);
		Shoe shoe = new Shoe();
		shoe.init(2);
		int inPlace = 0;
		for (int i = 0; i < 52; i++) {
			// Counts how many of the first 52 cards dealt have an index equal to their position.
			inPlace += (shoe.dealCard().getIndex() == i) ? 1 : 0;
		}
		assertTrue("shuffled", inPlace < 10);
		shoe.init(2);
		// Dealing all 104 cards of two decks must give each of the 52 indices exactly twice.
		Map<Integer, Integer> counts = deal(shoe, 104);
		assertEquals(52, counts.size());
		assertTrue(counts.values().stream().allMatch(count -> count == 2));
	}

	@Test
	public void refillsWhenLow() {
		Shoe shoe = new Shoe();
		shoe.init(1);
		// Dealing 40 leaves 12, which is under 13 for one deck, so the next call rebuilds a full
		// set of 52 distinct cards.
		deal(shoe, 40);
		shoe.shuffleDeckIfNeeded();
		assertEquals(52, deal(shoe, 52).size());
	}
}
