/*
 * Robolectric tests of one round of level 1: a path is dragged from the ball, the game runs eight
 * seconds, and the screen text then shows the mission image as won (frame 0) or lost (frame 1).
 * playLevelOne is shared with ResultBoardTest and RulesTest, and each path is a flat list of x, y
 * pairs in screen coordinates.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvevex.base.GameData;
import com.lanvevex.base.Registry;
import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/** From the ball round the wall's gap on the right to the goal, on odd levels. */
	static final float[] ODD_LEVEL_PATH = { 240, 100, 240, 150, 410, 150, 410, 650, 240, 650, 240, 700 };
	/**
	 * Straight up from the ball into a block, which loses the round.
	 */
	static final float[] INTO_THE_WALL = { 240, 100, 240, 300, 240, 400 };

	/** Starts at the menu and plays level 1 of world 1 along the path, until the result board. */
	static GameActivity playLevelOne(final float[] pPath) {
		final GameActivity activity = PlayGame.startAtMenu();
		SelectTest.tap(activity, SelectTest.PLAY, SelectTest.WORLD1, SelectTest.LEVEL1);
		PlayGame.drag(activity, pPath);
		// Eight seconds of simulated play cover the route and the result board's arrival.
		PlayGame.waitSeconds(8);
		return activity;
	}

	@Test
	public void reachingTheGoalWinsThreeStarsAndUnlocksLevelTwo() {
		final String screen = PlayGame.screen(playLevelOne(ODD_LEVEL_PATH));
		assertTrue(screen, screen.contains("image gfx/main/mission.png frame 0"));
		// split with limit -1 keeps trailing empty parts, so the part count minus one counts every
		// occurrence, here three glowing stars.
		assertEquals(3, screen.split("image gfx/main/large_star_glow.png", -1).length - 1);
		assertTrue(screen.contains("hud image gfx/main/menu_next.png at (320, 75)"));
		assertEquals(2, GameData.getInstance().getCurrentLevel());
		// This quick win stores 1 for level 1.
		assertEquals(Integer.valueOf(1), GameData.sStats.getLevelValue(1));
	}

	@Test
	public void touchingABlockLoses() {
		final String screen = PlayGame.screen(playLevelOne(INTO_THE_WALL));
		assertTrue(screen, screen.contains("image gfx/main/mission.png frame 1"));
		assertFalse(screen.contains("large_star_glow"));
		assertTrue(screen.contains("hud image gfx/main/menu_reset.png at (240, 75)"));
		assertFalse(screen.contains("menu_next"));
		// A loss leaves the furthest level at 1.
		assertEquals(1, GameData.getInstance().getCurrentLevel());
	}

	@Test
	public void aRoundLostBeforeAnyLineStillShowsTheResult() {
		final GameActivity activity = PlayGame.startAtMenu();
		SelectTest.tap(activity, SelectTest.PLAY, SelectTest.WORLD1, SelectTest.LEVEL1);
		// as when a moving block reaches the ball before it is dragged
		Registry.sGameScene.recordBoard.showBoard();
		// Three seconds let the board arrive with no drag at all.
		PlayGame.waitSeconds(3);
		assertTrue(PlayGame.screen(activity).contains("hud image gfx/main/menu_reset.png at (240, 75)"));
	}
}
