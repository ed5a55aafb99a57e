// Stand-in for AndEngine's PhysicsFactory: fixture definitions, and bodies placed from entities in
// scene pixels, turned into metres at 32 pixels each.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** A circle as wide as the entity is, scaled, at its centre. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float[] center = pEntity.getSceneCenterCoordinates();
		final CircleShape circle = new CircleShape();
		circle.setRadius(pEntity.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, center[0], center[1], pBodyType, circle, pFixtureDef);
	}

	/** A static edge along the line, its ends taken to scene coordinates. */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final float[] start = pLine.convertLocalCoordinatesToSceneCoordinates(0, 0);
		final float[] end = pLine.convertLocalCoordinatesToSceneCoordinates(pLine.getX2() - pLine.getX(), pLine.getY2() - pLine.getY());
		return createLineBody(pPhysicsWorld, start[0], start[1], end[0], end[1], pFixtureDef);
	}

	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final float pX1, final float pY1, final float pX2, final float pY2, final FixtureDef pFixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(0, 0, (pX2 - pX1) / PIXEL_TO_METER_RATIO_DEFAULT, (pY2 - pY1) / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pX1, pY1, BodyDef.BodyType.StaticBody, edge, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final float pX, final float pY, final BodyDef.BodyType pBodyType, final Shape pShape, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pX / PIXEL_TO_METER_RATIO_DEFAULT, pY / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		pShape.dispose();
		return body;
	}
}
