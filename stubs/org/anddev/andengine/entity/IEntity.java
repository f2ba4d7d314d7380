// Stand-in for AndEngine (GLES1): only what this project calls; nothing is drawn.
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();
}
