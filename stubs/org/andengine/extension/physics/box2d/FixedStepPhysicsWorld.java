// Stand-in for AndEngine's FixedStepPhysicsWorld: steps the world in fixed steps, as many as the
// frame's seconds hold.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		// This stub has no cap on steps per update; AndEngine limits them.
		while (mSecondsElapsedAccumulator >= mTimeStep) {
			step(mTimeStep);
			mSecondsElapsedAccumulator -= mTimeStep;
		}
	}
}
