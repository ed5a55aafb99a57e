// Stand-in for the crop resolution policy: the visible part of the camera, in camera coordinates.
// The stand-in's view shows the whole camera, so nothing is cropped.
package org.andengine.engine.options.resolutionpolicy;

public class CropResolutionPolicy {
	private final float mCameraWidth, mCameraHeight;

	public CropResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
	}

	public float getLeft() { return 0; }
	public float getRight() { return mCameraWidth; }
	public float getBottom() { return 0; }
	public float getTop() { return mCameraHeight; }
}
