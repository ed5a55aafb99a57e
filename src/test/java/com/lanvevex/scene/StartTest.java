package com.lanvevex.scene;

import static org.junit.Assert.assertTrue;

import com.machinememoryp.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void aFreshStartShowsTheMenuAfterTheSplash() {
		final GameActivity activity = PlayGame.start();
		assertTrue(PlayGame.screen(activity).contains("scene: SplashScene\n  image gfx/splash.png at (240, 400)"));
		PlayGame.waitSeconds(3);
		final String screen = PlayGame.screen(activity);
		assertTrue(screen, screen.startsWith("scene: MainMenuScene\n  image gfx/menu/menu_background.png"));
		for (final String image : new String[] { "logo", "play", "exit", "share", "menu_sound" }) {
			assertTrue(image, screen.contains("image gfx/menu/" + image + ".png"));
		}
	}
}
