// Stand-in for AndEngine (GLES1): a background made of a sprite; nothing is drawn.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	public SpriteBackground(Sprite pSprite) {
	}
}
