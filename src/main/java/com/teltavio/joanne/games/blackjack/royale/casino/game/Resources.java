/*
 * Loads every texture, font and sound once into static fields that the scenes read. Images come
 * from assets under gfx/ and are packed into a few texture atlases at fixed pixel positions. Those
 * atlases and the fonts are then handed to the engine's managers; sounds come from mfx/. load must
 * run before any sprite is built from these fields, which is why the activity calls it from
 * onLoadResources.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.teltavio.joanne.games.blackjack.royale.casino.core.Card;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The textures, fonts and sounds of the game.
 */
public class Resources {

	/**
	 * Cards 0 to 51 by Card.getIndex, 52 the card back.
	 */
	public static TextureRegion[] cardsTextureRegion = new TextureRegion[53];
	public static TextureRegion backgroundTextureRegion;
	public static TextureRegion bgDeckTextureRegion;
	public static TextureRegion bgRulesTextureRegion;
	public static TextureRegion bgBetplaceTextureRegion;

	public static TiledTextureRegion adviceButtonTextureRegion;
	/**
	 * 0 the leaderboard button, 1 the coins button.
	 */
	public static TiledTextureRegion[] googlePlayServiceButtonsTextureRegion = new TiledTextureRegion[2];
	/**
	 * Indexed in CHIPS order: the 5, 25 and 100 chip images.
	 */
	public static TiledTextureRegion[] chipsTextureRegion = new TiledTextureRegion[3];
	/**
	 * Indexed in PLAY_BUTTONS order, from 0 deal to 6 login.
	 */
	public static TiledTextureRegion[] playButtonsTextureRegion = new TiledTextureRegion[7];
	/**
	 * Five tiles stacked in one column. GameSceneTest expects the tile index to equal a Strategy
	 * move, such as 2 for double and 4 for surrender.
	 */
	public static TiledTextureRegion adviceMessageTextureRegion;
	public static TiledTextureRegion gameResultTextureRegion;

	public static Font betValueFont;
	public static Font balanceValueFont;
	public static Font dealerCountFont;
	public static Font playerCountFont;

	public static Sound chipEmptySound;
	public static Sound cardDealingSound;
	public static Sound chipStackingSound;
	public static Sound chipRemovingSound;

	private static final String[] CHIPS = { "chip_5.png", "chip_25.png", "chip_100.png" };
	private static final String[] PLAY_BUTTONS = { "button_deal.png", "button_hit.png", "button_stand.png", "button_double.png", "button_split.png",
			"button_surrender.png", "button_login.png" };

	/**
	 * Loads every texture, font and sound through the engine.
	 */
	public static void load(Engine pEngine, Context pContext) {
		// The base path is a static setting of the factory, so every asset name below is read from
		// gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Fourteen cards per row at 70 by 96 pixels, in four rows, fill 980 by 384 pixels of this
		// 1024 by 512 atlas.
		BitmapTextureAtlas cardsTexture = new BitmapTextureAtlas(1024, 512);
		for (int i = 0; i < 53; i++) {
			// Faces 0 to 51 take their asset names from i % 13 and i / 13; for example, index 27
			// gives 1 and 2. Index 52 is the back.
			String name = (i < 52) ? Card.getCardAssetName(i % 13, i / 13) : "card_back.png";
			// Each card is placed at ((i % 14) × 70, (i / 14) × 96). Index 27 lands in column 13,
			// row 1, at (910, 96), and the back at index 52 lands at (700, 288).
			cardsTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardsTexture, pContext, "cards/" + name, (i % 14) * 70, (i / 14) * 96);
		}

		BitmapTextureAtlas backgroundTexture = new BitmapTextureAtlas(512, 1024);
		backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, pContext, "background.png", 0, 0);

		// One 1024 by 1024 atlas holds the table art, messages and all buttons. Play buttons stack
		// at x 512 every 100 pixels, chips at x 712 every 90 pixels, and the advice and service
		// buttons sit below the chips at 270, 320 and 370.
		BitmapTextureAtlas tableTexture = new BitmapTextureAtlas(1024, 1024);
		bgRulesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tableTexture, pContext, "bg_rules.png", 0, 0);
		bgBetplaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tableTexture, pContext, "bg_betplace.png", 0, 40);
		bgDeckTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tableTexture, pContext, "bg_deck.png", 187, 40);
		// Tiled regions are cut into columns by rows: 1 by 5 here and 1 by 7 for the results,
		// while each button is 2 by 1, two tiles side by side.
		adviceMessageTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, "advice_message.png", 0, 170, 1, 5);
		gameResultTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, "game_result.png", 0, 470, 1, 7);
		for (int i = 0; i < 7; i++) {
			playButtonsTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, PLAY_BUTTONS[i], 512, i * 100, 2, 1);
		}
		for (int i = 0; i < 3; i++) {
			chipsTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, CHIPS[i], 712, i * 90, 2, 1);
		}
		adviceButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, "advice_button.png", 712, 270, 2, 1);
		googlePlayServiceButtonsTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, "leaderboard_button.png", 712, 320, 2, 1);
		googlePlayServiceButtonsTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tableTexture, pContext, "coins_button.png", 712, 370, 2, 1);

		// Each font renders its glyphs into its own 256 by 256 atlas.
		BitmapTextureAtlas betFontTexture = new BitmapTextureAtlas(256, 256);
		BitmapTextureAtlas balanceFontTexture = new BitmapTextureAtlas(256, 256);
		BitmapTextureAtlas dealerFontTexture = new BitmapTextureAtlas(256, 256);
		BitmapTextureAtlas playerFontTexture = new BitmapTextureAtlas(256, 256);
		Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		betValueFont = new Font(betFontTexture, bold, 28, true, Color.WHITE);
		balanceValueFont = new Font(balanceFontTexture, bold, 20, true, Color.YELLOW);
		dealerCountFont = new Font(dealerFontTexture, bold, 24, true, Color.WHITE);
		playerCountFont = new Font(playerFontTexture, bold, 24, true, Color.WHITE);

		// The atlases and fonts are handed to the engine's texture and font managers, which load
		// them for drawing.
		pEngine.getTextureManager().loadTextures(cardsTexture, backgroundTexture, tableTexture, betFontTexture, balanceFontTexture, dealerFontTexture,
				playerFontTexture);
		pEngine.getFontManager().loadFonts(betValueFont, balanceValueFont, dealerCountFont, playerCountFont);

		// The sound factory has its own base path, separate from the bitmap one.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			chipEmptySound = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), pContext, "chip_empty.wav");
			cardDealingSound = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), pContext, "card_dealing.wav");
			chipStackingSound = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), pContext, "chip_stacking.wav");
			chipRemovingSound = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), pContext, "chip_removing.wav");
		} catch (IOException e) {
			// A missing or unreadable sound stops loading with an unchecked exception rather than
			// leaving its field null.
			throw new IllegalStateException(e);
		}
	}
}
