package com.teltavio.joanne.games.blackjack.royale.casino.game;

/**
 * State of the Facebook login.
 */
public class FacebookFunctions {

	/**
	 * Set when the login button has been pressed.
	 */
	public static boolean isClicked;
}
