package com.teltavio.joanne.games.blackjack.royale.casino.constants;

/**
 * Contains static values that represent all the scenes of the game.
 */
public class SceneType {

	/**
	 * Scene identifiers are consecutive from 0 and must stay distinct.
	 */
	public static final int SPLASH_SCENE = 0;
	public static final int MENU_SCENE = 1;
	public static final int GAME_SCENE = 2;
	public static final int STATISTICS_SCENE = 3;
	public static final int SETTINGS_SCENE = 4;
	public static final int MORE_GAMES_SCENE = 5;
}
