/*
 * Looks up the basic-strategy move for a hand in three tables of letters. Each table has one row
 * per hand and one column per dealer card, from ace to 10. A letter becomes a move number through
 * its position in MOVES. Hard totals outside the table are answered directly by range.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

/**
 * Basic strategy for a shoe game whose dealer stands on a soft 17, with doubling after a split and
 * surrender.<br>
 * <br>
 * Moves: 0 hit, 1 stand, 2 double, 3 split, 4 surrender; -1 where there is no advice. The dealer's
 * card is given by its Blackjack value, an ace as 1.
 */
public class Strategy {

	/**
	 * A letter's position is its move number: H 0, S 1, D 2, P 3, R 4.
	 */
	private static final String MOVES = "HSDPR";

	/**
	 * Hard totals 9 to 16; columns are the dealer's card: ace, then 2 to 10.
	 */
	private static final String[] HARD = {
			"HHDDDDHHHH", // 9
			"HDDDDDDDDH", // 10
			"HDDDDDDDDD", // 11
			"HHHSSSHHHH", // 12
			"HSSSSSHHHH", // 13
			"HSSSSSHHHH", // 14
			"HSSSSSHHHR", // 15
			"RSSSSSHHRR", // 16
	};

	/**
	 * Soft hands by the value of the cards beside the ace, 1 to 10.
	 */
	private static final String[] SOFT = {
			"HHHHHHHHHH", // A,A
			"HHHHDDHHHH", // A,2
			"HHHHDDHHHH", // A,3
			"HHHDDDHHHH", // A,4
			"HHHDDDHHHH", // A,5
			"HHDDDDHHHH", // A,6
			"HSDDDDSSHH", // A,7
			"SSSSSSSSSS", // A,8
			"SSSSSSSSSS", // A,9
			"SSSSSSSSSS", // A,10
	};

	/**
	 * Pairs by the value of one card, ace (1) to 10.
	 */
	private static final String[] PAIRS = {
			"PPPPPPPPPP", // A,A
			"HPPPPPPHHH", // 2,2
			"HPPPPPPHHH", // 3,3
			"HHHHPPHHHH", // 4,4
			"HDDDDDDDDH", // 5,5
			"HPPPPPHHHH", // 6,6
			"HPPPPPPHHH", // 7,7
			"PPPPPPPPPP", // 8,8
			"SPPPPPSPPS", // 9,9
			"SSSSSSSSSS", // 10,10
	};

	public static int getHardHandAdvice(int pTotal, int pDealerCard) {
		// Totals above 21 get no advice, 17 to 21 stand, 8 and below hit, and only 9 to 16 use the
		// table.
		if (pTotal > 21) {
			return -1;
		} else if (pTotal > 16) {
			return 1;
		} else if (pTotal < 9) {
			return 0;
		}
		// For example, hard 16 against a 10 gives row 16 − 9 = 7 and column 10 − 1 = 9, which
		// holds R, move 4.
		return getMove(HARD, pTotal - 9, pDealerCard);
	}

	public static int getSoftHandAdvice(int pOtherCards, int pDealerCard) {
		// For example, ace and 2 against a 5 gives row 1 and column 4, which holds D, move 2.
		return getMove(SOFT, pOtherCards - 1, pDealerCard);
	}

	public static int getPairHandAdvice(int pCardValue, int pDealerCard) {
		return getMove(PAIRS, pCardValue - 1, pDealerCard);
	}

	private static int getMove(String[] pTable, int pRow, int pDealerCard) {
		// A row or dealer card out of range gives -1 instead of throwing an exception.
		if (pRow < 0 || pRow >= pTable.length || pDealerCard < 1 || pDealerCard > 10) {
			return -1;
		}
		return MOVES.indexOf(pTable[pRow].charAt(pDealerCard - 1));
	}
}
