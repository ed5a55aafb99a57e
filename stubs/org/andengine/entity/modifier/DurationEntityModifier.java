// Stand-in for AndEngine's DurationEntityModifier: runs for a duration, setting its values along
// the ease.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	private static final IEaseFunction LINEAR = new IEaseFunction() { };

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pListener);
		mDuration = pDuration;
		mEaseFunction = (pEaseFunction == null) ? LINEAR : pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValue(pItem, mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		mFinished = mSecondsElapsed >= mDuration;
		return used;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float lerp(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
