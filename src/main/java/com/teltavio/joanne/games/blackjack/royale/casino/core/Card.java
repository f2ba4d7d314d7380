package com.teltavio.joanne.games.blackjack.royale.casino.core;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.CardRank;
import com.teltavio.joanne.games.blackjack.royale.casino.constants.CardSuit;

/**
 * A card from a playing deck.<br>
 * <br>
 * A card can be concealed until the revealCard method is called on this card.
 */
public class Card {

	private int rank;
	private int suit;
	/**
	 * Hand skips concealed cards, so such a card adds nothing to a total until it is revealed.
	 */
	private boolean isConcealed;

	/**
	 * Constructor.<br>
	 * <br>
	 * The isConcealed value will be false.
	 * 
	 * @param pRank The card rank.
	 * @param pSuit The card suit.
	 */
	public Card(int pRank, int pSuit) {
		rank = pRank;
		suit = pSuit;
		isConcealed = false;
	}

	/**
	 * Constructor.
	 * 
	 * @param pRank The card rank.
	 * @param pSuit The card suit.
	 * @param pIsConcealed Boolean indicating if the card will be concealed
	 *            until revealed.
	 */
	public Card(int pRank, int pSuit, boolean pIsConcealed) {
		rank = pRank;
		suit = pSuit;
		isConcealed = pIsConcealed;
	}

	/**
	 * Returns the rank of the card.
	 * 
	 * @return The rank of the card.
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * Returns the suit of the card.
	 * 
	 * @return The suit of the card.
	 */
	public int getSuit() {
		return suit;
	}

	/**
	 * Returns whether the card is concealed or not.
	 * 
	 * @return Boolean indicating if the card is concealed or not.
	 */
	public boolean isConcealed() {
		return isConcealed;
	}

	/**
	 * Method to conceal a card until revealed again.
	 */
	public void concealCard() {
		isConcealed = true;
	}

	/**
	 * Method to reveal a concealed card.
	 */
	public void revealCard() {
		isConcealed = false;
	}

	/**
	 * Returns whether the card is an ace or not.
	 * 
	 * @return Boolean indicating if this card is an ace or not.
	 */
	public boolean isAce() {
		return (rank == CardRank.ACE);
	}

	/**
	 * Returns the index value of the card.
	 * 
	 * @return The index value of the card.
	 */
	public int getIndex() {
		// Index into the card texture table: suit * 13 + rank gives 0 to 51. For example, KING of
		// CLUBS is 2 * 13 + 12 = 38. Slot 52 holds the card back, so a valid card never reaches
		// it.
		return ((suit * 13) + rank);
	}

	/**
	 * Returns the Blackjack value of the card.
	 * 
	 * @return The Blackjack value of the card.
	 */
	public int getValue() {
		int value;
		// JACK, QUEEN and KING count 10 like TEN. ACE counts 1 here, and Hand decides when it
		// counts 11. For example, SEVEN (rank 6) gives 7.
		if (rank > CardRank.NINE) {
			value = 10;
		} else {
			value = rank + 1;
		}
		return value;
	}

	/**
	 * Returns a {@link String} with the filename of this card's texture asset.
	 * 
	 * @return Card texture's asset name.
	 */
	public static String getCardAssetName(int pCardRank, int pCardSuit) {
		// For example, rank TEN and suit SPADES give "card_TS.png".
		return "card_" + CardRank.getRankSymbol(pCardRank) + CardSuit.getSuitSymbol(pCardSuit) + ".png";
	}
}
