// Stand-in for AndEngine (GLES1): a texture that regions are placed on; nothing is uploaded.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas {

	public BitmapTextureAtlas(int pWidth, int pHeight) {
	}
}
