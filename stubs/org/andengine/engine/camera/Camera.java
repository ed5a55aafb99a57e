// Stand-in for AndEngine's Camera: the part of the scene on screen and its HUD. The game only ever
// stops chasing (setChaseEntity(null)), so the stand-in follows no entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera {
	private final float mWidth, mHeight;
	private float mCenterX, mCenterY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth * 0.5f;
		mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }
	public void setChaseEntity(final Entity pChaseEntity) { }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	/**
	 * Does nothing; AndEngine's camera updates its HUD here.
	 */
	public void onUpdate(final float pSecondsElapsed) {
	}
}
