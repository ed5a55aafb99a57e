/*
 * Checks under Robolectric that tapping the main menu's sound icon mutes both sound and music and
 * shows tile 1, that starting again keeps that state, and that a second tap turns both back on
 * with tile 0.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvevex.manager.SFXManager;
import com.lanvevex.manager.SceneManager;
import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	/**
	 * Casts the current scene to MainMenuScene, so it may only be called while the menu is shown.
	 */
	private static int soundFrame() {
		return ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).soundMenu.getCurrentTileIndex();
	}

	@Test
	public void theSoundIconSwitchesSoundAndMusicAndANewStartKeepsIt() {
		PlayGame.tap(PlayGame.startAtMenu(), 413, 64);
		assertEquals(1, soundFrame());
		assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());

		final GameActivity restarted = PlayGame.startAtMenu();
		assertEquals(1, soundFrame());
		PlayGame.tap(restarted, 413, 64);
		assertEquals(0, soundFrame());
		assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
	}
}
