// Stand-in for AndEngine (GLES1): a text whose width follows its text and its font's size.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {

	private final Font font;

	public ChangeableText(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, pFont.getSize());
		font = pFont;
		setText(pText);
	}

	public void setText(String pText) {
		width = font.getStringWidth(pText);
	}
}
