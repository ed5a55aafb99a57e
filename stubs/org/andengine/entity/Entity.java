// Stand-in for AndEngine's Entity (GLES2-AnchorCenter): y grows upward, the position is where the
// anchor (the centre by default) sits in the parent, and a child's (0,0) is the lower-left corner.
// It draws nothing; it keeps the state the game reads back and runs modifiers, update handlers and
// children each frame.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity, ITouchArea {
	protected float mX, mY, mWidth, mHeight, mRotation;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected float mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	protected boolean mVisible = true, mIgnoreUpdate;
	protected int mZIndex;
	protected Entity mParent;
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * mScaleX; }
	public float getRotation() { return mRotation; }
	public float getScaleX() { return mScaleX; }
	public boolean isVisible() { return mVisible; }
	public boolean hasParent() { return mParent != null; }
	public ArrayList<Entity> getChildren() { return mChildren; }

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setWidth(final float pWidth) { mWidth = pWidth; }
	public void setHeight(final float pHeight) { mHeight = pHeight; }
	@Override
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public void setScale(final float pScale) { setScale(pScale, pScale); }

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/**
	 * Does nothing here, whereas AndEngine's Entity keeps the alpha, so an AlphaModifier leaves no
	 * trace; the colour setters below drop their values the same way.
	 */
	@Override
	public void setAlpha(final float pAlpha) { }
	public void setColor(final Color pColor) { }

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { }

	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public void setCullingEnabled(final boolean pCullingEnabled) { }

	public void setAnchorCenter(final float pX, final float pY) {
		mAnchorCenterX = pX;
		mAnchorCenterY = pY;
	}

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	/**
	 * Resets only these fields, whereas AndEngine's reset also resets the entity's modifiers and
	 * children.
	 */
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
	}

	public void dispose() {
	}

	// ---- tree ----

	public void attachChild(final Entity pEntity) {
		// No check for an existing parent: AndEngine's attachChild throws IllegalStateException,
		// while here the entity is re-parented and also stays in its old parent's child list.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		// Clears the parent link even when pEntity is not a child here, where AndEngine unlinks
		// only a removed child.
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	// ---- update ----

	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// ---- coordinates: scale about the scale centre, turn clockwise about the rotation centre,
	// then put the anchor at the position ----

	private float[] convertLocalToParent(float pX, float pY) {
		final float scx = mScaleCenterX * mWidth, scy = mScaleCenterY * mHeight;
		pX = scx + (pX - scx) * mScaleX;
		pY = scy + (pY - scy) * mScaleY;
		final float rcx = mRotationCenterX * mWidth, rcy = mRotationCenterY * mHeight;
		final double angle = Math.toRadians(-mRotation);
		final float dx = pX - rcx, dy = pY - rcy;
		pX = rcx + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		pY = rcy + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { pX + mX - mAnchorCenterX * mWidth, pY + mY - mAnchorCenterY * mHeight };
	}

	private float[] convertParentToLocal(float pX, float pY) {
		pX -= mX - mAnchorCenterX * mWidth;
		pY -= mY - mAnchorCenterY * mHeight;
		final float rcx = mRotationCenterX * mWidth, rcy = mRotationCenterY * mHeight;
		final double angle = Math.toRadians(mRotation);
		final float dx = pX - rcx, dy = pY - rcy;
		pX = rcx + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		pY = rcy + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		final float scx = mScaleCenterX * mWidth, scy = mScaleCenterY * mHeight;
		return new float[] { scx + (pX - scx) / mScaleX, scy + (pY - scy) / mScaleY };
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			point = entity.convertLocalToParent(point[0], point[1]);
		}
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = (mParent == null) ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return convertParentToLocal(point[0], point[1]);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	/** Bounds in scene coordinates: minX, minY, maxX, maxY of the turned corners. */
	private float[] getSceneBounds() {
		// An axis-aligned box around the turned corners, so for a rotated entity collidesWith and
		// contains can answer true where AndEngine's shapes, which test the turned rectangle
		// itself, answer false.
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : new float[][] { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } }) {
			final float[] p = convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}

	public boolean collidesWith(final Entity pOther) {
		final float[] a = getSceneBounds(), b = pOther.getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
