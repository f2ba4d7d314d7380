// Stand-in for AndEngine (GLES1): nothing is drawn, so the ratio is only kept as given.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
