// Stand-in for AndEngine's PhysicsConnector: after each step it puts the entity where its body is
// (and turns it with the body when asked to).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector {
	private final Entity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final Entity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public void onUpdate() {
		if (mUpdatePosition) {
			mEntity.setPosition(mBody.getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, mBody.getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation) {
			mEntity.setRotation((float) -Math.toDegrees(mBody.getAngle()));
		}
	}
}
