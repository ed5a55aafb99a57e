/*
 * Builds the main menu: it loads GameData, shows the banner ad, and places a sound toggle, an
 * optional share button, a rocking logo, play and exit buttons and a HUD holding an ADboard. The
 * toggle flips SFXManager mute state along with its own tile. Play hides the banner and hands over
 * to SceneManager's world select scene, which disposes this menu and removes the HUD. Exit and the
 * back key both call show on the ADboard made in createHUD.
 */
package com.lanvevex.scene;

import android.content.Intent;

import com.lanvevex.base.BaseScene;
import com.lanvevex.base.GameData;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SFXManager;
import com.lanvevex.manager.SceneManager;
import com.lanvevex.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
	private HUD hud ;
	public Sprite logo;
	private ADboard mADboard;
	public Sprite playbutton;
	public Sprite exitbutton;
	public  Sprite sharebutton;
	public AnimatedSprite soundMenu;

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void createScene() {
		// Loaded first because the sound toggle and share button below read GameData settings.
		GameData.getInstance().init(ResourcesManager.getInstance().context);

		// show banner ads
		 ResourcesManager.getInstance().activity.showBannerAds();
		 
		createBackground();
		// create sound menu sprite
		

		soundMenu = new AnimatedSprite(0, 0,
				ResourcesManager.getInstance().soundMenuRegion,

				vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Tile 0 means sound on, tile 1 muted; muting pauses music before setting the
				// flags, unmuting clears both flags before playMusic.
				if (pSceneTouchEvent.isActionUp()) {
					if (this.getCurrentTileIndex() == 0) {
						this.setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);
					
					} else {
						this.setCurrentTileIndex(0);
						
                       SFXManager.setSoundMuted(false);
                       SFXManager.setMusicMuted(false);
                       SFXManager.playMusic();
					}
				}

				return true;
			}

		};
		// Right edge of the crop minus 1.05 widths, one height above its bottom; with an 80-wide
		// button and right edge 480 the centre lands at 396, leaving 44 units clear.
		soundMenu.setPosition(
				ResourcesManager.getInstance().activity.cropResolutionPolicy
						.getRight() - (soundMenu.getWidth()*1.05f),ResourcesManager.getInstance().activity.cropResolutionPolicy
				.getBottom()+soundMenu.getHeight());
		registerTouchArea(soundMenu);
		attachChild(soundMenu);
		// Starts on the muted tile and pauses music when GameData's music switch is off.
		if (!GameData.getInstance().getmMusicSwitch()) {
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		} else {
			soundMenu.setCurrentTileIndex(0);
		}
		
		
		// share button
		 if(GameData.getInstance().canshowsharebutton){
		// A child of the sound toggle, so these coordinates are in its local space: x = -0.5w - 15
		// is -55 for w = 80, left of the toggle, and y = 0.5h is its vertical middle.
		sharebutton = new Sprite(-0.5f*soundMenu.getWidth()-15, 0.5f*soundMenu.getHeight(),
				ResourcesManager.getInstance().mShareButtonRegion,

				vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {

					this.setScale(1.0f);
					// share with others
					Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
					// Sends plain text with a store link built from the package name through the
					// system chooser, started as a new task.
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							" #Machine Memory Palette# "+"\nComing to challenge me!"+"\nhttps://play.google.com/store/apps/details?id="
									+ resourcesManager.activity
											.getApplicationContext().getPackageName());

					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					resourcesManager.activity.startActivity(Intent.createChooser(sendIntent,
							resourcesManager.activity.getTitle()+" SHARE"));

				}

				return true;

			}

		};
		registerTouchArea(sharebutton);
		soundMenu.attachChild(sharebutton);
          		
		
		 }
		// set buttons on the scene

		// init logo
		logo = new Sprite(
				(resourcesManager.activity.cropResolutionPolicy.getRight() - resourcesManager.activity.cropResolutionPolicy
						.getLeft()) * 0.5f,
				(resourcesManager.activity.cropResolutionPolicy.getTop() - resourcesManager.activity.cropResolutionPolicy
						.getBottom()) * 0.65f,
				ResourcesManager.getInstance().ShakeBKRegion, vbom);

		// The logo sits at half the crop width and 0.65 of its height (240, 520 on a 480 by 800
		// crop) and rocks between -2 and 2 degrees, 0.9 s each way; a loop count of -1 repeats
		// without end.
		logo.registerEntityModifier(new LoopEntityModifier(null,
				-1, null, new SequenceEntityModifier(

				new RotationModifier(0.9f, -2, 2),
						
			
				new RotationModifier(0.9f, 2, -2)		
				
						)) );

		// Z index 9 with sortChildren puts the logo above the background and sound toggle, which
		// keep the default index.
		logo.setZIndex(9);
		attachChild(logo);
		sortChildren();

		// init play button
		playbutton = new Sprite(
				(resourcesManager.activity.cropResolutionPolicy.getRight() - resourcesManager.activity.cropResolutionPolicy
						.getLeft()) * 0.5f,
				(resourcesManager.activity.cropResolutionPolicy.getTop() - resourcesManager.activity.cropResolutionPolicy
						.getBottom()) * 0.38f,

				ResourcesManager.getInstance().mPlayButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				// On release: click sound, banner hidden, then loadWorldScene disposes this menu.
				if (pSceneTouchEvent.isActionUp()) {

					this.setScale(1.0f);
					SFXManager.getInstance().playClick(1, 1);
					
					// disable banner before enter select scene
					ResourcesManager.getInstance().activity.hideBannerAds();
					
					SceneManager.getInstance().loadWorldScene(engine);

				}

				return true;

			}

		};
		// Play is centred at half the crop width and 0.38 of its height, 240, 304 on a 480 by 800
		// crop.
		registerTouchArea(playbutton);
		attachChild(playbutton);

		// Placed relative to play: 10 right and 85 lower, 250, 219 in that example.
		exitbutton = new Sprite(10
				+ playbutton.getX(),
				playbutton.getY()-85,

				ResourcesManager.getInstance().mExitButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					SFXManager.getInstance().playClick(1, 1);
					// Releasing exit only calls show on the ADboard from createHUD.
					mADboard.show();
				}

				return true;

			}

		};
		registerTouchArea(exitbutton);
		attachChild(exitbutton);
		createHUD();
	}
	private void createHUD() {
        hud = new HUD();
      //init ad board
     mADboard=new ADboard(0, 0, 480, 128, vbom);
     // A 480 by 128 board centred at x 240 and half its height below y 0, so at y -64.
     mADboard.setPosition(240, -(mADboard.getHeight()*0.5f));
     mADboard.init(hud);
     hud.attachChild(mADboard);
     
       
        // Set on the shared camera; SceneManager removes it when leaving for the world or level
        // lists.
        ResourcesManager.getInstance().camera.setHUD(hud);
    }

	@Override
	public void disposeScene() {
		// Detaches and clears everything on the scene before dispose, then asks the VM to collect
		// garbage.
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		dispose();
		System.gc();
		
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	public void onBackKeyPressed() {
	   mADboard.show();

		
	}

	private void createBackground() {
		attachChild(new Sprite(240,400,resourcesManager.menu_background_region, vbom));
	}

}
