/*
 * Runs one level of the game. It reads the selected chapter and level, then builds layered scene
 * entities, a camera HUD with a seconds counter, a sliding result board, a star board, a
 * zero-gravity Box2D world and the level's entities from a TMX map. Each frame the GameWorld and
 * the physics world step. While recording is on, an extra handler also counts whole seconds and
 * appends each move entity's body position. Touches that arrive while Registry.isMove is set draw
 * a curve and drag the current move entity's body. When a round ends, the elapsed seconds become a
 * rating that is saved, can unlock the next level and picks the star animation; disposeScene tears
 * down the physics world before the scene itself.
 */
package com.lanvevex.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lanvevex.GameWorld.EndPanel.BlockSprite;
import com.lanvevex.GameWorld.EndPanel.MoveEntitiesManager;
import com.lanvevex.GameWorld.EndPanel.MoveEntity;
import com.lanvevex.GameWorld.EndPanel.MoveableSprite;
import com.lanvevex.GameWorld.GameWorld;
import com.lanvevex.GameWorld.Line.CurveLineSprite;
import com.lanvevex.GameWorld.Line.LineManager;
import com.lanvevex.GameWorld.RecordBoard;
import com.lanvevex.base.BaseScene;
import com.lanvevex.base.GameData;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SFXManager;
import com.lanvevex.manager.SceneManager;
import com.lanvevex.tiledmap.Entities;
import com.machinememoryp.activity.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Acts as its own scene and area touch listener; its scene-level onAreaTouched handles nothing and
 * returns false, while the menu buttons override onAreaTouched themselves.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
	
	
	
	private int mLevel;
	/**
	 * the box2d world that the bodies are put into, and colisions are tested against
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Box2D collision categories: WALL is bit 0x0001 and OBJECT is bit 0x0002, and MASK ORs them
	 * to 0x0003, so fixtures made from the two filtered definitions below collide with both walls
	 * and objects.
	 */
	private static final short WALL = 0x0001;
	private static final short OBJECT = 0x0002;
	private static final short MASK = WALL | OBJECT;
	/**
	 * Arguments run density, elasticity, friction, sensor flag, category, mask and group index;
	 * walls are denser than objects (10 against 3) but share elasticity 0.8 and friction 0.2, and
	 * group 0 leaves collisions to the category and mask bits.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.8f, 0.2f, false, WALL, MASK, (short)0);
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3f, 0.8f, 0.2f, false, OBJECT, MASK, (short)0);
	/**
	 * Built without filter arguments, so it keeps Box2D's default filter, whose category bit
	 * 0x0001 is the same bit as WALL.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.4f, 0.5f, false);
	/**
	 * Zero elasticity means these bodies do not bounce, and friction 1.0 is the highest among
	 * these definitions.
	 */
	public static final FixtureDef ENDPANEL_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.0f, 1.0f, false);
	// game world logic, updated every frame
	private GameWorld mMyGameWorld;
	
	public int mChapter;
	
	private TMXTiledMap mTMXTiledMap;
	
	//Map Objects
	public ArrayList<BlockSprite> 		mMapEntities;
	public ArrayList<MoveableSprite> 	mMapMoves;
	public ArrayList<CurveLineSprite> 	mLines;
	
	/**
	 * all the colision settings
	 */
	private ContactListener mContactListener;
	
	//HUD Game
	public HUD 				hud;
	/** Parallax background */
	private ParallaxBackground2d 	mBackground;
	
	/** TEXT Time */
	
	public Text TimeText;
	public RecordBoard recordBoard;	
	public Entity starBoard;
	public Sprite resultBoard;
	
	private Sprite exittMenu;
	private Sprite restartMenu;
	private Sprite nextMenu;
	private Sprite boardMenu;
	
	private Text mBoardLine1Text;
	private Text mBoardLine2Text;
	
	private Sprite blackstar1;
	private Sprite blackstar2;
	private Sprite blackstar3;
	private Sprite star1;
	private Sprite star2;
	private Sprite star3;
	
	public Entity firstlayer; //Text render first
	public Entity lastlayer;  //Text last
	public Entity zeroLayer;
	
	// Time execute
	private long mTime;
	
	// Game Attempts
	private int mAttempts;

	/**
	 * Set and cleared by the show and hide methods; onBackKeyPressed reads it to decide whether
	 * the back key opens or closes the result board.
	 */
	private Boolean ismenushowed;
	/**
	 * Set by whichever of unLockNextLevel or roundWon runs first, so the rating, save and unlock
	 * happen at most once per scene.
	 */
	private Boolean isover;	
	
	public int lineNumber;
	
	/**
	 * Camera centre captured when the scene is created and restored on exit, after the chase
	 * entity is cleared.
	 */
	private float camcenterX;
	private float camcenterY;
	
	/**
	 * Gates the recording handler registered in createScene: while false, neither the seconds
	 * counter nor the position lists advance.
	 */
	public boolean isRecrodTime;
	public float recordTime;
	public boolean isShowRecordBoard;
	
	/**
	 * Whole seconds counted while recording; the round-end methods turn it into the rating.
	 */
	public int Timeint;
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Resets per-level state; createScene calls it first so the chapter and level are known before
	 * the HUD text, board text and TMX path are built.
	 */
	private void init(){
		this.mAttempts = 0;
		this.Timeint 			= 0;
		this.isShowRecordBoard  = false;
		this.isRecrodTime 		= false;
		this.recordTime 		= 0f;
		
		this.mMapEntities 		= new ArrayList<BlockSprite>();
		this.mMapMoves 			= new ArrayList<MoveableSprite>();
		this.mLines				= new ArrayList<CurveLineSprite>();
		
		// The move-entity list is static and outlives the previous scene, so it is emptied here;
		// otherwise the recording handler would go on appending positions for entities left from
		// an earlier level.
		if(MoveEntitiesManager.mMoveEntities != null){
			MoveEntitiesManager.mMoveEntities.clear();
		}
		
		this.ismenushowed 	= false;
		this.isover 		= false;
		
		this.mChapter 		= GameData.getInstance().SelectedChapter;
		this.mLevel 		= GameData.getInstance().SelectedLevel;
		
	}
	
	@Override
	public void disposeScene() {
		// unregister
		if (this.mPhysicsWorld != null) {
	        // The physics world is unregistered from both the engine and the scene before
	        // disposal, so no later update can step a disposed world.
	        resourcesManager.engine.unregisterUpdateHandler(this.mPhysicsWorld);
	        unregisterUpdateHandler(mPhysicsWorld);
	        mPhysicsWorld.clearPhysicsConnectors();
	        mPhysicsWorld.dispose();
	        this.mPhysicsWorld = null;
	    }
		// Children, modifiers, update handlers and touch areas are cleared only after the physics
		// world is gone, then the scene disposes itself.
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	/**
	 * Back toggles the result board: it opens without the Next button, or closes if already up.
	 */
	@Override
	public void onBackKeyPressed() {
		if(ismenushowed){
			hideMenuResult();
		}else{
			showMenuResult(false);
		}
	}
	
	/**
	 * Preferences are saved first. The HUD is pushed off-screen because the camera keeps it set
	 * after this scene. The chase target is dropped before the saved centre is restored, so the
	 * camera stays at that centre.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		this.hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		SceneManager.getInstance().loadlevelScene(this.engine);
	}
	
	//HUD GAME
	private void createHUD(){
		hud = new HUD();
		
		// Chapter-and-level label near the right edge, for example "2 - 5" for chapter 2, level 5.
		final Text levelText = new Text(GameActivity.cropResolutionPolicy.getRight() - 50,GameActivity.cropResolutionPolicy.getBottom() + 48, resourcesManager.font2, mChapter + " - " +  mLevel, vbom);
		levelText.setHorizontalAlign(HorizontalAlign.CENTER);
		hud.attachChild(levelText);
		
		lineNumber = 3;
		
        // Time icon and counter
        final Sprite lineIcon = new Sprite(GameActivity.cropResolutionPolicy.getLeft() + 36, GameActivity.cropResolutionPolicy.getBottom() + 54, resourcesManager.timeIconRegion, vbom);
        hud.attachChild(lineIcon);
        
        // Created with room for 10 characters, which limits how long the counter string can grow.
        TimeText = new Text(lineIcon.getX() + 42, lineIcon.getY() - 10, resourcesManager.font2, "0", 10, vbom);
        TimeText.setColor(Color.YELLOW); 
        TimeText.setHorizontalAlign(HorizontalAlign.CENTER);
        hud.attachChild(TimeText);
        TimeText.setText(String.valueOf(Timeint));
        
        //AD BOARD
        Sprite adboard = new Sprite(240, 740, ResourcesManager.getInstance().ADBoardRegion,vbom);
        hud.attachChild(adboard);
        
        ResourcesManager.getInstance().camera.setHUD(hud);
	}
	
	/**
	 * Adds padding to the seconds counter and refreshes the label; the recording handler calls it
	 * with 1 once per accumulated second.
	 */
	public void updateTimeNumber(int padding){
    	Timeint +=padding;
    	TimeText.setText((String.valueOf(Timeint)));
    }
	
	/**
	 * Over 0.5 s the result board slides up from 60 units below the crop's bottom edge until its
	 * lower edge meets that edge, at half the crop width; isNext decides whether the Next button
	 * shows.
	 */
	public void showMenuResult(boolean isNext){
		ismenushowed = true;
		
		this.nextMenu.setVisible(isNext);
		
		// Anim board
		resultBoard.registerEntityModifier(new MoveModifier(0.5f, (GameActivity.cropResolutionPolicy.getRight() - GameActivity.cropResolutionPolicy.getLeft()) * 0.5f, GameActivity.cropResolutionPolicy.getBottom() - 60, (GameActivity.cropResolutionPolicy.getRight() - GameActivity.cropResolutionPolicy.getLeft()) * 0.5f, (GameActivity.cropResolutionPolicy.getBottom() + (resultBoard.getHeight() * 0.5f)),EaseSineOut.getInstance()));
	}
	/**
	 * Reverses showMenuResult's slide with a strong ease-out, returning the board to 60 units
	 * below the bottom edge; Next's visibility is left as it was.
	 */
	public void hideMenuResult(){
		ismenushowed = false;
		// Anim board
		resultBoard.registerEntityModifier(new MoveModifier(0.5f,(GameActivity.cropResolutionPolicy.getRight() - GameActivity.cropResolutionPolicy.getLeft()) * 0.5f, (GameActivity.cropResolutionPolicy.getBottom() + (resultBoard.getHeight() * 0.5f)), (GameActivity.cropResolutionPolicy.getRight() - GameActivity.cropResolutionPolicy.getLeft()) * 0.5f, GameActivity.cropResolutionPolicy.getBottom() - 60 ,EaseStrongOut.getInstance()));
	}
	
	/**
	 * Pops the star board in by scaling it from 0 to 1 over 0.4 s with an elastic ease, and only
	 * then starts the star fall with 4 - mAttempts; mAttempts is 0 until a round ends, so an
	 * earlier call passes 4 and plays the one-star case.
	 */
	public void showStar(){
		Registry.sGameScene.starBoard.registerEntityModifier(new ScaleModifier(0.4f, 0, 1,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				// Show Star Effect
				showStarEffect(4 - mAttempts);
			}
		},EaseElasticOut.getInstance()));
	}
	
	/**
	 * Builds the star board and the result board; it must run after createHUD because the result
	 * board and the choose-menu board are attached to hud.
	 */
	private void initBoard(){
		// *** STAR **************************************************
		
		this.starBoard  = new Entity();
		
		// Black star 1
		blackstar1 = new Sprite(-150,0,ResourcesManager.getInstance().mStarDarkMenu,vbom);
		this.starBoard.attachChild(blackstar1);
		blackstar1.setCullingEnabled(true);
		
		// Black star 2
		blackstar2 = new Sprite(0,(blackstar1.getHeight() * 0.35f),ResourcesManager.getInstance().mStarDarkMenu,vbom);
		this.starBoard.attachChild(blackstar2);
		blackstar2.setCullingEnabled(true);
		
		// Black star 3
		blackstar3 = new Sprite(150,0,ResourcesManager.getInstance().mStarDarkMenu,vbom);
		this.starBoard.attachChild(blackstar3);
		blackstar3.setCullingEnabled(true);
		
		
		// Glow star 1
		star1 = new Sprite(-10000,-10000,ResourcesManager.getInstance().mStarGlowMenu,vbom);
		// Glow stars wait far off-screen at -10000 with z-index 5 until showStarEffect drops each
		// onto its dark star's position.
		star1.setCullingEnabled(true);
		star1.setZIndex(5);
		this.starBoard.attachChild(star1);		
		this.sortChildren();
		
		// Glow star 2
		star2 = new Sprite(-10000,-10000,ResourcesManager.getInstance().mStarGlowMenu,vbom);
		star2.setCullingEnabled(true);
		star2.setZIndex(5);
		this.starBoard.attachChild(star2);
		this.sortChildren();
		
		// Glow star 3
		star3 = new Sprite(-10000,-10000,ResourcesManager.getInstance().mStarGlowMenu,vbom);
		star3.setCullingEnabled(true);
		star3.setZIndex(5);
		this.starBoard.attachChild(star3);
		
		// *** BOARD *************************************************
		
		// Board
		resultBoard = new Sprite((GameActivity.cropResolutionPolicy.getRight() - GameActivity.cropResolutionPolicy.getLeft()) * 0.5f, GameActivity.cropResolutionPolicy.getBottom() - 60, ResourcesManager.getInstance().MenuBoardRegion,	ResourcesManager.getInstance().vbom);
		// Attached to the HUD, so the board stays fixed on screen however the camera moves; its
		// starting y is the hidden position hideMenuResult returns to.
		this.hud.attachChild(resultBoard);
		
		// board choose menu
		boardMenu = new Sprite(0,0,ResourcesManager.getInstance().mBoardMenu,vbom);
		// Parked off-screen at (1000, 1000) and hidden until showMenu or showMenuWithstar moves it
		// to (240, 400).
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
        hud.attachChild(boardMenu);
		
        // board menu text 1
		mBoardLine1Text = new Text(boardMenu.getWidth() * 0.5f	, boardMenu.getHeight() * 0.75f, ResourcesManager.getInstance().font,"Chapter " + mChapter,10,vbom);
        mBoardLine1Text.setCullingEnabled(true);
        boardMenu.attachChild(mBoardLine1Text);
        
        // board menu text 2
        mBoardLine2Text = new Text(boardMenu.getWidth() * 0.5f	, boardMenu.getHeight() * 0.60f, ResourcesManager.getInstance().font,"Level " + mLevel ,10,vbom);
        mBoardLine2Text.setCullingEnabled(true);
        boardMenu.attachChild(mBoardLine2Text);
		
		// *** EXIT ***
		exittMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom){
			// Each button grows to scale 1.1 on touch down and returns to 1 on release, acts only
			// on release, and returns true so the touch is consumed.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	            if (pSceneTouchEvent.isActionDown()){	
	            	this.setScale(1.1f);
				}
	            
				if (pSceneTouchEvent.isActionUp()){
					this.setScale(1f);
					// The board menu is hidden before leaving, which also turns this scene's
					// updates back on.
					hideMenu();
					exitGameScene();
					
		        }
	            return true;
			}    	
        };
        
        
		exittMenu.setScale(0.7f);
		exittMenu.setPosition(resultBoard.getWidth() * 0.3f,resultBoard.getHeight() * 0.5f);
		exittMenu.setCullingEnabled(true);
		// The buttons are children of resultBoard on the HUD, but their touch areas are registered
		// on this game scene.
		this.registerTouchArea(exittMenu);
		resultBoard.attachChild(exittMenu);
			
		// *** RESTART ***
		restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom){
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
			if (pSceneTouchEvent.isActionDown()) 			
			{
				this.setScale(1.1f);				
			}
			
            
			if (pSceneTouchEvent.isActionUp()){
				this.setScale(1f);
            	// Restart goes through resetGame, which saves preferences before the scene manager
            	// reloads.
            	resetGame();
            }	
			
			  return true;  
			}
		};
		
		restartMenu.setScale(0.7f);
		// set to middle
		restartMenu.setPosition(resultBoard.getWidth() * 0.5f,resultBoard.getHeight() * 0.5f);
		restartMenu.setCullingEnabled(true);
		this.registerTouchArea(restartMenu);
		resultBoard.attachChild(restartMenu);

		// *** NEXT ***
		nextMenu = new Sprite(0, 0, ResourcesManager.getInstance().mNextMenu, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// showMenuResult can hide Next while leaving its touch area registered, so this
				// check keeps a hidden button from acting.
				if(isVisible()){
					if (pSceneTouchEvent.isActionDown()) 			
					{
						this.setScale(1.1F);				
					}
					if (pSceneTouchEvent.isActionUp()){
						this.setScale(1f);			
						// Advances within the chapter; with N = MAXLEVELS / MAXWORLDS levels per
						// chapter, leaving level N goes to the world scene instead of loading
						// level N + 1.
						mLevel++;
						if (mLevel >  (GameData.MAXLEVELS / GameData.MAXWORLDS)){
							SceneManager.getInstance().loadWorldScene(engine);
						}
						else{
							SceneManager.getInstance().LoadLevel(mLevel);
						}
					}
				}
				return true;
            }  
		};
				
		nextMenu.setScale(0.7f);

		nextMenu.setPosition(resultBoard.getWidth() * 0.7f,resultBoard.getHeight() * 0.5f);
		nextMenu.setCullingEnabled(true);
		
		this.registerTouchArea(nextMenu);
		resultBoard.attachChild(nextMenu);
		
		this.sortChildren();
	}
	
	@Override
	public void createScene() {
		this.init();
		
		ResourcesManager.getInstance().activity.showBannerAds();
		
		this.camcenterX = resourcesManager.camera.getCenterX();
		this.camcenterY = resourcesManager.camera.getCenterY();
		
		// *************************
		zeroLayer = new Entity();
		// The three layers are attached in this order, so lastlayer, which holds the record board,
		// draws over firstlayer, and firstlayer over zeroLayer.
		this.attachChild(zeroLayer);
		
		//Text Render = 0
		firstlayer = new Entity();
		this.attachChild(firstlayer);
		
		lastlayer = new Entity();
		this.attachChild(lastlayer);
		// *************************
		
		createBackground();
		
		// createBackground needs mChapter from init, and createHUD must precede initBoard because
		// the board attaches to hud.
		createHUD();
		
		
		initBoard();
		
		
		// Physics
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -0f), false, 8, 3);
		// Published in Registry before LoadTmx so code reached from map loading can find this
		// scene and physics world; the edit, move and win flags are reset because Registry is
		// static and keeps values from the previous level.
		Registry.sGameScene = this;
		Registry.sPhysicsWorld = this.mPhysicsWorld;
		Registry.isEdited = false;
		Registry.isMove = false;
		Registry.currentMoveEntity = null;
		Registry.isWin = false;
		
		LoadTmx();
		
		// my GAME WORLD
		this.mMyGameWorld = new GameWorld();
		// Registered before the physics world, so each frame GameWorld updates ahead of the
		// physics step.
		this.registerUpdateHandler(mMyGameWorld);
		Registry.sGameWorld = mMyGameWorld;
		
		//Touch
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		
		this.registerUpdateHandler(this.mPhysicsWorld);
		// In debug builds the Box2D bodies are drawn as an overlay.
		if (this.resourcesManager.activity.DEBUG) {
            final DebugRenderer debugdraw = new DebugRenderer(this.mPhysicsWorld, this.vbom);
            this.attachChild(debugdraw);
        }
		
		// create record board
		 recordBoard= new RecordBoard(Math.abs(GameActivity.cropResolutionPolicy.getTop() - GameActivity.cropResolutionPolicy.getBottom()) * 0.5f, Math.abs(GameActivity.cropResolutionPolicy.getRight() - GameActivity.cropResolutionPolicy.getLeft()) * 0.5f, 360,600);
		 recordBoard.addMapEntities();
		 lastlayer.attachChild(recordBoard);
		 // The record board starts far off-screen at (1000, 10000) on the top layer.
		 recordBoard.setPosition(1000,10000);

		// ******** Contact Box2d **********
		mContactListener = new WorldContact(resourcesManager.activity, this);
		// Box2D contacts are routed to WorldContact, which receives the activity and this scene.
		this.mPhysicsWorld.setContactListener(mContactListener);
		// *********************************
		
		mTime = System.currentTimeMillis();
		
		// Recording handler: nothing happens on a frame unless isRecrodTime is set.
		registerUpdateHandler(new IUpdateHandler() {
			boolean isBegin = false;
			float timePadding;
	        // Records move positions every frame and ticks the timer once per second
	        public void onUpdate(final float pSecondsElapsed)
	        {
	        	if(isRecrodTime == true){
	        		// On the first recording frame record() is called on each MoveableSprite;
	        		// isBegin keeps that from repeating.
	        		if(!isBegin){
		        		for (MoveableSprite move : mMapMoves) {
							move.record();
						}	
		        		isBegin = true;
	        		}	        	
	        		
	        		recordTime += pSecondsElapsed;
	        		timePadding += pSecondsElapsed;
	        		// Once at least one second has built up, the counter ticks by 1 and the total
	        		// returns to zero, so the fraction is dropped: frames adding up to 1.016 s
	        		// give one tick and restart from 0, not from 0.016.
	        		if(timePadding >= 1.0f){
	        			updateTimeNumber(1);
	        			timePadding = 0.0f;
	        		}	  
	        		
	        		// Body positions are in meters, so multiplying by the pixel-to-meter ratio
	        		// gives pixels; each move entity gets one entry per frame, so at 60 frames per
	        		// second each list grows by 60 entries a second.
	        		for (MoveEntity moveEntity : MoveEntitiesManager.mMoveEntities) {
						moveEntity.mMovePos.add(new Vector2(moveEntity.getMoveBody().getPosition().x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,moveEntity.getMoveBody().getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT));
					}
	        	}
	        }
	        
	        public void reset() {
	            
	        }
	    });

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	
	/**
	 * Acts only while Registry.isMove is set; otherwise it returns false and the touch goes
	 * unhandled here.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene scene, final TouchEvent touchEvent) {
		if(Registry.isMove){	
			// Every event in that state, including down and up, goes to LineManager.createCurive
			// before the drag handling.
			LineManager.getInstance().createCurive(touchEvent);	
			if (touchEvent.isActionMove() && Registry.currentMoveEntity != null){
				// Touch pixels are divided by the ratio to get meters, and the body is teleported
				// there at angle 0, so it follows the finger without physics forces; the pooled
				// vector is recycled right after use.
				final Vector2 vector = Vector2Pool.obtain(touchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, touchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				Registry.currentMoveEntity.getMoveBody().setTransform(vector, 0);
		        Vector2Pool.recycle(vector);
		        return true;  
			}
			else if(touchEvent.isActionUp()){
				// Release ends the drag by clearing the move flag and the current entity, so later
				// touches are ignored until isMove is set again.
				Registry.isMove = false;
				 Registry.currentMoveEntity = null;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * /////////////////////// HELPER FUNCTIONS TO CREATE GAMEOBJECTS ///////////////////////
	 */

	
	private void createBackground(){
		//BACKGROUND.
		mBackground = new ParallaxBackground2d(0, 0, 0);
		// Chapters 1 to 6 each get their own background sprite centred at (240, 400); any other
		// chapter gets the parallax background with no entity attached.
		switch (mChapter) {
		case 1:
			mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, 0.0f,
					new Sprite(240, 400, resourcesManager.mGameBackgroundRegion, vbom),false,false,true));
			break;
			
		case 2:
			mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, 0.0f,
					new Sprite(240, 400, resourcesManager.mGame2BackgroundRegion, vbom),false,false,true));
			break;
			
		case 3:
			mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, 0.0f,
					new Sprite(240, 400, resourcesManager.mGame3BackgroundRegion, vbom),false,false,true));
			break;
			
		case 4:
			mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, 0.0f,
					new Sprite(240, 400, resourcesManager.mGame4BackgroundRegion, vbom),false,false,true));
			break;
			
		case 5:
			mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, 0.0f,
					new Sprite(240, 400, resourcesManager.mGame5BackgroundRegion, vbom),false,false,true));
			break;
			
		case 6:
			mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, 0.0f,
					new Sprite(240, 400, resourcesManager.mGame6BackgroundRegion, vbom),false,false,true));
			break;

		default:
			break;
		}
		
		this.setBackground(mBackground);
	}
	
	/**
	 * Loads the map for the current chapter and level and turns its layers and objects into scene
	 * content.
	 */
	private void LoadTmx(){
		// load tmx
		try {			
			TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),engine.getTextureManager(), vbom);
			// For chapter 2, level 5 this reads "tmx/Chapter2/Level5.tmx" from the assets.
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter +"/Level"+mLevel+".tmx");			
		} catch (TMXLoadException e) {
			// The scene stays without the map rather than failing on it below.
			Debug.e(e);
			// On a load failure the error is logged and the scene carries on without map layers or
			// entities.
			return;
		}
		
		float mapheight = 0,mapwidth = 0;
		
		for (TMXLayer layer : mTMXTiledMap.getTMXLayers()){
			// The size is taken from the first layer reporting a non-zero width or height, and
			// that same size is passed with every object below.
			if(mapwidth == 0 && mapheight == 0){
				mapwidth = layer.getWidth();
				mapheight = layer.getHeight();
			}
			// Each layer is moved off the map object and onto this scene with z-index 8.
			layer.detachSelf();	
			this.attachChild(layer);
			layer.setZIndex(8);
		}
		for (final TMXObjectGroup group : mTMXTiledMap.getTMXObjectGroups()){
			for (final TMXObject object : group.getTMXObjects()){
				String gname = "";
				// The entity kind defaults to the value of the group's first property, and stays
				// empty when the group has no properties.
				if(group.getTMXObjectGroupProperties().size() > 0) gname = group.getTMXObjectGroupProperties().get(0).getValue();
				final HashMap<String, String> props = new HashMap<String, String>();
				for (int i = 0, objects = object.getTMXObjectProperties().size(); i < objects; i++){
					props.put(object.getTMXObjectProperties().get(i).getName(), object.getTMXObjectProperties().get(i).getValue());
				}
				// An object's own "type" property overrides the group's value; if an object
				// repeats a property name, the later value wins in props.
				if (props.containsKey("type")){
					gname = props.get("type");
				}
				// Entities.addEntity gets the object's rectangle, the chosen kind, the map size
				// and all its properties, along with this scene.
				Entities.addEntity(ResourcesManager.getInstance().activity, this,object.getX(), object.getY(), object.getWidth(), object.getHeight(), gname, mapwidth,mapheight, props);
			}
		}
	}
	
	/**
	 * Ends the round once, rates it by elapsed seconds, saves it, can unlock the next level and
	 * can queue an interstitial, without showing a board or stars.
	 */
	public void unLockNextLevel(){
		if(isover == false){
			isover = true;
			// Up to 5 seconds gives mAttempts 3, 6 to 10 gives 2, and more gives 1; so Timeint 3
			// saves 1 (three stars in showStarEffect), 7 saves 2 and 20 saves 3.
			if(Timeint <= 5){
				mAttempts = 3;
			}
			else if (Timeint > 5 && Timeint <= 10){
				mAttempts = 2;
			}else{
				mAttempts = 1;
			}
			
			// The saved value is 4 - mAttempts, so 1 is the best result; mTime is the scene's
			// creation time in milliseconds.
			GameData.sStats.saveLevel(mLevel, 4 - mAttempts, mTime);
	        // Sends empty message 1 through the activity's data object right after the save.
	        ResourcesManager.getInstance().activity.data.sendEmptyMessage(1);	        
			// Converts the chapter-local level to a global index; with N = MAXLEVELS / MAXWORLDS,
			// chapter 2 level 3 is N + 3. Only when this equals GameData's current level is the
			// next one unlocked, so replaying any other level unlocks nothing.
			if(((mChapter-1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)) + mLevel == GameData.getInstance().getCurrentLevel()){
				GameData.getInstance().unlockNextLevel();
			}
			showInterstitialEveryFourthLevel();
		}
	}
	
	/**
	 * Same rating, save and unlock as unLockNextLevel, but it also shows the board with its dark
	 * stars and plays the star fall.
	 */
	public void roundWon(){
		if(isover == false){
			isover  = true;
			//Display windows board
			showMenuWithstar();
			// The time rates the round as in unLockNextLevel.
			mAttempts = Timeint <= 5 ? 3 : Timeint <= 10 ? 2 : 1;
			//Show star animation
			showStarEffect(4 - mAttempts);
			
			GameData.sStats.saveLevel(mLevel, 4 - mAttempts, mTime);
	        ResourcesManager.getInstance().activity.data.sendEmptyMessage(1);
	        
			//Check unlock new level
			if(((mChapter-1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)) + mLevel == GameData.getInstance().getCurrentLevel()){
				GameData.getInstance().unlockNextLevel();
			}
			
			showInterstitialEveryFourthLevel();
		}
	}
	
	private void showInterstitialEveryFourthLevel(){
			// interstitial ad every fourth level
			if(mLevel % 4 == 0){
				// Fires once after 0.5 s on the engine, where the callback shows the interstitial
				// and unregisters its own handler; levels 4, 8, 12 and so on qualify.
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.5f , new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						resourcesManager.activity.showInterstitialAds();
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));
			}
	}
	
	/**
	 * Only saves preferences.
	 */
	public void GameOver(){
		resourcesManager.activity.savePreferences();
	}
	
	/**
	 * Saves preferences, then hands control to the scene manager's loadToothScene.
	 */
	public void resetGame(){
		resourcesManager.activity.savePreferences();
		SceneManager.getInstance().loadToothScene(engine);
	}
	
	/**
	 * attemp is 4 - mAttempts: 1 plays three glow stars, 2 plays two, and 3 or more plays one;
	 * zero or negative plays nothing.
	 */
	private void showStarEffect(int attemp){
		if(attemp == 1){	// 3 sao
			// Star 1		
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY(); 
			// Each glow star falls from 300 units above its dark star onto it while shrinking from
			// scale 10 to 1 over 0.3 s; on landing it shakes the camera for 0.3 s at intensity 3
			// and plays the bang sound.
			star1.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Add fly star
					addFlystar(blackstar1.getX(),blackstar1.getY(),blackstar1.getWidth(),blackstar1.getHeight(),ResourcesManager.getInstance().mParticleStarRegion,SceneManager.getInstance().getCurrentScene());
					
					// show effect
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f, 0.5f);
				}
		        },new MoveModifier(0.3f, star1XX, star1YY + 300, star1XX, star1YY, EaseExponentialOut.getInstance()),
		        new ScaleModifier(0.3f, 10, 1,EaseExponentialOut.getInstance())));
			
			// Star 2			
			final float star2XX = blackstar2.getX();
			final float star2YY = blackstar2.getY(); 	
			// Star 2 waits 0.2 s and star 3 waits 0.4 s before their falls, so the three land in
			// turn at 0.3, 0.5 and 0.7 s.
			star2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Add fly star
					addFlystar(blackstar2.getX(),blackstar2.getY(),blackstar2.getWidth(),blackstar2.getHeight(),ResourcesManager.getInstance().mParticleStarRegion,SceneManager.getInstance().getCurrentScene());
					
					// show effect
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f, 0.5f);
				}},
				new DelayModifier(0.2f),
				new ParallelEntityModifier(new MoveModifier(0.3f, star2XX, star2YY + 300, star2XX, star2YY, EaseExponentialOut.getInstance()),
						new ScaleModifier(0.3f, 10, 1,EaseExponentialOut.getInstance()))));	
			
			// Star 3						
			final float star3XX = blackstar3.getX();
			final float star3YY = blackstar3.getY(); 	
			star3.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Add fly star
					addFlystar(blackstar3.getX(),blackstar3.getY(),blackstar3.getWidth(),blackstar3.getHeight(),ResourcesManager.getInstance().mParticleStarRegion,SceneManager.getInstance().getCurrentScene());
					
					// show effect
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f, 0.5f);
				}},
				new DelayModifier(0.4f),
				new ParallelEntityModifier(new MoveModifier(0.3f, star3XX, star3YY + 300, star3XX, star3YY, EaseExponentialOut.getInstance()),
				new ScaleModifier(0.3f, 10, 1,EaseExponentialOut.getInstance()))));	
		}
		
		
		// attemp == 2
		if(attemp == 2){	// 2 sao						
			// Star 1		
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY(); 
			// Same fall as the three-star case, for stars 1 and 2 only.
			star1.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Add fly star
					addFlystar(blackstar1.getX(),blackstar1.getY(),blackstar1.getWidth(),blackstar1.getHeight(),ResourcesManager.getInstance().mParticleStarRegion,SceneManager.getInstance().getCurrentScene());
					
					// show effect
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f, 0.5f);
				}
		        },new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX, star1YY, EaseExponentialOut.getInstance()),
		        new ScaleModifier(0.3f, 10, 1,EaseExponentialOut.getInstance())));
			
			// Star 2			
			final float star2XX = blackstar2.getX();
			final float star2YY = blackstar2.getY(); 	
			star2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Add fly star
					addFlystar(blackstar2.getX(),blackstar2.getY(),blackstar2.getWidth(),blackstar2.getHeight(),ResourcesManager.getInstance().mParticleStarRegion,SceneManager.getInstance().getCurrentScene());
					
					// show effect
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f, 0.5f);
				}},
				new DelayModifier(0.2f),
				new ParallelEntityModifier(new MoveModifier(0.3f, star2XX, 300 + star2YY, star2XX, star2YY, EaseExponentialOut.getInstance()),
						new ScaleModifier(0.3f, 10, 1,EaseExponentialOut.getInstance()))));	
		}
		
		// Attemp >= 3
		if(attemp >= 3){	// 1 sao				
			// Star 1		
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY(); 
			// Only the first star falls.
			star1.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Add fly star
					addFlystar(blackstar1.getX(),blackstar1.getY(),blackstar1.getWidth(),blackstar1.getHeight(),ResourcesManager.getInstance().mParticleStarRegion,SceneManager.getInstance().getCurrentScene());
					
					// show effect
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f, 0.5f);
				}
		        },new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX, star1YY, EaseExponentialOut.getInstance()),
		        new ScaleModifier(0.3f, 10, 1,EaseExponentialOut.getInstance())));
		}
	
	}

	
	//ADD fly star
	private void addFlystar(float pX,float pY,float dx,float dy,ITextureRegion pTexture,Scene pScene){
		
	}
	
	
	// show menu
	private void showMenuWithstar(){
		// A visible board means one was already shown, so nothing is changed.
		if(boardMenu.isVisible())
			return;
		else{
			ismenushowed = true;
			
			// set visible star
			blackstar1.setVisible(true);
			blackstar2.setVisible(true);
			blackstar3.setVisible(true);		
			
			// The chapter and level labels are hidden so the dark stars show on the board instead.
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			
			nextMenu.setVisible(true);
			// Next is shown and registered again because showMenu may have unregistered it.
			registerTouchArea(nextMenu);
			
			boardMenu.setPosition(240, 400);
			boardMenu.setVisible(true);
		}
	}
	
	// show menu
	private void showMenu(){
		ismenushowed = true;
		
		// Stops this scene's own updates, which pauses its update handlers, including the physics
		// world and GameWorld, until hideMenu resumes them.
		this.setIgnoreUpdate(true);		
		
		// set visible star
		blackstar1.setVisible(false);
		blackstar2.setVisible(false);
		blackstar3.setVisible(false);		
		
		mBoardLine1Text.setVisible(true);
		mBoardLine2Text.setVisible(true);
		
		// Next shows only if play has been unlocked past this level; with N = MAXLEVELS /
		// MAXWORLDS, chapter 1 level 3 with current level 5 gives 5 - 0 > 3, so Next shows, while
		// current level 3 hides it and drops its touch area.
		if(GameData.getInstance().getCurrentLevel() - ((mChapter-1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)) > mLevel){
			nextMenu.setVisible(true);
			registerTouchArea(nextMenu);						
		}else{
			nextMenu.setVisible(false);
			unregisterTouchArea(nextMenu);
		}
		
		boardMenu.setPosition(240, 400);
		boardMenu.setVisible(true);
	}
	
	// hide board menu
	private void hideMenu(){
		// Undoes showMenu: resumes updates and parks the board off-screen again.
		ismenushowed = false;
		
		this.setIgnoreUpdate(false);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
	}
}
