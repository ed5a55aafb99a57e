// Stand-in for AndEngine's LoopEntityModifier: repeats its modifier a number of times, or forever
// for -1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	/**
	 * pLoopListener is dropped; AndEngine's loop modifier reports each loop to its loop listener.
	 */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount, final IEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		super(pListener);
		mLoopCount = pLoopCount;
		mModifier = pModifier;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0 && !mFinished) {
			final float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			mFinished = mLoopCount >= 0 && mLoop >= mLoopCount;
			mModifier.reset();
			if (used == 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}
}
