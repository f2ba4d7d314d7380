// Stand-in for AndEngine (GLES1): moves an entity along x alone, linearly.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveXModifier extends MoveModifier {

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX, 0, 0, null);
	}

	@Override
	protected void move(Entity pEntity, float pPercentage) {
		pEntity.setPosition(fromX + (toX - fromX) * pPercentage, pEntity.getY());
	}
}
