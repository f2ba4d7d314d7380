// Stand-in for AndEngine (GLES1): what the engine is created with.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		PORTRAIT
	}

	private final Camera camera;
	private boolean needsSound;

	/**
	 * Only the camera is kept here; AndEngine also keeps fullscreen, orientation and resolution
	 * policy.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}

	public boolean needsSound() {
		return needsSound;
	}

	public EngineOptions setNeedsSound(boolean pNeedsSound) {
		needsSound = pNeedsSound;
		return this;
	}
}
