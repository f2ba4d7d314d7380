/*
 * Makes a two-frame tiled sprite act as a round push button. A touch inside its inscribed circle
 * shows frame 1 on press. On release it restores frame 0 and passes the stored value to the
 * scene's onPlayButtonPressed.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.ui;

import com.teltavio.joanne.games.blackjack.royale.casino.screens.GameScene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ButtonSprite extends TiledSprite {

	private GameScene scene;
	private int value;

	public ButtonSprite(final GameScene pScene, final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final int pValue) {
		super(pX, pY, pTiledTextureRegion);
		scene = pScene;
		value = pValue;
	}
	
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {		
		// The circle is centred on the sprite with a radius of half the width. On a 100x100
		// sprite, a touch at (90,90) lies about 56.6 from (50,50), so it misses.
		if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth()/2, getHeight()/2, getWidth()/2)) {
			if (pSceneTouchEvent.isActionDown()) {
				this.setCurrentTileIndex(1);
			} else if (pSceneTouchEvent.isActionUp()) {
				this.setCurrentTileIndex(0);
				scene.onPlayButtonPressed(value);
			}
		} else {
			// A touch that moves outside the circle only resets the frame and never fires the
			// button.
			this.setCurrentTileIndex(0);
		}
		// Every touch is reported as handled, even one outside the circle.
		return true;
	}
	
	public boolean insideCircle(float x1, float y1, float x2, float y2, float r) {
		return Math.sqrt(Math.pow(x2-x1, 2) + Math.pow(y2-y1, 2)) <= r;
	}
}
