// Stand-in for AndEngine (GLES1): moves an entity over a duration on the engine's update loop.
package org.anddev.andengine.entity.modifier;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartOut;

public class MoveModifier implements IModifier<IEntity> {

	protected final float duration, fromX, toX, fromY, toY;
	private final EaseQuartOut ease;
	private final CopyOnWriteArrayList<IModifierListener<IEntity>> listeners = new CopyOnWriteArrayList<IModifierListener<IEntity>>();
	private float elapsed = -1;
	/**
	 * Starts false in this stub, so a finished modifier stays registered unless
	 * setRemoveWhenFinished(true) is called; AndEngine removes finished modifiers by default.
	 */
	private boolean removeWhenFinished;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, EaseQuartOut pEase) {
		duration = pDuration;
		fromX = pFromX;
		toX = pToX;
		fromY = pFromY;
		toY = pToY;
		ease = pEase;
	}

	public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
		listeners.add(pModifierListener);
	}

	public void setRemoveWhenFinished(boolean pRemoveWhenFinished) {
		removeWhenFinished = pRemoveWhenFinished;
	}

	protected void move(Entity pEntity, float pPercentage) {
		pEntity.setPosition(fromX + (toX - fromX) * pPercentage, fromY + (toY - fromY) * pPercentage);
	}

	/**
	 * Advances this modifier; returns true when it is over and is to be removed.
	 */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (elapsed >= duration) {
			return removeWhenFinished;
		}
		if (elapsed < 0) {
			elapsed = 0;
			for (IModifierListener<IEntity> listener : listeners) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		elapsed = Math.min(elapsed + pSecondsElapsed, duration);
		move(pEntity, ease == null ? elapsed / duration : ease.getPercentage(elapsed, duration));
		if (elapsed < duration) {
			return false;
		}
		for (IModifierListener<IEntity> listener : listeners) {
			listener.onModifierFinished(this, pEntity);
		}
		return removeWhenFinished;
	}
}
