/*
 * Robolectric tests of GameScene's win rules, calling its methods directly instead of playing:
 * openAfter loads a level of a chapter and sets its timer to a chosen number of seconds, and
 * winAfter then calls unLockNextLevel. The last test plays a real win and waits for the saved file
 * before a fresh start reads it back.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertEquals;

import com.lanvevex.base.GameData;
import com.lanvevex.base.Stats;
import com.lanvevex.manager.SceneManager;
import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/** Opens the level of the chapter with the given seconds on the timer. */
	private static GameScene openAfter(final int pChapter, final int pLevel, final int pSeconds) {
		GameData.getInstance().SelectedChapter = pChapter;
		SceneManager.getInstance().LoadLevel(pLevel);
		final GameScene scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		// Set after loading, so it replaces whatever the level started its timer with.
		scene.Timeint = pSeconds;
		return scene;
	}

	private static void winAfter(final int pChapter, final int pLevel, final int pSeconds) {
		openAfter(pChapter, pLevel, pSeconds).unLockNextLevel();
	}

	@Test
	public void onlyWinningTheFurthestLevelUnlocksTheNext() {
		PlayGame.startAtMenu();
		GameData.getInstance().setCurrentlevel(3);
		winAfter(1, 1, 3);
		// Winning level 1 while level 3 is the furthest changes nothing.
		assertEquals(3, GameData.getInstance().getCurrentLevel());
		winAfter(1, 3, 3);
		assertEquals(4, GameData.getInstance().getCurrentLevel());
		GameData.getInstance().setCurrentlevel(16);
		winAfter(2, 1, 3);
		// Level 1 of chapter 2 is game level 16, the furthest, so 17 opens.
		assertEquals(17, GameData.getInstance().getCurrentLevel());
	}

	@Test
	public void slowerWinsStoreFewerStars() {
		PlayGame.startAtMenu();
		winAfter(1, 1, 8);
		// Eight seconds store 2 and eleven store 3: the stored value grows as the time does.
		assertEquals(Integer.valueOf(2), GameData.sStats.getLevelValue(1));
		winAfter(1, 1, 11);
		assertEquals(Integer.valueOf(3), GameData.sStats.getLevelValue(1));
	}

	@Test
	public void roundWonRatesTheTimeAsAWinDoes() {
		PlayGame.startAtMenu();
		openAfter(1, 1, 8).roundWon();
		assertEquals(Integer.valueOf(2), GameData.sStats.getLevelValue(1));
	}

	@Test
	public void aNewStartReadsTheStoredResultsBack() throws InterruptedException {
		final GameActivity activity = RoundTest.playLevelOne(RoundTest.ODD_LEVEL_PATH);
		// Polls the file up to 50 times, 100 ms apart, because the save runs in the background.
		for (int i = 0; i < 50 && Stats.loadObject(activity).getLevelValue(1) == null; i++) {
			Thread.sleep(100);
		}
		// The second start reloads the stats from the file into GameData.
		PlayGame.startAtMenu();
		assertEquals(Integer.valueOf(1), GameData.sStats.getLevelValue(1));
		assertEquals(2, GameData.getInstance().getCurrentLevel());
	}
}
