package com.lanvevex.scene;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanvevex.base.GameData;
import com.machinememoryp.activity.GameActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Robolectric starts an activity and plays the steps of the file named by the
 * system property "play", one a line: "wait SECONDS", "tap X Y", "drag X1 Y1 X2 Y2 ...", "back",
 * "start" (the game started again, reading what was saved; the next steps go to it); X and Y in
 * camera coordinates (480 x 800, y up). After each step it prints what the screen shows.
 * With no file it waits past the splash and prints the menu. The tests drive the game through it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	/**
	 * One frame at 60 frames per second.
	 */
	private static final float FRAME = 1 / 60f;
	/**
	 * Largest move, in pixels, between two move events of a drag.
	 */
	private static final float DRAG_STEP = 10;

	@Test
	public void play() throws Exception {
		GameActivity activity = start();
		final String file = System.getProperty("play");
		// With no file, waiting 3 seconds gets past the 2-second splash before the menu is
		// printed.
		if (file == null || file.isEmpty()) {
			waitSeconds(3);
			System.out.println(screen(activity));
			return;
		}
		System.out.println(screen(activity));
		for (final String line : Files.readAllLines(Paths.get(file))) {
			// A blank line gives one empty word and no numbers, so the default branch skips it.
			// Unknown commands are skipped and not printed.
			final String[] words = line.trim().split("\\s+");
			final float[] numbers = new float[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				numbers[i - 1] = Float.parseFloat(words[i]);
			}
			switch (words[0]) {
			case "wait": waitSeconds(numbers[0]); break;
			case "tap": tap(activity, numbers[0], numbers[1]); break;
			case "drag": drag(activity, numbers); break;
			case "back": back(activity); break;
			// Later steps and screens go to the new activity.
			case "start": activity = start(); break;
			default: continue;
			}
			System.out.println("> " + line.trim());
			System.out.println(screen(activity));
		}
	}

	/** A new start: the game reads its saved preferences as a new process would. */
	public static GameActivity start() {
		// Clearing this makes the next start read the preferences again instead of keeping them
		// from the last activity.
		GameData.gamePreferences = null;
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Starts the game and waits past the splash. */
	public static GameActivity startAtMenu() {
		final GameActivity activity = start();
		waitSeconds(3);
		return activity;
	}

	public static void waitSeconds(final float pSeconds) {
		// Advances the main looper's clock. 1/60 second rounds to 17 milliseconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	private static void touch(final GameActivity pActivity, final int pAction, final float pX, final float pY) {
		final View view = pActivity.findViewById(android.R.id.content);
		final long now = SystemClock.uptimeMillis();
		// Camera points become view pixels with y flipped. On a 1080x1920 view, (240, 100) becomes
		// (540, 1680).
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 480f, view.getHeight() - pY * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// One frame after each event lets the engine handle it before the next.
		waitSeconds(FRAME);
	}

	public static void tap(final GameActivity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
		waitSeconds(0.1f);
	}

	/** Presses at the first point, moves through the others a few pixels a frame, releases at the last. */
	public static void drag(final GameActivity pActivity, final float... pPoints) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pPoints[0], pPoints[1]);
		// Each segment takes at least one move, even when two points coincide. A 25-pixel segment
		// takes 3 moves.
		for (int i = 2; i + 1 < pPoints.length; i += 2) {
			final float fromX = pPoints[i - 2], fromY = pPoints[i - 1], toX = pPoints[i], toY = pPoints[i + 1];
			final int steps = Math.max(1, (int) Math.ceil(Math.hypot(toX - fromX, toY - fromY) / DRAG_STEP));
			for (int step = 1; step <= steps; step++) {
				touch(pActivity, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / steps, fromY + (toY - fromY) * step / steps);
			}
		}
		touch(pActivity, MotionEvent.ACTION_UP, pPoints[pPoints.length - 2], pPoints[pPoints.length - 1]);
	}

	public static void back(final GameActivity pActivity) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.1f);
	}

	/** The scene's class, the images and texts on screen with their scene positions, the level. */
	public static String screen(final GameActivity pActivity) {
		final StringBuilder out = new StringBuilder();
		final Scene scene = pActivity.getEngine().getScene();
		out.append("scene: ").append(scene.getClass().getSimpleName()).append('\n');
		if (scene.getBackground() instanceof ParallaxBackground2d) {
			for (final ParallaxBackground2d.ParallaxBackground2dEntity background : ((ParallaxBackground2d) scene.getBackground()).mParallaxEntities) {
				describe(background.mEntity, "  background ", out);
			}
		}
		describe(scene, "  ", out);
		if (pActivity.getEngine().getCamera().getHUD() != null) {
			describe(pActivity.getEngine().getCamera().getHUD(), "  hud ", out);
		}
		// A drawn path is many segments of one image: one line for each long run of them.
		final String screen = out.toString().replaceAll("(  image (\\S+)( frame \\d+)? at \\([-\\d]+, [-\\d]+\\)\n)(?:  image \\2 at (\\([^\\n]*\\))\n){3,}", "$1    ... to $4\n");
		out.setLength(0);
		out.append(screen);
		out.append("current level: ").append(GameData.getInstance().getCurrentLevel()).append('\n');
		if (pActivity.isFinishing()) {
			out.append("activity finishing\n");
		}
		// This drains the started intents. Each is reported once, and later getNextStartedActivity
		// calls find none.
		for (Intent started; (started = shadowOf(pActivity).getNextStartedActivity()) != null;) {
			final Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
			out.append("started activity: ").append(started.getAction()).append(inner == null ? "" : " of " + inner.getAction()).append('\n');
		}
		return out.toString();
	}

	private static void describe(final Entity pEntity, final String pPrefix, final StringBuilder pOut) {
		// A hidden or zero-width entity is left out together with all its children.
		if (!pEntity.isVisible() || pEntity.getScaleX() == 0) {
			return;
		}
		final float[] center = pEntity.getSceneCenterCoordinates();
		final String at = String.format(" at (%.0f, %.0f)", center[0], center[1]);
		if (pEntity instanceof Sprite) {
			final Sprite sprite = (Sprite) pEntity;
			final String frame = (sprite instanceof org.andengine.entity.sprite.AnimatedSprite) ? " frame " + ((org.andengine.entity.sprite.AnimatedSprite) sprite).getCurrentTileIndex() : "";
			// The region prints through its toString. The tests match the image path it gives.
			pOut.append(pPrefix).append("image ").append(sprite.getTextureRegion()).append(frame).append(at).append('\n');
		} else if (pEntity instanceof Text) {
			pOut.append(pPrefix).append("text \"").append(((Text) pEntity).getText()).append('"').append(at).append('\n');
		}
		for (final Entity child : pEntity.getChildren()) {
			describe(child, pPrefix, pOut);
		}
	}
}
