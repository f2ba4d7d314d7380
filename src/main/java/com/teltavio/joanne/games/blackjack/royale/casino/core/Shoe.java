/*
 * Builds a shuffled list of Card objects, deals from its front, and rebuilds it from scratch once
 * it runs low. init must run before dealCard, because the list starts empty.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.core;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.CardRank;
import com.teltavio.joanne.games.blackjack.royale.casino.constants.CardSuit;
import com.teltavio.joanne.games.blackjack.royale.casino.utils.Random;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The shoe that holds one or more shuffled 52-card decks.<br>
 * <br>
 * Cards are dealt from the top. Once fewer than a quarter of the cards are left, the next betting
 * phase fills and shuffles the shoe again.
 */
public class Shoe {

	private ArrayList<Card> cards = new ArrayList<Card>();
	private int numberOfDecks;

	/**
	 * Fills the shoe with new decks and shuffles it.
	 * 
	 * @param pNumberOfDecks Number of 52-card decks in the shoe.
	 */
	public void init(int pNumberOfDecks) {
		numberOfDecks = pNumberOfDecks;
		// Clearing first means a refill is a complete new set of cards rather than a top-up of
		// what was left.
		cards.clear();
		for (int i = 0; i < numberOfDecks; i++) {
			for (int suit = CardSuit.HEARTS; suit <= CardSuit.SPADES; suit++) {
				for (int rank = CardRank.ACE; rank <= CardRank.KING; rank++) {
					cards.add(new Card(rank, suit));
				}
			}
		}
		// Uses the shared Random.random, so seeding that generator makes the order repeatable.
		Collections.shuffle(cards, Random.random);
	}

	/**
	 * Removes the top card of the shoe and returns it.
	 * 
	 * @return The dealt card.
	 */
	public Card dealCard() {
		// Removing index 0 shifts the remaining cards down by one. An empty shoe throws
		// IndexOutOfBoundsException.
		return cards.remove(0);
	}

	/**
	 * Fills and shuffles the shoe again when it runs low.
	 */
	public void shuffleDeckIfNeeded() {
		// 13 cards per deck is a quarter of 52. For example, a 6-deck shoe of 312 cards refills
		// once fewer than 78 remain.
		if (cards.size() < numberOfDecks * 13) {
			init(numberOfDecks);
		}
	}
}
