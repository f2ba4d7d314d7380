// Stand-in for AndEngine (GLES1): the root entity; hands each touch to the touch areas under it,
// the last registered first, until one takes it.
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final List<Entity> touchAreas = new CopyOnWriteArrayList<Entity>();
	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(SpriteBackground pBackground) {
	}

	public void registerTouchArea(Entity pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Entity pTouchArea) {
		return touchAreas.remove(pTouchArea);
	}

	/**
	 * Ignored here, so each touch goes to the area under it; AndEngine with binding on sends a
	 * gesture's later events to the area that took its down.
	 */
	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
	}

	public void onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		Entity[] areas = touchAreas.toArray(new Entity[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			if (areas[i].contains(x, y) && areas[i].onAreaTouched(pSceneTouchEvent, x - areas[i].getX(), y - areas[i].getY())) {
				return;
			}
		}
	}
}
