// Stand-in for AndEngine (GLES1): the part of the scene that fills the screen.
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float width, height;

	/**
	 * This stub drops pX and pY, unlike AndEngine's Camera, which keeps them.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
