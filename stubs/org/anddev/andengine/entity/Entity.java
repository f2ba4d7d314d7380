// Stand-in for AndEngine (GLES1): an entity tree whose modifiers advance on the engine's update
// loop. Lists are copied on write, as modifiers and their listeners change them while they are
// walked (a removed modifier, a sort of the children).
package org.anddev.andengine.entity;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class Entity implements IEntity {

	private final CopyOnWriteArrayList<Entity> children = new CopyOnWriteArrayList<Entity>();
	private final CopyOnWriteArrayList<MoveModifier> modifiers = new CopyOnWriteArrayList<MoveModifier>();
	private volatile float x, y;
	protected float width, height;
	private boolean visible = true;
	private int zIndex;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public void attachChild(Entity pEntity) {
		children.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		return children.remove(pEntity);
	}

	public void sortChildren() {
		children.sort(Comparator.comparingInt(e -> e.zIndex));
	}

	public void setZIndex(int pZIndex) {
		zIndex = pZIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	/**
	 * Ignored here; in AndEngine culling only skips drawing of off-camera shapes.
	 */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public void setPosition(IEntity pOther) {
		setPosition(pOther.getX(), pOther.getY());
	}

	public void registerEntityModifier(MoveModifier pModifier) {
		modifiers.add(pModifier);
	}

	public boolean unregisterEntityModifier(MoveModifier pModifier) {
		return modifiers.remove(pModifier);
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Compares with the entity's own position and size alone, unlike AndEngine, which tests the
	 * shape's area in scene coordinates, taking parents, rotation and scale into account.
	 */
	public boolean contains(float pX, float pY) {
		return pX >= x && pX < x + width && pY >= y && pY < y + height;
	}

	public void onUpdate(float pSecondsElapsed) {
		for (MoveModifier modifier : modifiers) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				modifiers.remove(modifier);
			}
		}
		for (Entity child : children) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
