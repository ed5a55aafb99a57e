package com.lanvevex.scene;

import com.lanvevex.base.BaseScene;
import com.lanvevex.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * The splash image at the centre of the screen, shown while the menu loads.
 */
public class SplashScene extends BaseScene {
	private Sprite splash;

	@Override
	public void createScene() {
		// Centred on the camera whatever its size.
		splash = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	/**
	 * Back does nothing while the splash shows, so the splash cannot be left before the menu
	 * loads.
	 */
	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The sprite is freed before the scene that holds it.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}
}
