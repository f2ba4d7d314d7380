// Stand-in for AndEngine (GLES1): nothing is uploaded, as nothing is drawn.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTextures(BitmapTextureAtlas... pTextures) {
	}
}
