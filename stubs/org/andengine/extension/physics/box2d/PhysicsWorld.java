// Stand-in for AndEngine's PhysicsWorld: an update handler over gdx-box2d's World that steps it
// with the frame's seconds and then moves the connected entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	protected final World mWorld;
	private final int mVelocityIterations, mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
	}

	protected void step(final float pSeconds) {
		mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
		for (final PhysicsConnector connector : mPhysicsConnectors) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}

	public Body createBody(final BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }
	public void destroyBody(final Body pBody) { mWorld.destroyBody(pBody); }
	public void setContactListener(final ContactListener pContactListener) { mWorld.setContactListener(pContactListener); }
	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) { mPhysicsConnectors.add(pPhysicsConnector); }
	public void clearPhysicsConnectors() { mPhysicsConnectors.clear(); }
	public void dispose() { mWorld.dispose(); }
}
