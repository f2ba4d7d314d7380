// Stand-in for AndEngine (GLES1): a region of a texture, sized as its image.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {

	private final int width, height;

	public TextureRegion(int pWidth, int pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
