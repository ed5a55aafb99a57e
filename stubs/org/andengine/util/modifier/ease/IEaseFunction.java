// Stand-in for AndEngine's IEaseFunction: every ease of the stand-in is linear.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	default float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (pDuration <= 0) ? 1 : pSecondsElapsed / pDuration;
	}
}
