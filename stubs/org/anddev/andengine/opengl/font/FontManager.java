// Stand-in for AndEngine (GLES1): nothing is uploaded, as nothing is drawn.
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFonts(Font... pFonts) {
	}
}
