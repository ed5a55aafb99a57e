/*
 * Robolectric tests of the result board shown when a round ends, tapping its buttons at fixed HUD
 * points: exit at x 160, restart at 240 and next at 320, all at y 75. Rounds are played along
 * RoundTest's paths, one that wins level 1 and one that runs into the wall.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.lanvevex.base.GameData;
import com.lanvevex.manager.SceneManager;
import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultBoardTest {
	@Test
	public void nextOpensTheNextLevel() {
		final GameActivity activity = RoundTest.playLevelOne(RoundTest.ODD_LEVEL_PATH);
		PlayGame.tap(activity, 320, 75);
		assertEquals("GameScene", SelectTest.sceneOf(activity));
		// Next selects level 2, and the HUD shows chapter and level as 1 - 2.
		assertEquals(2, GameData.getInstance().SelectedLevel);
		assertTrue(PlayGame.screen(activity).contains("hud text \"1 - 2\""));
	}

	@Test
	public void nextAfterTheLastLevelOfAWorldOpensWorldSelect() {
		final GameActivity activity = PlayGame.startAtMenu();
		GameData.getInstance().setCurrentlevel(15);
		// With 15 unlocked, (345, 165) is the fifteenth tile: third column at 135 + 2*105, fifth
		// row at 585 - 4*105.
		SelectTest.tap(activity, SelectTest.PLAY, SelectTest.WORLD1, new float[] { 345, 165 });
		PlayGame.drag(activity, RoundTest.ODD_LEVEL_PATH);
		PlayGame.waitSeconds(8);
		PlayGame.tap(activity, 320, 75);
		// Winning level 15 unlocks 16, and next then leads to the world choice instead of another
		// level.
		assertEquals("WorldSelectScene", SelectTest.sceneOf(activity));
		assertEquals(16, GameData.getInstance().getCurrentLevel());
	}

	@Test
	public void restartBuildsTheLevelAnew() {
		final GameActivity activity = RoundTest.playLevelOne(RoundTest.INTO_THE_WALL);
		// The lost scene is kept to prove that restart builds a new one.
		final GameScene lost = (GameScene) activity.getEngine().getScene();
		PlayGame.tap(activity, 240, 75);
		final GameScene again = (GameScene) activity.getEngine().getScene();
		assertNotSame(lost, again);
		assertFalse(again.isShowRecordBoard);
		// The ball is back at its start, (240, 100).
		assertTrue(PlayGame.screen(activity).contains("image gfx/main/player.png frame 0 at (240, 100)"));
	}

	@Test
	public void exitGoesToLevelSelect() {
		final GameActivity activity = RoundTest.playLevelOne(RoundTest.INTO_THE_WALL);
		PlayGame.tap(activity, 160, 75);
		assertEquals("LevelSelectScene", SelectTest.sceneOf(activity));
	}

	@Test
	public void theBackKeyShowsAndHidesTheResultBoard() {
		final GameActivity activity = PlayGame.startAtMenu();
		SelectTest.tap(activity, SelectTest.PLAY, SelectTest.WORLD1, SelectTest.LEVEL1);
		PlayGame.back(activity);
		// A second of simulated time lets the board finish moving in.
		PlayGame.waitSeconds(1);
		final String shown = PlayGame.screen(activity);
		assertTrue(shown.contains("hud image gfx/main/menu_exit.png at (160, 75)"));
		// With no round finished, the board offers no next button.
		assertFalse(shown.contains("menu_next"));
		PlayGame.back(activity);
		PlayGame.waitSeconds(1);
		// A second back press moves exit to y -60, below the screen, and the game scene stays
		// current.
		assertTrue(PlayGame.screen(activity).contains("hud image gfx/main/menu_exit.png at (160, -60)"));
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
	}
}
