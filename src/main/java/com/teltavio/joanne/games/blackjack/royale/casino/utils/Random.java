/*
 * Shares one java.util.Random, seeded with the millisecond clock at class load.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.utils;

import java.util.Date;

public class Random{

	public static java.util.Random random = new java.util.Random(new Date().getTime());
	
}
