/*
 * Int codes for round outcomes, one distinct value from 0 to 6 per outcome.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.constants;

/**
 * Contains static values that represent the game results.
 */
public class GameResult {

	public static final int PLAYER_WON = 0;
	public static final int DEALER_WON = 1;
	public static final int PLAYER_BUSTED = 2;
	public static final int DEALER_BUSTED = 3;
	public static final int PLAYER_GOT_BLACKJACK = 4;
	public static final int DEALER_GOT_BLACKJACK = 5;
	public static final int PUSH = 6;
	/**
	 * -1 lies outside the outcome codes, marking an unfinished round.
	 */
	public static final int STILL_PLAYING = -1;
}
