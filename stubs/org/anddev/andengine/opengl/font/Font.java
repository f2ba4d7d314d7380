// Stand-in for AndEngine (GLES1): a font that only measures; each glyph is taken as 0.6 of the size.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final float size;

	public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		size = pSize;
	}

	public float getSize() {
		return size;
	}

	public float getStringWidth(String pText) {
		return pText.length() * size * 0.6f;
	}
}
