/*
 * Reacts to physics collisions in a level by reading each body's user data as a string map and
 * matching the pair of "type" values. A "move" body touching a "block" ends the level as a loss at
 * once. A "move" body touching an "endPanel" plays the end panel animation and marks a win when it
 * finishes. Either outcome clears the shared Registry movement state, plays a sound and shows the
 * game scene's record board. The isShowRecordBoard flag on that scene keeps a second contact from
 * triggering an outcome once the board is up.
 */
package com.lanvevex.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.SFXManager;
import com.machinememoryp.activity.GameActivity;

import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;

public class WorldContact implements ContactListener {
	protected final GameActivity mParent;
	protected final GameScene mGame;

	public WorldContact(GameActivity pParent, GameScene game) {
		mParent = pParent;
		mGame = game;
	}

	/**
	 * Matches the pair in either order, so "move"/"block" also matches when fixture A holds
	 * "block"; a null type on either side gives false.
	 */
	public boolean isTouching(Contact pContact, String pActualA,
			String pExpectedA, String pActualB, String pExpectedB) {
		return ((pActualA != null && pActualB != null)
				&& ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) || (pActualA
						.equals(pExpectedA) && pActualB.equals(pExpectedB))) && pContact
					.isTouching());
	}

	/**
	 * Looks in pA first and falls back to pB; returns null when neither map has the key.
	 */
	public String findUserData(HashMap<String, String> pA,
			HashMap<String, String> pB, String pKey) {
		if (pA.containsKey(pKey))
			return pA.get(pKey);
		else {
			if (pB.containsKey(pKey))
				return pB.get(pKey);
			else
				return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void beginContact(final Contact contact) {
		// Body user data must be a HashMap<String, String> or this cast throws; bodies with no
		// user data give null and are skipped below.
		HashMap<String, String> a = (HashMap<String, String>) contact
				.getFixtureA().getBody().getUserData();
		HashMap<String, String> b = (HashMap<String, String>) contact
				.getFixtureB().getBody().getUserData();

		// check if either body has no user data
		if ((a != null) && (b != null)) {

			if (isTouching(contact, a.get("type"), "move",
					b.get("type"), "block")) {
				// Only the first ending contact counts; later contacts find the board already
				// shown.
				if (Registry.sGameScene.isShowRecordBoard == false) {
					Registry.isWin = false;
					Registry.isMove = false;
					Registry.currentMoveEntity = null;
					SFXManager.playDead(1.5f, 1.5f);
					Registry.sGameScene.recordBoard.showBoard();
					Registry.sGameScene.isShowRecordBoard = true;
					Registry.sGameScene.isRecrodTime = false;
				}
			}

			if (isTouching(contact, a.get("type"), "move",
					b.get("type"), "endPanel")) {
				if (Registry.sGameScene.isShowRecordBoard == false) {
					// Plays the icon once at 80 ms per frame; the win state and board are only set
					// once the last frame has shown.
					Registry.endEntity.EndPanelIcon.animate(80, false,
							new AnimatedSprite.IAnimationListener() {
								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
								}

								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {

									Registry.isWin = true;
									Registry.isMove = false;
									Registry.currentMoveEntity = null;
									SFXManager.playEat(1.5f, 1.5f);
									Registry.sGameScene.recordBoard
											.showBoard();
									Registry.sGameScene.isShowRecordBoard = true;
									Registry.sGameScene.isRecrodTime = false;
								}
							});
				}
			}

		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}
}
