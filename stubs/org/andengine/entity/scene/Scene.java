// Stand-in for AndEngine's Scene: the root of a tree that the engine updates each frame. A touch
// goes to the touch areas that hold its point (in registration order, or the reverse when set front
// to back), then to the area listener, and what no area took reaches the scene touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mOnAreaTouchTraversalFrontToBack;
	private Background mBackground;

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void unregisterTouchArea(final ITouchArea pTouchArea) { mTouchAreas.remove(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void setOnAreaTouchTraversalFrontToBack() { mOnAreaTouchTraversalFrontToBack = true; }
	/**
	 * Does nothing in this stub; in AndEngine, enabling it sends the later moves and the up of a
	 * touch to the area that took its down.
	 */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { }
	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	public Background getBackground() { return mBackground; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = 0; i < areas.length; i++) {
			final ITouchArea area = areas[mOnAreaTouchTraversalFrontToBack ? areas.length - 1 - i : i];
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				final float[] local = area.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
				if (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
