/*
 * Holds a public static array of store search URIs for other code.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.utils;

public class DownloadApps {
	public static String[] links = {
			"market://search?q=pub:ExampleStudio"
	};
}
