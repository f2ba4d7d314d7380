// Stand-in for AndEngine (GLES1): a modifier and the listener told when it starts and finishes.
package org.anddev.andengine.util.modifier;

/**
 * AndEngine's interface also declares update methods.
 */
public interface IModifier<T> {

	void addModifierListener(IModifierListener<T> pModifierListener);

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
