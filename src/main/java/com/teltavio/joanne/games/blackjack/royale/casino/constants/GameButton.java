/*
 * Int codes for in-game buttons; Dealer.playTurn compares the scene's pressed button with DOUBLE
 * and STAND.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.constants;

/**
 * Contains static values that represent the in-game buttons.
 */
public class GameButton {

	/**
	 * -1 sits outside the 0 to 6 codes.
	 */
	public static final int NONE = -1;
	public static final int DEAL = 0;
	public static final int HIT = 1;
	public static final int STAND = 2;
	public static final int DOUBLE = 3;
	public static final int SPLIT = 4;
	public static final int SURRENDER = 5;
	public static final int FACEBOOK = 6;
}
