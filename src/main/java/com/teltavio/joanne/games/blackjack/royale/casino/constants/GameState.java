/*
 * Int codes for the phases of a round; Dealer sets DEALING_TO_DEALER when a deal animation starts
 * and in playTurn.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.constants;

/**
 * Contains static values that represent the game states.
 */
public class GameState {

	public static final int INITIALIZING_GAME = 0;
	public static final int PLAYER_PLACING_BET = 1;
	public static final int DEALING_TO_DEALER = 2;
	public static final int DEALING_TO_PLAYER = 3;
	public static final int WAITING_USER_ACTION = 4;
	public static final int ROUND_FINISHED = 5;
}
