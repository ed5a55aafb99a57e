/*
 * Builds the world selection screen: a background sprite, a HUD title, a back button and a
 * WorldSelector grid of tiles. The grid starts from the saved current level and is sized 480 by
 * 800, matching the camera centre of half those values. The scene consumes every scene touch and
 * leaves area touches to the sprites themselves. Both the back button and the back key hide the
 * HUD before loading the menu scene.
 */
package com.lanvevex.scene;

import com.lanvevex.base.BaseScene;
import com.lanvevex.base.GameData;
import com.lanvevex.levelselect.WorldSelector;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SceneManager;
import com.machinememoryp.activity.GameActivity;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class WorldSelectScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener {

	private HUD mHud;
	/**
	 * Static, so it is shared by every instance of this scene; initPart replaces it each time the
	 * scene is created.
	 */
	private static ArrayList<Sprite> mLevelLists;
	private static WorldSelector worldSelector;

	@Override
	public void createScene() {
		camera.setCenter(240, 400);
		createBackground();
		createHud();
		initPart();
		mLevelLists.clear();
		worldSelector = new WorldSelector(GameData.getInstance()
				.getCurrentLevel(), 480, 800, this, ResourcesManager
				.getInstance().engine);

		worldSelector.createTiles(
				ResourcesManager.getInstance().mWorldboxRegion,
				ResourcesManager.getInstance().mLevelSelectLockRegion,
				ResourcesManager.getInstance().mLevelSelectStarGlowRegion,
				ResourcesManager.getInstance().mLevelSelectStarDarkRegion,
				ResourcesManager.getInstance().font);
		worldSelector.show();

		// Topmost touch areas get the event first, so a tile or button in front wins over anything
		// beneath it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);

		// A touch that starts on an area keeps going to that area for its move and up events, even
		// if the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void onBackKeyPressed() {
		CleanList();
		// The HUD stays set on the shared camera, so it must be hidden or the title would draw
		// over the menu.
		mHud.setVisible(false);
		SceneManager.getInstance().loadMenuScene(engine);

	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returning true marks every scene touch as handled.
		return true;
	}

	private void initPart() {
		mLevelLists = new ArrayList<Sprite>();

	}

	private void CleanList() {
		mLevelLists.clear();
	}

	private void createHud() {
		mHud = new HUD();
		Text title = new Text(240, 690, resourcesManager.font, "World Select",
				vbom);
		title.setColor(1f, 0.69f, 0.078f, 1f);
		title.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(title);
		// back button
		Sprite backbutton = new Sprite(0, 0,
				ResourcesManager.getInstance().mLevelSelectBackButtonRegion,
				vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// Enlarges the button while pressed and restores it on release as visual
					// feedback.
					this.setScale(1.1f);

				}

				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					mHud.setVisible(false);
					SceneManager.getInstance().loadMenuScene(engine);

				}

				return true;
			}
		};

		// Offsets by one button size from the bottom left corner of the visible cropped area, so
		// it stays on screen whatever the device aspect ratio.
		backbutton.setPosition(GameActivity.cropResolutionPolicy.getLeft()
				+ backbutton.getWidth(),
				GameActivity.cropResolutionPolicy.getBottom()
						+ backbutton.getHeight());
		this.registerTouchArea(backbutton);
		this.attachChild(backbutton);
		camera.setHUD(mHud);
	}

	private void createBackground() {
		attachChild(new Sprite(240, 400,
				resourcesManager.mLevelSelectBackgroundRegion, vbom));
	}

}
