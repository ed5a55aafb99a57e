/*
 * Keeps one shared SceneManager that builds each scene on request, puts it on the engine and
 * records which scene and type are current. The splash scene reaches the engine through the
 * creation callback, and later moves go through setScene. Before building a world or level list,
 * the load methods dispose whichever menu, level and world scenes exist and drop the camera HUD.
 * LoadWorld and LoadLevel store the player's choice in GameData before the next scene is built.
 */
package com.lanvevex.manager;

import com.lanvevex.base.BaseScene;
import com.lanvevex.base.GameData;
import com.lanvevex.scene.GameScene;
import com.lanvevex.scene.LevelSelectScene;
import com.lanvevex.scene.MainMenuScene;
import com.lanvevex.scene.SplashScene;
import com.lanvevex.scene.WorldSelectScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	/**
	 * Created when the class loads; every caller reaches this same instance through getInstance.
	 */
	private static final SceneManager INSTANCE = new SceneManager();
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private BaseScene currentScene;
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene loadingScene;
	private BaseScene toothScene;
	private BaseScene levelSelectScene;
	private BaseScene worldSelectScene;
	/**
	 * The engine of the running activity, taken from ResourcesManager when the splash scene is
	 * built, so a game started again in the same process shows its scenes on its own engine.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;

	/**
	 * Shows the scene on the engine, then records it; the type is read from the scene itself, so a
	 * scene whose getSceneType returns null leaves the current type null.
	 */
	public void setScene(BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	/**
	 * The field for the type must already hold a scene, since a null one fails on getSceneType;
	 * types with no case, such as SCENE_GAME or SCENE_STORE, change nothing.
	 */
	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_SPLASH:
			setScene(splashScene);
			break;

		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		case SCENE_TOOTH:
			setScene(toothScene);
			break;
		case SCENE_LEVELSELECT:
			setScene(levelSelectScene);
			break;
		case SCENE_WORLDSELECT:
			setScene(worldSelectScene);
			break;
		}
	}

	// ---------------------------------------------
	// SCENES CREATION
	// ---------------------------------------------

	public void createMenuScene() {
		// Menu and game resources are loaded before the menu scene is constructed and shown.
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().loadToothResources();
		menuScene = new MainMenuScene();	
		SceneManager.getInstance().setScene(menuScene);
	}
	public void createMenuFromToothScene(Engine mEngine) {
		
		
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}
	

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// Refreshes the engine before use; only currentScene is set here, so the type keeps its
		// SCENE_SPLASH start value.
		engine = ResourcesManager.getInstance().engine;
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	/**
	 * Callers check for null first; clearing the field lets their later checks see the scene as
	 * gone.
	 */
	private void disposeMenuScene() {
		menuScene.disposeScene();
		menuScene = null;
	}
	
	private void disposeLevelSelectScene() {
		levelSelectScene.disposeScene();
		levelSelectScene = null;
	}
	private void disposeWorldSelectScene() {
		worldSelectScene.disposeScene();
		worldSelectScene = null;
	}
	

	public void loadToothScene(Engine mEngine) {
	
		    // Any earlier game scene is disposed before a fresh one replaces it, so at most one is
		    // held.
		    if(toothScene!=null){
		toothScene.disposeScene();
		 toothScene=null;
		    }
		toothScene = new GameScene();
		setScene(toothScene);

	}

		public void loadMenuScene(final Engine mEngine) {
		
		menuScene = new MainMenuScene();
		setScene(menuScene);

	}

	public void loadlevelScene(final Engine mEngine) {

		if (menuScene != null) {
			
			disposeMenuScene();
			
		}
		// The menu and level select scenes each set their own HUD on the camera; removing it keeps
		// it from drawing over the next scene.
		if(mEngine.getCamera().getHUD() !=null){
            
            mEngine.getCamera().setHUD(null);
    }
		
		if (levelSelectScene != null) {
			
			
			disposeLevelSelectScene();
			
		}
       if(worldSelectScene!=null){
    	   disposeWorldSelectScene();
       }
		
		levelSelectScene = new LevelSelectScene();

		setScene(levelSelectScene);

	}

	public void LoadLevel(final int LevelNumber) {
		//check if current level data has been loaded
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		// The chosen level is stored before loadToothScene builds the game scene.
		GameData.getInstance().SelectedLevel=LevelNumber;
		ResourcesManager.getInstance().activity.loadInterstitialAds();
		
		loadToothScene(engine);
		
	}
	public void LoadWorld(final int worldNumber) {
		//check if current level data has been loaded
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		// LevelSelectScene reads SelectedChapter while building its tiles, so the chapter must be
		// stored before loadlevelScene runs.
		GameData.getInstance().SelectedChapter=worldNumber;
		
		loadlevelScene(engine);
	}
  
	public void loadWorldScene(final Engine mEngine) {

		if (menuScene != null) {
			
			disposeMenuScene();
			
		}
		if(mEngine.getCamera().getHUD() !=null){
            
            mEngine.getCamera().setHUD(null);
    }
		
		if (levelSelectScene != null) {
			
			
			disposeLevelSelectScene();
			
		}
       if(worldSelectScene!=null){
    	   disposeWorldSelectScene();
       }
		
		worldSelectScene = new WorldSelectScene();

		setScene(worldSelectScene);

	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_STORE, SCENE_ACCOMPLISH, SCENE_TOOTH, SCENE_LEVELSELECT, SCENE_WORLDSELECT
	}
}
