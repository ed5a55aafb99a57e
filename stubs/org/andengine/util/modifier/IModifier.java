// Stand-in for AndEngine's IModifier: a change over time, fed each frame's seconds.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns how many of the given seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
