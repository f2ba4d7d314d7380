/*
 * Keeps an int and shows it as plain decimal text, updating the display on each setValue.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.ui;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class NumberText extends ChangeableText {

	private int value;
	
	public NumberText(float pX, float pY, Font pFont, String pText, final int pValue) {
		super(pX, pY, pFont, pText);
		// The given pText is replaced at once by the value's digits.
		setValue(pValue);
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int newValue) {
		value = newValue;
		setText(String.valueOf(value));
	}

}
