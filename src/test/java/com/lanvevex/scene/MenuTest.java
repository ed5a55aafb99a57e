/*
 * Robolectric tests of the main menu's share button and its exit board, driven through PlayGame
 * helpers that start at the menu, tap screen points, advance time and describe the screen as text.
 * The board tests read the QUIT label's HUD position: y 64 when the board is up, -64 when it waits
 * below.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static final String BOARD_UP = "hud text \"QUIT\" at (144, 64)";
	private static final String BOARD_DOWN = "hud text \"QUIT\" at (144, -64)";

	@Test
	public void shareStartsTheChooserOverTheGamesText() {
		final GameActivity activity = PlayGame.startAtMenu();
		PlayGame.tap(activity, 334, 64);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the end of the shared text is checked.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.machinememoryp"));
	}

	@Test
	public void exitShowsTheBoardAndStaySlidesItBack() {
		final GameActivity activity = PlayGame.startAtMenu();
		assertTrue(PlayGame.screen(activity).contains(BOARD_DOWN));
		PlayGame.tap(activity, 250, 219);
		// Half a second outlasts the board's 0.3-second slide.
		PlayGame.waitSeconds(0.5f);
		assertTrue(PlayGame.screen(activity).contains(BOARD_UP));
		PlayGame.tap(activity, 336, 64);
		PlayGame.waitSeconds(0.5f);
		assertTrue(PlayGame.screen(activity).contains(BOARD_DOWN));
		// Stay must not end the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theBackKeyShowsTheBoardAndQuitEndsTheGame() {
		final GameActivity activity = PlayGame.startAtMenu();
		PlayGame.back(activity);
		PlayGame.waitSeconds(0.5f);
		assertTrue(PlayGame.screen(activity).contains(BOARD_UP));
		PlayGame.tap(activity, 144, 64);
		// No wait is needed, since quit finishes the activity on the release itself.
		assertTrue(activity.isFinishing());
	}
}
