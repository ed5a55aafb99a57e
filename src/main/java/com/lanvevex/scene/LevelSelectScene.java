/*
 * Builds the level select screen: a background, a HUD with a title and a back button, and a grid
 * of level tiles from LevelSelector for the current level and the chapter stored in GameData. The
 * back key and the back button both hide the HUD and ask SceneManager for the world select scene,
 * which disposes this scene and removes the camera HUD.
 */
package com.lanvevex.scene;

import com.lanvevex.base.BaseScene;
import com.lanvevex.base.GameData;
import com.lanvevex.levelselect.LevelSelector;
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

public class LevelSelectScene extends BaseScene implements
        IOnSceneTouchListener, IOnAreaTouchListener {
    private HUD mHud;
    private static ArrayList<Sprite> mLevelLists;   //static levellists for levledetails
    private static LevelSelector levelSelector;

    @Override
    public void createScene() {

        // Centres the camera on the middle of the same 480 by 800 area that the LevelSelector
        // below is given.
        camera.setCenter(240, 400);
        createBackground();
        /*
         * Create the Hud for the scene
         */
        createHud();
        initPart();
        mLevelLists.clear();
        // The selector gets the current level and the chapter that LoadWorld stored before this
        // scene was created.
        levelSelector = new LevelSelector(GameData.getInstance()
                .getCurrentLevel(),
                GameData.getInstance().SelectedChapter, 480, 800, this,
                ResourcesManager.getInstance().engine);
        levelSelector.createTiles(
                ResourcesManager.getInstance().mLevelboxRegion,
                ResourcesManager.getInstance().mLevelSelectLockRegion,
                ResourcesManager.getInstance().mLevelSelectStarGlowRegion,
                ResourcesManager.getInstance().mLevelSelectStarDarkRegion,
                ResourcesManager.getInstance().font);
        levelSelector.show();

        // Touch areas are tested from the frontmost entity back, so the topmost one gets the touch
        // first.
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);

        // Once an area receives the down event, the following move and up events go to it even if
        // the finger slides off, so the back button gets the up that resets its scale.
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Reports every touch on the scene itself as handled.
        return true;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public void onBackKeyPressed() {
        CleanList();
        mHud.setVisible(false);
        SceneManager.getInstance().loadWorldScene(engine);

    }

    @Override
    public SceneManager.SceneType getSceneType() {

        // SceneManager.setScene stores this null as the current type while the level select scene
        // is shown.
        return null;
    }

    @Override
    public void disposeScene() {

    }

    private void initPart() {
        // Replaces the shared static list with a new empty one each time a scene is built.
        mLevelLists = new ArrayList<Sprite>();
    }

    private void CleanList() {
        mLevelLists.clear();
    }

    private void createHud() {
        mHud = new HUD();

        // CREATE ui component for level and coins etc.
        Text UItitle = new Text(240, 690, resourcesManager.font,
                "Level Select", vbom);
        UItitle.setColor(1f, 0.69f, 0.078f, 1f);
        UItitle.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(UItitle);

        Sprite backbutton = new Sprite(0, 0,
                ResourcesManager.getInstance().mLevelSelectBackButtonRegion, vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Enlarges the button while pressed; on release it restores the size and leaves
                // for world select, as the back key does.
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    mHud.setVisible(false);
                    SceneManager.getInstance().loadWorldScene(engine);

                }
                return true;
            }

        };
        // Centres the button one button size in from the left and bottom of the visible crop area;
        // a 60 by 60 button on a crop starting at 0,0 sits at 60,60, leaving a 30-unit margin.
        backbutton.setPosition(GameActivity.cropResolutionPolicy.getLeft()
                + backbutton.getWidth(), GameActivity.cropResolutionPolicy.getBottom()+backbutton.getHeight());
        registerTouchArea(backbutton);
        mHud.attachChild(backbutton);

        // Attach the hud to camera
        camera.setHUD(mHud);
    }

    private void createBackground() {
        attachChild(new Sprite(240, 400,
                resourcesManager.mLevelSelectBackgroundRegion, vbom));
    }

}
