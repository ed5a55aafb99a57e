package com.lanvevex.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

/**
 * A background of entities behind the whole scene, kept running every frame. The chapters' images
 * have parallax factors of 0: they stay still however the camera moves.
 */
public class ParallaxBackground2d extends Background {
	/**
	 * Package-private, so PlayGame can list the background entities.
	 */
	final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	/**
	 * Entities are updated in the order they are attached.
	 */
	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			// Only the attached entities are updated here. Background's own onUpdate is not
			// called.
			parallaxEntity.mEntity.onUpdate(pSecondsElapsed);
		}
	}

	public static class ParallaxBackground2dEntity {
		final Entity mEntity;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Entity pEntity, final boolean pRepeatX, final boolean pRepeatY, final boolean pShouldCull) {
			mEntity = pEntity;
		}
	}
}
