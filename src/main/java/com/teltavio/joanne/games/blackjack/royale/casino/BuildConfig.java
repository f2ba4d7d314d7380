package com.teltavio.joanne.games.blackjack.royale.casino;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
