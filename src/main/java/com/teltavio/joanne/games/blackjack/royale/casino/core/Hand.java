package com.teltavio.joanne.games.blackjack.royale.casino.core;

import java.util.ArrayList;

/**
 * The array list that represents the player and dealer hand.
 */
public class Hand extends ArrayList<Card> {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the best Blackjack value of this hand.
	 * 
	 * @return The best Blackjack value of this hand.
	 */
	public int getBestValue() {

		// One flag is enough: only one ace can count 11, since two would make 22.
		boolean hasAce = false;
		int value = 0;

		// Concealed cards are skipped, so while the dealer's hole card is hidden this is the up
		// card's value alone.
		for (int i = 0; i < size(); i++) {

			// Ignore concealed cards
			if (!get(i).isConcealed()) {

				// Count if it's an usable ace. Any more aces would bust the hand
				if (get(i).isAce()) {
					hasAce = true;
				}
				value += get(i).getValue();
			}
		}

		// Aces make the best value either equal to or 10 more than the normal value, depending if the hand would bust
		return value + (hasAce && (value <= 11) ? 10 : 0);
	}

	/**
	 * Returns whether this hand has a useable ace, which means there is an ace and the hand wouldn't bust with it being an 11.
	 * 
	 * @return Whether this hand has a useable ace, which means there is an ace and the hand wouldn't bust with it being an 11.
	 */
	public boolean hasUseableAce() {
		boolean hasAce = false;
		int value = 0;

		for (int i = 0; i < size(); i++) {

			// Ignore concealed cards
			if (!get(i).isConcealed()) {

				// Count if it's an usable ace. Any more aces would bust the hand
				if (get(i).isAce()) {
					hasAce = true;
				}
				value += get(i).getValue();
			}
		}

		// Same test as getBestValue. For example, A + 6 gives 7 <= 11, a usable ace; A + 6 + 9
		// gives 16 > 11, no usable ace.
		return hasAce && (value <= 11);
	}
}
