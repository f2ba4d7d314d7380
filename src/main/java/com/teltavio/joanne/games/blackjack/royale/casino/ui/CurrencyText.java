/*
 * Keeps a float amount and shows it as dollar text, refreshing the display on every set or add.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.ui;

import java.text.DecimalFormat;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class CurrencyText extends ChangeableText {

	private float value;
	/**
	 * Groups digits in threes and shows at most two decimals, so 1234.5 renders as "$ 1,234.5".
	 */
	private DecimalFormat formatter = new DecimalFormat("$ ###,###,###,###,###.##");
	
	public CurrencyText(float pX, float pY, Font pFont, String pText, final float pValue) {
		super(pX, pY, pFont, pText);
		setValue(pValue);
	}
	
	public float getValue() {
		return value;
	}
	
	public void addValue(float valueToAdd) {
		value += valueToAdd;
		setText(formatter.format(value));
	}
	
	public void setValue(float newValue) {
		value = newValue;
		setText(formatter.format(value));
	}

}
