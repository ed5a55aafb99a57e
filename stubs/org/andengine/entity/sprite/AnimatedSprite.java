// Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region and steps through the
// tiles on elapsed time, telling its listener when the animation starts and ends.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop, mAnimationRunning;
	private long mAnimationMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/** Every tile for pFrameDuration milliseconds. */
	public void animate(final long pFrameDuration, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] durations = new long[getTiledTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDuration);
		animate(durations, 0, pLoop, pAnimationListener);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex, each for its own duration. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// Arrays.copyOf trims the durations or pads them with zero durations to fit the tile
		// range, while AndEngine throws when the lengths differ.
		animate(Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1), pFirstTileIndex, pLoop, null);
	}

	private void animate(final long[] pFrameDurations, final int pFirstTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationMilliseconds = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFirstTileIndex;
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 1);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mAnimationMilliseconds += Math.round(pSecondsElapsed * 1000);
		final long total = Arrays.stream(mFrameDurations).sum();
		if (!mLoop && mAnimationMilliseconds >= total) {
			mAnimationRunning = false;
			mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationFinished(this);
			}
			return;
		}
		long time = mAnimationMilliseconds % total;
		int frame = 0;
		while (time >= mFrameDurations[frame]) {
			time -= mFrameDurations[frame++];
		}
		mCurrentTileIndex = mFirstTileIndex + frame;
	}

	/**
	 * This stub only ever calls onAnimationStarted and onAnimationFinished, while AndEngine also
	 * reports each frame change and each finished loop through the other two methods.
	 */
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
