/*
 * Runs the game activity under Robolectric to check the launch path: the splash comes first, and
 * the menu with its background and five images follows after a wait. It also checks that the music
 * SFXManager holds stops on pause and plays again on resume.
 */
package com.lanvevex.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvevex.manager.SFXManager;
import com.machinememoryp.activity.GameActivity;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void aFreshStartShowsTheMenuAfterTheSplash() {
		final GameActivity activity = PlayGame.start();
		assertTrue(PlayGame.screen(activity).contains("scene: SplashScene\n  image gfx/splash.png at (240, 400)"));
		PlayGame.waitSeconds(3);
		final String screen = PlayGame.screen(activity);
		// The screen text is the failure message, so a mismatch prints the whole scene dump.
		assertTrue(screen, screen.startsWith("scene: MainMenuScene\n  image gfx/menu/menu_background.png"));
		for (final String image : new String[] { "logo", "play", "exit", "share", "menu_sound" }) {
			assertTrue(image, screen.contains("image gfx/menu/" + image + ".png"));
		}
	}

	@Test
	public void theMusicPausesAndResumesWithTheGame() throws Exception {
		// setup() takes the activity through create, start and resume, so the music should already
		// be playing.
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		final Field field = SFXManager.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		// get(null) works only because mMusic is static; a null value here would fail the next
		// line with a NullPointerException.
		final Music music = (Music) field.get(null);
		assertTrue(music.isPlaying());
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());
	}
}
