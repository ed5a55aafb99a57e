/*
 * Robolectric tests of the world and level selection screens, tapping fixed screen points for the
 * play button, the two world tiles, the first two level tiles and the back button, and naming the
 * engine's current scene by its class. tap takes any number of points and taps them in order.
 * Without setup, only level 1 of world 1 is unlocked.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvevex.base.GameData;
import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {
	/**
	 * LEVEL1 and LEVEL2 are the tile centres LevelSelector computes for levels 1 and 2 on the
	 * 480x800 camera.
	 */
	static final float[] PLAY = { 240, 304 }, WORLD1 = { 137, 545 }, WORLD2 = { 322, 545 }, LEVEL1 = { 135, 585 }, LEVEL2 = { 240, 585 }, BACK = { 80, 80 };

	static void tap(final GameActivity pActivity, final float[]... pPoints) {
		for (final float[] point : pPoints) {
			PlayGame.tap(pActivity, point[0], point[1]);
		}
	}

	static String sceneOf(final GameActivity pActivity) {
		return pActivity.getEngine().getScene().getClass().getSimpleName();
	}

	@Test
	public void playWorldOneAndLevelOneOpenTheFirstMap() {
		final GameActivity activity = PlayGame.startAtMenu();
		tap(activity, PLAY);
		assertEquals("WorldSelectScene", sceneOf(activity));
		tap(activity, WORLD1);
		assertEquals("LevelSelectScene", sceneOf(activity));
		tap(activity, LEVEL1);
		final String screen = PlayGame.screen(activity);
		// The screen description must begin with the game scene and its centred background.
		assertTrue(screen, screen.startsWith("scene: GameScene\n  background image gfx/main/back.png at (240, 400)"));
		assertTrue(screen.contains("image gfx/main/player.png frame 0 at (240, 100)"));
		assertTrue(screen.contains("image gfx/main/endpanel.png frame"));
		assertTrue(screen.contains("hud text \"1 - 1\""));
	}

	@Test
	public void lockedWorldsAndLevelsLoadNothing() {
		final GameActivity activity = PlayGame.startAtMenu();
		// World 2 is locked at the start, so its tap keeps the world screen.
		tap(activity, PLAY, WORLD2);
		assertEquals("WorldSelectScene", sceneOf(activity));
		tap(activity, WORLD1, LEVEL2);
		assertEquals("LevelSelectScene", sceneOf(activity));
	}

	@Test
	public void aWorldOpensOnceItsFirstLevelIsUnlocked() {
		final GameActivity activity = PlayGame.startAtMenu();
		// At 15 the first level of world 2, game level 16, is still locked; at 16 it opens.
		GameData.getInstance().setCurrentlevel(15);
		tap(activity, PLAY, WORLD2);
		assertEquals("WorldSelectScene", sceneOf(activity));
		PlayGame.back(activity);
		GameData.getInstance().setCurrentlevel(16);
		tap(activity, PLAY, WORLD2, LEVEL1);
		assertEquals("GameScene", sceneOf(activity));
		assertEquals(2, GameData.getInstance().SelectedChapter);
	}

	@Test
	public void backButtonsAndTheBackKeyReturnToTheMenu() {
		final GameActivity activity = PlayGame.startAtMenu();
		tap(activity, PLAY, WORLD1, BACK);
		assertEquals("WorldSelectScene", sceneOf(activity));
		tap(activity, WORLD1);
		// The back key on level select goes one screen back, to world select.
		PlayGame.back(activity);
		assertEquals("WorldSelectScene", sceneOf(activity));
		tap(activity, BACK);
		assertEquals("MainMenuScene", sceneOf(activity));
		tap(activity, PLAY);
		// From world select the back key goes straight to the menu.
		PlayGame.back(activity);
		assertEquals("MainMenuScene", sceneOf(activity));
	}
}
