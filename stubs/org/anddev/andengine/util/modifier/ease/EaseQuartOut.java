// Stand-in for AndEngine (GLES1): the quartic ease-out curve.
package org.anddev.andengine.util.modifier.ease;

public class EaseQuartOut {

	private static final EaseQuartOut INSTANCE = new EaseQuartOut();

	public static EaseQuartOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float rest = 1 - pSecondsElapsed / pDuration;
		return 1 - rest * rest * rest * rest;
	}
}
