package com.teltavio.joanne.games.blackjack.royale.casino.constants;

/**
 * Contains static values that represent the suit of a card.
 */
public class CardSuit {

	/**
	 * Suit order fixes the texture index, since Card.getIndex multiplies the suit by 13. HEARTS
	 * covers 0 to 12 and SPADES 39 to 51.
	 */
	public static final int HEARTS = 0;
	public static final int DIAMONDS = 1;
	public static final int CLUBS = 2;
	public static final int SPADES = 3;

	/**
	 * Returns a {@link String} with the symbol that represents the suit.
	 * 
	 * @param pCardSuit The suit of the card.
	 * @return Symbol that represents the suit.
	 */
	public static String getSuitSymbol(int pCardSuit) {
		String suit;
		switch (pCardSuit) {
		case HEARTS:
			suit = "H";
			break;
		case DIAMONDS:
			suit = "D";
			break;
		case CLUBS:
			suit = "C";
			break;
		// Any value other than 0 to 2 falls through to "S", so an out-of-range suit still yields a
		// symbol.
		default:
			suit = "S";
			break;
		}
		return suit;
	}
}
