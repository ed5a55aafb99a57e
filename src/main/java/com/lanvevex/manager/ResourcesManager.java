/*
 * Singleton that holds the shared engine handles and the texture regions and fonts the scenes draw
 * with. prepareManager must run first: it stores the engine, activity, camera, context and vertex
 * buffer manager on the one instance and opens the physics shape library, and each load method
 * then reads activity from those fields. The splash, menu and game loaders each set the factory's
 * asset base path, create regions on new atlases, then build and load them. Scenes read the public
 * region fields afterward, and the unload methods release atlases when a scene no longer needs
 * them.
 */
package com.lanvevex.manager;

import android.content.Context;
import android.graphics.Color;

import com.lanvevex.tiledmap.PhysicsEditorShapeLibrary;
import com.machinememoryp.activity.GameActivity;
import com.machinememoryp.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	public	static	final	int	CAMERA_HEIGHT	=	800;
	/**
	 * Together with CAMERA_HEIGHT above, this fixes a portrait view 480 pixels wide and 800 tall.
	 */
	public	static	final	int	CAMERA_WIDTH	=	480;
	
	/**
	 * Created eagerly when the class loads, with every handle null; nothing in the loaders below
	 * works until prepareManager has filled them in.
	 */
	private	static	final	ResourcesManager	INSTANCE	=	new	ResourcesManager();
	
	public	Engine	engine;
	public  GameActivity activity;
	public	ShakeCamera	camera;
	public	VertexBufferObjectManager	vbom;
	public	Context	context;
	
	/**
	 * Both fonts are built by loadMenuFonts and stay null until the menu resources are loaded.
	 */
	public	Font	font;
	public  Font	font2;

	//---------------------------------------------
	// GRAPHICAL ASSETS
	//---------------------------------------------
	
	//---- Splash
	
	private	BitmapTextureAtlas	splashTextureAtlas;
	/**
	 * Set by loadSplashScreen and reset to null by unloadSplashScreen, so a reader must not keep
	 * it past the splash scene.
	 */
	public	ITextureRegion	splash_region;
	
	//---- Menu
	
	private BuildableBitmapTextureAtlas	menuTextureAtlas;
	public	ITextureRegion	menu_background_region;
	
	/**
	 * Holds the logo, menu buttons and all level-select art at 1024 by 1024, while the menu
	 * background atlas is only 512 by 1024.
	 */
	private BuildableBitmapTextureAtlas	menuOtherAtlas;
	public	ITextureRegion	ShakeBKRegion;
	public	ITextureRegion	mPlayButtonRegion;
	public	ITiledTextureRegion	soundMenuRegion;
	public	ITextureRegion	mExitButtonRegion;
	public	ITextureRegion	mShareButtonRegion;
	
	//---- Level Box (Menu)
	
	public	ITextureRegion	mLevelboxRegion;
	public	ITextureRegion	mLevelSelectBackButtonRegion;
	public	ITextureRegion	mLevelSelectBackgroundRegion;
	public	ITextureRegion	mLevelSelectLockRegion;
	public	ITextureRegion	mLevelSelectStarGlowRegion;
	public	ITextureRegion	mLevelSelectStarDarkRegion;
	public ITiledTextureRegion mWorldboxRegion;
	
	//---- Game
	public	ITextureRegion	mGameBackgroundRegion;
	public	ITextureRegion	mGame2BackgroundRegion;
	public	ITextureRegion	mGame3BackgroundRegion;
	public	ITextureRegion	mGame4BackgroundRegion;
	public	ITextureRegion	mGame5BackgroundRegion;
	public	ITextureRegion	mGame6BackgroundRegion;
	
	/**
	 * The three background atlases hold two full backgrounds each, so back.png through back6.png
	 * are split in pairs across them.
	 */
	public BuildableBitmapTextureAtlas	GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas	GameBackground2TextureAtlas;
	public BuildableBitmapTextureAtlas	GameBackground3TextureAtlas;
	public BuildableBitmapTextureAtlas	EnemyTextureAtlas;
	public ITextureRegion	Line800Region;
	public ITextureRegion	Curive800Region;
	public ITiledTextureRegion	EndPanelTiled;
	
	public ITextureRegion	mBoardMenu;
	
	public ITextureRegion	TriangleRegion,StarRegion;
	
	public BuildableBitmapTextureAtlas GameMenuTextureAtals;
	public ITextureRegion	mExitMenu;
	public ITextureRegion	mRestartMenu;
	public ITextureRegion	mNextMenu;
	
	public ITextureRegion	mStarDarkMenu;
	public ITextureRegion	mStarGlowMenu;
	public ITextureRegion	mParticleStarRegion;
	
	public ITextureRegion	ADBoardRegion;
	
	public BuildableBitmapTextureAtlas MissionTextureAtals;
	public ITiledTextureRegion missionTiledRegion;
	public ITextureRegion	timeIconRegion;
	
	public BuildableBitmapTextureAtlas GuyTextureAtals;
	public ITextureRegion	CircleBlockRegion;
	public ITextureRegion	longBlockRegion;
	public ITextureRegion	removeBlockRegion;
	public ITextureRegion	bigboxBlockRegion;
	public ITextureRegion	rboxBlockRegion;
	public ITextureRegion	beginPointRegion;
	public ITextureRegion	MenuBoardRegion;
	
	public ITiledTextureRegion PlayerMoveTiled;

	//---------------------------------------------
	// VARIABLES WITH PHYSICS
	//---------------------------------------------
	
	public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;

	
	//---------------------------------------------
	// METHODS
	//---------------------------------------------
	
	public	void	loadMenuResources(){
		// Graphics come first, then audio and fonts; loadMenuAudio has no body, so in practice
		// this creates and uploads the two menu atlases and the two fonts.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	
	public void loadToothResources(){
		// loadGameFonts has no body, so only the game atlases are created and loaded here.
		loadNewGameGraphics();
		loadGameFonts();
	}
	
	private	void	loadMenuGraphics(){
		// The base path is static state on the factory, so each loader resets it before creating
		// its regions; an asset name resolves against whichever path was set last.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// A buildable atlas only reserves space as regions are added; positions are fixed by build
		// and pixels reach the GPU only with load.
		menuTextureAtlas	=	new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		
		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ShakeBKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
		// Split into 2 columns by 1 row, so the image yields two tiles, each half its width.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");
		
		mLevelboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "level_box.png");
		mLevelSelectBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "levelselect.png");
		mLevelSelectBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "hud_back.png");
		mLevelSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "lock.png");
		mLevelSelectStarDarkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "star_dark.png");
		mLevelSelectStarGlowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "star_glow.png");
		// Split into 3 columns by 2 rows: six tiles, each a third of the image wide and half its
		// height.
		mWorldboxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "world_box.png", 3, 2);
		
		try	{
			// BlackPawn packs the added sources into the atlas; the arguments 0, 0, 1 leave no
			// border or gap and add one pixel of padding around each source.
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			menuTextureAtlas.load();
			
			menuOtherAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1) );
			menuOtherAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private	void	loadMenuAudio(){
		
	}
	
	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// Each font gets its own 1024 by 1024 texture to hold its glyphs.
		final	ITexture	mainFontTexture	=	new	BitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 48, antialiased, white fill with a 4 pixel black stroke; Color here is
		// android.graphics.Color, whose constants are packed ARGB ints.
		font	=	FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture,	activity.getAssets(),	"font.ttf",	48,	true,	Color.WHITE,	4,	Color.BLACK);
		font.load();
		
		final	ITexture	mainFont2Texture	=	new	BitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same font file at size 32, yellow, with a thinner 2 pixel stroke.
		font2	=	FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont2Texture,	activity.getAssets(),	"font.ttf",	32,	true,	Color.YELLOW,	2,	Color.BLACK);
		font2.load();
	}
	
	private	void	loadNewGameGraphics(){
		// Game art lives under gfx/main/, and the tools/ prefix on some names below is relative to
		// this base.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");
		mGame2BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back2.png");
		
		GameBackground2TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGame3BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "back3.png");
		mGame4BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "back4.png");
		
		GameBackground3TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGame5BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground3TextureAtlas, activity, "back5.png");
		mGame6BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground3TextureAtlas, activity, "back6.png");
		
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Line800Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "line800.png");
		Curive800Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "curive800.png");
		// Five columns in one row: five equal tiles side by side.
		EndPanelTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "endpanel.png", 5, 1);
		TriangleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "tools/t.png");
		StarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "tools/large_star_glow.png");
		
		GameMenuTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_reset.png");
		mNextMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_next.png");
		mStarDarkMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "large_star_dark.png");
		mStarGlowMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "large_star_glow.png");
		mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "particle_star.png");
		ADBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "ad.png");
		
		MissionTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One column by two rows, so the two tiles are stacked vertically.
		missionTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(MissionTextureAtals, activity, "mission.png", 1, 2);
		timeIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(MissionTextureAtals, activity, "timeicon.png");
		
		GuyTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(),	1024,	1024,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		CircleBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/circle.png");
		longBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box2.png");
		removeBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box5.png");
		bigboxBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box1.png");
		rboxBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box7.png");
		beginPointRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "beginPoint.png");
		MenuBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "menuboard2.png");
		
		// Created after the other atlases but still before the builds below, so this single-tile
		// region is packed into EnemyTextureAtlas with the line, curve and panel art.
		PlayerMoveTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "player.png", 1, 1);
		
		try	{
			// The main background atlas uses 0 padding where the others use 1. Four atlases are
			// built before any of them is loaded; the mission atlas and the second and third
			// background atlases are built and loaded afterward.
			GameBackgroundTextureAtlas.build(new	BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,	BitmapTextureAtlas>(0,	0,	0));
			EnemyTextureAtlas.build(new	BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			GameMenuTextureAtals.build(new	BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,	BitmapTextureAtlas>(0,	0,	1));
			GuyTextureAtals.build(new	BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource,	BitmapTextureAtlas>(0,	0,	1));
			
			GameBackgroundTextureAtlas.load();
			EnemyTextureAtlas.load();
			GameMenuTextureAtals.load();
			GuyTextureAtals.load();
			
			MissionTextureAtals.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1) );
			MissionTextureAtals.load();
			
			GameBackground2TextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1) );
			GameBackground2TextureAtlas.load();
			
			GameBackground3TextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1) );
			GameBackground3TextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private void loadGameFonts() {
		
	}
	
	public	void	loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas with explicit placement: the single region is put at 0,0, so no build step
		// is needed before load. BILINEAR here lacks the premultiplied alpha the other atlases
		// use.
		splashTextureAtlas	=	new	BitmapTextureAtlas(activity.getTextureManager(),	256,	256,	TextureOptions.BILINEAR);
		splash_region	=	BitmapTextureAtlasTextureRegionFactory.createFromAsset(	splashTextureAtlas,	activity,	"splash.png",	0,	0);
		splashTextureAtlas.load();
	}
	
	public	void	unloadSplashScreen() {
		// Must follow loadSplashScreen, since before it the atlas field is null.
		splashTextureAtlas.unload();
		// Later reads see null instead of a region whose texture has been released.
		splash_region	=	null;
	}
	
	public void unloadToothTextures() {
		// Releases the main background, enemy, game menu and guy atlases from GPU memory; the
		// region fields are left set.
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtals.unload();
		GuyTextureAtals.unload();
		// Only a request that the runtime collect garbage.
		System.gc();
	}
	
	public void unloadMenuTextures() {
		// Only the menu background atlas is released; menuOtherAtlas and both fonts stay loaded.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		// Uploads the already built atlas again after unloadMenuTextures; if loadMenuGraphics
		// never ran the field is null and this throws NullPointerException.
		menuTextureAtlas.load();
	}
	
	public static void prepareManager(Engine engine,GameActivity activity,	ShakeCamera camera,	Context context, VertexBufferObjectManager vbom) {
		// Must run before any load method and before SFXManager is first touched, because both
		// read these fields from the singleton.
		getInstance().engine	=	engine;
		getInstance().activity	=	activity;
		getInstance().camera	=	camera;
		getInstance().vbom	=	vbom;
		getInstance().context = context;
		
		// The shape file is opened from the activity's assets here, so physics shapes are ready as
		// soon as the manager is prepared.
		getInstance().physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		getInstance().physicsEditorShapeLibrary.open(activity, "shapes/shape.xml");
	}
	
	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------
	
	public	static	ResourcesManager	getInstance()	{
		// Always the same eagerly created instance, never null.
		return INSTANCE;
	}
}
