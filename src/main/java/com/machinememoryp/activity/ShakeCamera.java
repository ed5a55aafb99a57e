package com.machinememoryp.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given seconds the view jumps about its centre by up to the
 * given intensity in pixels, then settles back where it was.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private float mShakeSecondsLeft;
	private float mIntensity;
	private float mRestX, mRestY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(final float pDuration, final float pIntensity) {
		// The rest point is taken only when no shake is running. A shake started mid-shake keeps
		// the original centre, not a displaced one.
		if (mShakeSecondsLeft <= 0) {
			mRestX = getCenterX();
			mRestY = getCenterY();
		}
		// A new shake restarts the time and intensity.
		mShakeSecondsLeft = pDuration;
		mIntensity = pIntensity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShakeSecondsLeft > 0) {
			mShakeSecondsLeft -= pSecondsElapsed;
			if (mShakeSecondsLeft > 0) {
				// Each axis moves by a uniform amount from -intensity up to intensity. With
				// intensity 5, the view moves at most 5 pixels.
				super.setCenter(mRestX + (mRandom.nextFloat() * 2 - 1) * mIntensity, mRestY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				// The last frame puts the view exactly back at rest.
				super.setCenter(mRestX, mRestY);
			}
		}
	}
}
