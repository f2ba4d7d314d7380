package com.teltavio.joanne.games.blackjack.royale.casino.constants;

/**
 * Contains static values that represent the rank of a card.
 */
public class CardRank {

	/**
	 * Ranks run 0 to 12 with ACE at 0, so rank + 1 is the face number for TWO to NINE.
	 * Card.getIndex and Card.getValue depend on this order.
	 */
	public static final int ACE = 0;
	public static final int TWO = 1;
	public static final int THREE = 2;
	public static final int FOUR = 3;
	public static final int FIVE = 4;
	public static final int SIX = 5;
	public static final int SEVEN = 6;
	public static final int EIGHT = 7;
	public static final int NINE = 8;
	public static final int TEN = 9;
	public static final int JACK = 10;
	public static final int QUEEN = 11;
	public static final int KING = 12;

	/**
	 * Returns a {@link String} with the symbol that represents the rank.
	 * 
	 * @param pCardRank The rank of the card.
	 * @return Symbol that represents the rank.
	 */
	public static String getRankSymbol(int pCardRank) {
		String rank;
		switch (pCardRank) {
		case ACE:
			rank = "A";
			break;
		case TEN:
			rank = "T";
			break;
		case JACK:
			rank = "J";
			break;
		case QUEEN:
			rank = "Q";
			break;
		case KING:
			rank = "K";
			break;
		default:
			// TWO to NINE become "2" to "9". TEN uses "T", so every symbol is one character.
			rank = String.valueOf(pCardRank + 1);
			break;
		}
		return rank;
	}
}
